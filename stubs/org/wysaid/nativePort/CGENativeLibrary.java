package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * Stand-in for the native filter renderer's entry points (not served). It keeps the image loading
 * callback it is given and hands out a numbered handle for each custom filter.
 */
public class CGENativeLibrary {

    public static final int CUSTOM_FILTER_COUNT = 5;

    public static LoadImageCallback loadImageCallback;
    public static Object loadImageCallbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    public static int cgeGetCustomFilterNum() {
        return CUSTOM_FILTER_COUNT;
    }

    /**
     * The handle is the filter's index plus one, so 0 still means "no filter".
     */
    public static long cgeCreateCustomNativeFilter(int index, float intensity, boolean useWrapper) {
        // Intensity and useWrapper are ignored; the library builds a native filter and returns its
        // address.
        return index >= 0 && index < CUSTOM_FILTER_COUNT ? index + 1 : 0;
    }
}
