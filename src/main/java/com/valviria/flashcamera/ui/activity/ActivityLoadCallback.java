/*
 * Wraps the photo selection activity so it can be passed to the photo loader as the listener for
 * its asynchronous load.
 */
package com.valviria.flashcamera.ui.activity;

import photos.album.PhotoLoader;

public class ActivityLoadCallback implements PhotoLoader.PhotoLoadListener {
    public final SelectPhotosActivity activity;

    public ActivityLoadCallback(SelectPhotosActivity activity) {
        this.activity = activity;
    }
}
