/*
 * Shows a still image in a GL surface view, applies the filter chosen in a FilterPanel, and saves
 * or shares the filtered result. The image comes from an imagePath extra, from a bundled drawable
 * when no path is given, or from a path returned in onActivityResult. It is pushed to the view
 * only once the GL surface exists. Save and share both read the rendered bitmap back from the view
 * and pass it through startProcessing to SaveImageFilterTask on a thread pool. Two test handlers
 * draw detected face features onto a bitmap and display it.
 */
package com.valviria.flashcamera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.base.BaseFilterActivity;

import app.task.SaveImageFilterTask;
import app.ui.panel.FilterPanel;
import app.util.MiscUtils;
import app.util2.FilterNames;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.wysaid.myUtils.ImageUtil;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.view.ImageGLSurfaceView;

public class ImageFilterActivity extends BaseFilterActivity {

    @BindView(R.id.imageGLSurfaceView)
    public ImageGLSurfaceView imageGLSurfaceView;

    /**
     * Static, so the display-mode position outlives this activity and carries over to the next
     * instance.
     */
    public static int modeIndex = 0;

    public FilterPanel dialog;

    public Bitmap sourceBitmap;

    public String imagePath;

    public ExecutorService executor = Executors.newFixedThreadPool(10);

    public String filterConfig;

    /**
     * Only the latest submitted save or share task is kept, for cancelling in onDestroy.
     */
    public Future future;


