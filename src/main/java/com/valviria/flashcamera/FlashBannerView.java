/*
 * A frame holding an AdView and a hidden "Ad" label. The constructor builds both, gives the ad
 * view a listener that receives this frame, and starts an ad request at once.
 */
package com.valviria.flashcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.camera.core.BannerAdListener;

/**
 * The banner at the bottom of every screen but the splash. The placeholder stays hidden until the
 * ad view reports a loaded ad to BannerAdListener.
 */
public class FlashBannerView extends FrameLayout {

    public View placeholder;
    public AdView adView;

    public FlashBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adView = new AdView(context);
        adView.setAdListener(new BannerAdListener(this));
        addView(adView);

        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setVisibility(View.GONE);
        placeholder = label;
        // Added second, so when shown it is drawn over the ad view in the frame.
        addView(placeholder);

        // Every inflation of this view sends its own ad request.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
