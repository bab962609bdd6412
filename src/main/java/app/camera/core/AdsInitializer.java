/*
 * Starts the Audience Network SDK only when it is not yet initialized. A new instance of this
 * class is registered to receive the init result callback.
 */
package app.camera.core;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * 广告初始化
 */
public class AdsInitializer implements AudienceNetworkAds.InitListener {


    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(new AdsInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        result.getMessage();
    }
}
