package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the audience network ads SDK, which would call its maker's servers: initializing
 * only marks it initialized and tells the listener that no network is used here.
 */
public class AudienceNetworkAds {

    public static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public String getMessage() {
            return "stand-in: no ad network";
        }
    }

    public static class InitSettingsBuilder {
        public InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calls the listener synchronously, before initialize() returns; the real SDK initializes
         * in the background and reports afterwards.
         */
        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult());
            }
        }
    }
}
