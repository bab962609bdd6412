package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the native filter renderer's image view (not served). It holds the bitmap, filter
 * config, intensity and display mode it is given, and shows the bitmap unfiltered in that mode; the
 * result is a copy of the shown bitmap, and its surface counts as created on each resume.
 */
public class ImageGLSurfaceView extends SurfaceView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL,
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public Bitmap imageBitmap;
    public String filterConfig;
    public float filterIntensity = 1.0f;
    public DisplayMode displayMode;
    public OnSurfaceCreatedCallback surfaceCreatedCallback;
    public boolean resumed;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    public void setImageBitmap(Bitmap bmp) {
        imageBitmap = bmp;
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Stretched to the view, cropped to fill it, or fitted whole, by the display mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (imageBitmap == null) {
            return;
        }
        float scaleX = (float) getWidth() / imageBitmap.getWidth();
        float scaleY = (float) getHeight() / imageBitmap.getHeight();
        if (displayMode != DisplayMode.DISPLAY_SCALE_TO_FILL) {
            scaleX = scaleY = displayMode == DisplayMode.DISPLAY_ASPECT_FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        }
        canvas.translate((getWidth() - imageBitmap.getWidth() * scaleX) / 2, (getHeight() - imageBitmap.getHeight() * scaleY) / 2);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(imageBitmap, 0, 0, null);
    }

    /**
     * Hands back a mutable copy of the shown bitmap, or null when none is shown.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        // Calls back at once on the caller's thread with no filter applied, while the library
        // renders the filtered result on its GL thread and calls back from there.
        callback.get(imageBitmap == null ? null : imageBitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * Drops the shown image, as freeing the GL surface would; the surface callback sets it again on
     * resume.
     */
    public void release() {
        imageBitmap = null;
    }

    public void onResume() {
        resumed = true;
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    public void onPause() {
        resumed = false;
    }
}
