package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request. No ad server is reached from here, so every
 * request ends in ERROR_CODE_NO_FILL.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
