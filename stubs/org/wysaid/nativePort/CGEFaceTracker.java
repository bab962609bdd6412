package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Stand-in for the native face tracker (not served): it finds no real landmarks, and places the
 * five points where a face filling the bitmap would have them.
 */
public class CGEFaceTracker {

    public boolean released;

    public static class FaceResultSimple {
        public PointF leftEyePos, rightEyepos, nosePos, mouthPos, jawPos;
    }

    public static CGEFaceTracker createFaceTracker() {
        return new CGEFaceTracker();
    }

    public FaceResultSimple detectFaceWithSimpleResult(Bitmap bmp, boolean drawFeature) {
        float w = bmp.getWidth();
        float h = bmp.getHeight();
        FaceResultSimple result = new FaceResultSimple();
        result.leftEyePos = new PointF(w * 0.35f, h * 0.4f);
        result.rightEyepos = new PointF(w * 0.65f, h * 0.4f);
        result.nosePos = new PointF(w * 0.5f, h * 0.55f);
        result.mouthPos = new PointF(w * 0.5f, h * 0.7f);
        result.jawPos = new PointF(w * 0.5f, h * 0.9f);
        return result;
    }

    /**
     * Only sets the flag; the library frees its native tracker here.
     */
    public void release() {
        released = true;
    }
}
