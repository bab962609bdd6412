/*
 * Wraps one interstitial ad per loader: loadNext creates a fresh ad, attaches a listener and
 * starts the request. The listener may show the ad once it loads and call loadNext again once it
 * closes, so with both flags set, ads follow one another until release. Every callback reads the
 * shared interstitialAd field, which release sets to null to end the chain.
 */
package app.boot.core.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a full-screen ad for the activity. It is shown as soon as it loads when showWhenLoaded is
 * set, and a closed ad is followed by the next one when loadAfterClose is set.
 */
public class AdLoader {

    public final Activity activity;
    public final boolean showWhenLoaded;
    public final boolean loadAfterClose;
    /**
     * Replaced on every loadNext; the listener reads this field, not the ad object it was attached
     * to.
     */
    public InterstitialAd interstitialAd;

    public AdLoader(Activity activity, boolean showWhenLoaded, boolean loadAfterClose) {
        this.activity = activity;
        this.showWhenLoaded = showWhenLoaded;
        this.loadAfterClose = loadAfterClose;
    }

    public void loadNext() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showWhenLoaded && interstitialAd != null) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Going back through loadNext builds a new ad object instead of reusing the closed
                // one.
                if (loadAfterClose && interstitialAd != null) {
                    loadNext();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Drops the ad and its listener; nothing is shown or loaded for this loader afterwards.
     */
    public void release() {
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
    }
}
