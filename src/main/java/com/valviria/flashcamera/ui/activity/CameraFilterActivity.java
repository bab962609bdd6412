/*
 * Shows a live camera preview with a GL filter and saves filtered photos. Choices from a
 * FilterPanel arrive through onFilterSelected and onFilterChanged, which update the preview and
 * keep the config string in filterConfig. The shutter click passes that same string to
 * takePicture, and the returned bitmap is handed to a SaveCameraFilterTask on a thread pool.
 * onPause stops the camera and releases the view, onResume restarts it, and onDestroy cancels the
 * pending save and shuts the pool down.
 */
package com.valviria.flashcamera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.base.BaseFilterActivity;

import app.task.SaveCameraFilterTask;
import app.ui.panel.FilterPanel;
import app.util2.FilterNames;
import app.util2.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.wysaid.camera.CameraInstance;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class CameraFilterActivity extends BaseFilterActivity {

    @BindView(R.id.ivFlashState)
    public ImageView ivFlashState;

    public FilterPanel dialog;

    public CameraRecordGLSurfaceView cameraView;

    /**
     * Index into flashModes; it starts at 2, which is "off", and the flash button only switches it
     * between 1 and 2.
     */
    public int flashModeIndex = 2;

    public String[] flashModes = new String[]{"auto", "on", "off", "torch", "red-eye"};

    /**
     * Advanced modulo the native custom-filter count on each customFilterClicked call, so it wraps
     * back to 0.
     */
    public int customFilterIndex = 0;

    public ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Holds only the most recent save task, which onDestroy cancels.
     */
    public Future pictureFuture;

    /**
     * Stays null until a filter is chosen, and is passed as it is to takePicture.
     */
    public String filterConfig;

    public static void start(Context context) {
        Intent starter = new Intent(context, CameraFilterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onFilterSelected(int position) {
        // position must be a valid index into FilterNames.configs; the chosen config is also passed
        // to takePicture.
        filterConfig = FilterNames.configs[position];
        cameraView.setFilterWithConfig(filterConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_filter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("Filter Camera");
        cameraView = findViewById(R.id.cameraView);
        cameraView.presetCameraForward(true);
        cameraView.setFitFullView(true);

        // These presets are applied in initData, before onResume starts the view.
        cameraView.presetRecordingSize(480, 640);
        cameraView.setPictureSize(2048, 2048, true);
        // Keeps the GL surface behind the window but above other media surfaces, so the activity's
        // controls are still drawn over the preview.
        cameraView.setZOrderOnTop(false);
        cameraView.setZOrderMediaOverlay(true);

        cameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver() {
                Log.i("libCGE_java", "view onCreate");
            }
        });
    }

    @Override
    public void onFilterChanged(int progress) {
        // Maps the 0 to 100 progress to a 0 to 1 intensity; for example, 75 gives 0.75.
        cameraView.setFilterIntensity(progress / 100f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pictureFuture != null) {
            pictureFuture.cancel(true);
        }
        // shutdownNow drops queued save tasks and interrupts running ones.
        executor.shutdownNow();
    }

    public void customFilterClicked(View v) {
        ++customFilterIndex;
        // Wraps the index: with 4 custom filters, successive clicks give 1, 2, 3, 0.
        customFilterIndex %= CGENativeLibrary.cgeGetCustomFilterNum();
        // the native filter has to be created on the GL thread
        cameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                long nativeFilter = CGENativeLibrary.cgeCreateCustomNativeFilter(customFilterIndex, 1, true);
                cameraView.getRecorder().setNativeFilter(nativeFilter);
            }
        });
    }

    public void dynamicFilterClicked(View v) {
        cameraView.setFilterWithConfig("#unpack @dynamic mf 10 0");
    }


    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared camera, then releases the view's GL resources, then pauses its surface.
        CameraInstance.getInstance().stopCamera();
        cameraView.release(null);
        cameraView.onPause();
    }

    @OnClick({R.id.ivFlashState, R.id.switchCamera, R.id.iv_camera_filter, R.id.takePicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivFlashState:
                // toggles between "on" and "off"
                if (flashModeIndex == 1) {
                    flashModeIndex = 2;
                    ivFlashState.setImageResource(R.drawable.icon_flash_State1);
                } else if (flashModeIndex == 2) {
                    flashModeIndex = 1;
                    ivFlashState.setImageResource(R.drawable.icon_flash_State2);
                }
                // Looks up the mode string from the new index; index 1 sends "on".
                cameraView.setFlashLightMode(flashModes[flashModeIndex]);
                break;
            case R.id.switchCamera:
                cameraView.switchCamera();
                break;
            case R.id.iv_camera_filter:
                // The panel is created once and reused on later clicks.
                if (dialog == null) {
                    dialog = new FilterPanel(this);
                }
                dialog.showPopupWindow();
                break;
            case R.id.takePicture:
                // The loading indicator is dismissed here only on failure; on success it stays
                // showing while SaveCameraFilterTask runs.
                showLoading();
                // Besides the callback, this passes the current filterConfig and 1.0f, so the
                // capture uses the same config as the preview.
                cameraView.takePicture(new CameraGLSurfaceView.TakePictureCallback() {
                    @Override
                    public void takePictureOK(final Bitmap bmp) {
                        if (bmp != null) {
                            // The save runs on the pool rather than inside the callback, and its
                            // Future is kept so onDestroy can cancel it.
                            pictureFuture = executor.submit(new SaveCameraFilterTask(CameraFilterActivity.this, false, bmp));
                        } else {
                            ToastUtil.show("Take picture failed!");
                            dismissLoading();
                        }
                    }
                }, null, filterConfig, 1.0f, true);
                break;
        }
    }


}
