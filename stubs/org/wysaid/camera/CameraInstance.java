package org.wysaid.camera;

/**
 * Stand-in for the native filter renderer's camera holder (not served): there is no camera
 * device here, so it only keeps whether the camera was stopped.
 */
public class CameraInstance {

    public static CameraInstance instance;
    public boolean stopped;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) {
            instance = new CameraInstance();
        }
        return instance;
    }

    public void stopCamera() {
        stopped = true;
    }
}