    /**
     * Shows the loading indicator, then runs the task on the activity's own pool; isShare is
     * passed to the task unchanged.
     */
    public static void startProcessing(ImageFilterActivity context, Bitmap bmp, boolean isShare) {
        context.showLoading();
        context.future = context.executor.submit(new SaveImageFilterTask(context, isShare, bmp));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ImageFilterActivity.class);
        context.startActivity(starter);
    }

    /**
     * The path is read back in initData under the same "imagePath" key.
     */
    public static void startWithImage(Context context, String imagePath) {
        Intent starter = new Intent(context, ImageFilterActivity.class);
        starter.putExtra("imagePath", imagePath);
        context.startActivity(starter);
    }

    @Override
    public void onFilterSelected(int position) {
        filterConfig = FilterNames.configs[position];
        imageGLSurfaceView.setFilterWithConfig(filterConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_filter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("Image Filter");
        Intent intent = getIntent();
        // A null or empty path falls back to the bundled drawable.
        imagePath = intent.getStringExtra("imagePath");
        if (TextUtils.isEmpty(imagePath)) {
            sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.leaves);
        } else {
            sourceBitmap = BitmapFactory.decodeFile(imagePath);
        }
        // The bitmap and filter are applied only once the GL surface exists; filterConfig is still
        // null at this point unless a filter was already chosen.
        imageGLSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                imageGLSurfaceView.setImageBitmap(sourceBitmap);
                imageGLSurfaceView.setFilterWithConfig(filterConfig);
            }
        });
        // The initial mode is aspect fit, which is index 2 of the array cycled in onViewClicked.
        imageGLSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
    }

    @Override
    public void onFilterChanged(int progress) {
        imageGLSurfaceView.setFilterIntensity(progress / 100.0f);
    }

    @OnClick({R.id.save, R.id.share, R.id.changeImage, R.id.displayMode, R.id.iv_image_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // getResultBitmap hands the rendered image to the callback, and the save starts
                // inside that callback.
                imageGLSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                    @Override
                    public void get(Bitmap bmp) {
                        ImageFilterActivity.startProcessing(ImageFilterActivity.this, bmp, false);
                    }
                });
                break;
            case R.id.share:
                imageGLSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                    @Override
                    public void get(Bitmap bmp) {
                        ImageFilterActivity.startProcessing(ImageFilterActivity.this, bmp, true);
                    }
                });
                break;
            case R.id.changeImage:
                SelectPhotosActivity.start(this, 1);
                break;
            case R.id.displayMode:
                // cycles through the display modes on each click
                ImageGLSurfaceView.DisplayMode[] displayModes = {
                        ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL,
                        ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL,
                        ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT,
                };
                // modeIndex is incremented before the modulo, so from 0 successive clicks give
                // aspect fill (1), aspect fit (2), then scale to fill (3 % 3 = 0).
                imageGLSurfaceView.setDisplayMode(displayModes[++modeIndex % displayModes.length]);
                break;
            case R.id.iv_image_filter:
                // The panel is built once and reused until onActivityResult clears it for a new
                // image.
                if (dialog == null) {
                    dialog = new FilterPanel(this);
                }
                dialog.showPopupWindow();
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        imageGLSurfaceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the view's GL resources before pausing its surface.
        imageGLSurfaceView.release();
        imageGLSurfaceView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with true interrupts a save that is already running; shutdownNow then stops
        // the rest of the pool.
        if (future != null) {
            future.cancel(true);
        }
        executor.shutdownNow();
    }

    public void faceDetectTestCase(View v) {
        Log.i("libCGE_java", "Face detecting");
        imageGLSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
            @Override
            public void get(final Bitmap bmp) {
                // Detection and drawing are posted to the view, so they run on the UI thread
                // rather than inside the readback callback.
                imageGLSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        final ImageUtil.FaceRects rects = ImageUtil.findFaceByBitmap(bmp, 8);

                        // A null result is reported as an error, unlike a result with zero faces,
                        // which goes to the "No face" branch.
                        if (rects == null) {
                            MsgUtil.toastMsg(ImageFilterActivity.this, "unknown error");
                            return;
                        }

                        if (rects.numOfFaces > 0) {

                            // Draws straight onto the read-back bitmap, which is then shown in
                            // place of the current image.
                            Canvas canvas = new Canvas(bmp);
                            Paint paint = new Paint();
                            paint.setColor(Color.RED);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(4);

                            PointF pointF = new PointF();
                            String msg = "";
                            // Each face adds one line to msg and four outlines; a midpoint of
                            // (100, 80) with eyeDis 40 gives a box from (40, 20) to (160, 140).
                            for (int i = 0; i != rects.numOfFaces; ++i) {
                                FaceDetector.Face face = rects.faces[i];

                                face.getMidPoint(pointF);
                                float eyeDis = face.eyesDistance();

                                // msg grows by one formatted line per face, and the whole text is
                                // shown in a single toast after the loop.
                                msg = MiscUtils.newBuilderWith(msg).append(String.format("Accuracy: %g, center %g, %g, eyeDis: %g\n", face.confidence(),
                                        pointF.x, pointF.y, eyeDis)).toString();

                                // face bounds, center and both eyes
                                canvas.drawRect((int)(pointF.x - eyeDis * 1.5f), (int)(pointF.y - eyeDis * 1.5f),
                                        (int)(pointF.x + eyeDis * 1.5f), (int)(pointF.y + eyeDis * 1.5f), paint);

                                // A 4 px square centred on the midpoint.
                                canvas.drawRect((int)(pointF.x - 2), (int)(pointF.y - 2),
                                        (int)(pointF.x + 2), (int)(pointF.y + 2), paint);

                                // Eye marks sit half the eye distance left and right of the
                                // midpoint on the same row; with eyeDis 40 at x 100 they are
                                // centred at x 80 and x 120.
                                canvas.drawRect((int)(pointF.x - eyeDis / 2 - 2), (int)(pointF.y - 2),
                                        (int)(pointF.x - eyeDis / 2 + 2), (int)(pointF.y + 2), paint);

                                canvas.drawRect((int)(pointF.x + eyeDis / 2 - 2), (int)(pointF.y - 2),
                                        (int)(pointF.x + eyeDis / 2 + 2), (int)(pointF.y + 2), paint);
                            }

                            MsgUtil.toastMsg(ImageFilterActivity.this, msg);

                            imageGLSurfaceView.setImageBitmap(bmp);

                        } else {
                            Log.i("libCGE_java", "No face");
                            MsgUtil.toastMsg(ImageFilterActivity.this, "No face");
                        }
                    }
                });
            }
        });
    }

    public void faceTrackerTestCase(View v) {
        // When createFaceTracker returns null, the click does nothing.
        CGEFaceTracker faceTracker = CGEFaceTracker.createFaceTracker();
        if (faceTracker != null) {

            // A Canvas can only draw into a mutable bitmap, so an immutable one is replaced by a
            // mutable copy, which also becomes sourceBitmap from then on.
            if (!sourceBitmap.isMutable()) {
                sourceBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
            }

            CGEFaceTracker.FaceResultSimple res = faceTracker.detectFaceWithSimpleResult(sourceBitmap, true);

            Log.i("libCGE_java", String.format("LeftEye: %g, %g, rightEye: %g, %g, nose: %g, %g, mouth: %g, %g, jaw: %g, %g",
                    res.leftEyePos.x, res.leftEyePos.y,
                    res.rightEyepos.x, res.rightEyepos.y,
                    res.nosePos.x, res.nosePos.y,
                    res.mouthPos.x, res.mouthPos.y,
                    res.jawPos.x, res.jawPos.y
            ));


            Canvas canvas = new Canvas(sourceBitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            // Each of the five landmarks is marked with a white circle of radius 5 px in the
            // paint's default fill style.
            int pointRadius = 5;
            canvas.drawCircle(res.leftEyePos.x, res.leftEyePos.y, pointRadius, paint);
            canvas.drawCircle(res.rightEyepos.x, res.rightEyepos.y, pointRadius, paint);
            canvas.drawCircle(res.nosePos.x, res.nosePos.y, pointRadius, paint);
            canvas.drawCircle(res.mouthPos.x, res.mouthPos.y, pointRadius, paint);
            canvas.drawCircle(res.jawPos.x, res.jawPos.y, pointRadius, paint);

            imageGLSurfaceView.setImageBitmap(sourceBitmap);

            // The tracker is released only after its result has been drawn.
            faceTracker.release();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for request code 10 is handled; any other result is
        // ignored.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            try {
                imagePath = data.getStringExtra("imagePath");
                // An empty path leaves the current image and filter unchanged.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                sourceBitmap = BitmapFactory.decodeFile(imagePath);
                // Resets to the first config in FilterNames.configs for the new image.
                filterConfig = FilterNames.configs[0];
                imageGLSurfaceView.setFilterWithConfig(filterConfig);
                // the panel is rebuilt for the new image
                dialog = null;
                imageGLSurfaceView.setImageBitmap(sourceBitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
                MsgUtil.toastMsg(this, "Error: Can not open image");
                return;
            }
        }
    }
}
