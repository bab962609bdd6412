package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEFrameRecorder;

/**
 * Stand-in for the native filter renderer's recording camera view (not served): it keeps the
 * recording size and hands out its frame recorder.
 */
public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

    public int recordWidth, recordHeight;
    public CGEFrameRecorder recorder = new CGEFrameRecorder();

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void presetRecordingSize(int width, int height) {
        recordWidth = width;
        recordHeight = height;
    }

    public CGEFrameRecorder getRecorder() {
        return recorder;
    }
}
