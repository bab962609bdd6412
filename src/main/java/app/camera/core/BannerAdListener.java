/*
 * Shows the wrapped banner's placeholder view once an ad loads. A failed load does nothing, so the
 * placeholder keeps whatever visibility it had.
 */
package app.camera.core;

import android.view.View;

import com.valviria.flashcamera.FlashBannerView;
import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {
    public final FlashBannerView banner;
    @Override
    public void onAdFailedToLoad(int i) {

    }

    @Override
    public void onAdLoaded() {
        banner.placeholder.setVisibility(View.VISIBLE);
    }

    public BannerAdListener(FlashBannerView flashBannerView){
        banner = flashBannerView;
    }
}
