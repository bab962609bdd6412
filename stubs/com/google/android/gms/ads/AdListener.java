package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK, which would call its maker's ad servers: the listener an ad
 * view or interstitial reports to.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
