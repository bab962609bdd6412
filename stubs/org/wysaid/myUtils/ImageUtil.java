package org.wysaid.myUtils;

import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Stand-in for the native filter renderer's image helper (not served): faces are found with the
 * platform's FaceDetector.
 */
public class ImageUtil {

    public static class FaceRects {
        public int numOfFaces;
        public FaceDetector.Face[] faces;
    }

    /**
     * FaceDetector takes an RGB_565 bitmap of even width, so the bitmap is copied to one first.
     * Returns null when there is no bitmap to search.
     */
    public static FaceRects findFaceByBitmap(Bitmap bmp, int maxFaces) {
        if (bmp == null) {
            return null;
        }
        int width = bmp.getWidth() & ~1;
        Bitmap face565 = Bitmap.createBitmap(bmp, 0, 0, width, bmp.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceRects rects = new FaceRects();
        rects.faces = new FaceDetector.Face[maxFaces];
        rects.numOfFaces = new FaceDetector(width, face565.getHeight(), maxFaces).findFaces(face565, rects.faces);
        return rects;
    }
}
