package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the native filter renderer's camera preview view (not served). There is no camera
 * or GL thread here: it keeps the settings it is given, runs queued events at once, and a picture
 * is a blank bitmap of the size set with setPictureSize, or null while no size is set.
 */
public class CameraGLSurfaceView extends SurfaceView {

    public boolean cameraForward;
    public boolean fitFullView;
    public int pictureWidth, pictureHeight;
    public String flashLightMode;
    public int switchCount;
    public String filterConfig;
    public float filterIntensity = 1.0f;
    public String pictureConfig;
    public boolean resumed;
    public boolean released;
    public OnCreateCallback onCreateCallback;

    public interface OnCreateCallback {
        void createOver();
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void presetCameraForward(boolean isBackCamera) {
        cameraForward = isBackCamera;
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
    }

    /**
     * Always returns true, whereas the library returns false when the device has no camera flash.
     */
    public boolean setFlashLightMode(String mode) {
        flashLightMode = mode;
        return true;
    }

    public void switchCamera() {
        cameraForward = !cameraForward;
        switchCount++;
    }

    /**
     * The config is only kept, and the intensity, mirror flag and shutter callback are ignored, so
     * the picture is blank and handed back at once rather than being the filtered camera photo.
     */
    public void takePicture(TakePictureCallback callback, Camera.ShutterCallback shutterCallback, String config, float intensity, boolean isFrontMirror) {
        pictureConfig = config;
        Bitmap picture = null;
        if (pictureWidth > 0 && pictureHeight > 0) {
            picture = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        }
        callback.takePictureOK(picture);
    }

    public void release(Runnable onRelease) {
        released = true;
        if (onRelease != null) {
            onRelease.run();
        }
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /**
     * The view is created again on each resume, as its GL surface would be.
     */
    public void onResume() {
        resumed = true;
        released = false;
        if (onCreateCallback != null) {
            onCreateCallback.createOver();
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void queueEvent(Runnable event) {
        // Runs the event at once on the caller's thread, unlike GLSurfaceView, which queues it for
        // its GL thread.
        event.run();
    }
}
