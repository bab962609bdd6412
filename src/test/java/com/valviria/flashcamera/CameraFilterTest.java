/*
 * Robolectric checks of the filter camera screen. They cover camera start and stop across pause
 * and resume, the flash toggle, filter choice and strength, and picture saving with its success
 * and failure toasts. Each test gets a fresh, resumed activity from open(). Tests that save wait
 * on pictureFuture and then idle the main looper, so the toast and dialog work queued by the save
 * has run before the checks.
 */
package com.valviria.flashcamera;

import static com.valviria.flashcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.valviria.flashcamera.ui.activity.CameraFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.util2.FilterNames;
import org.wysaid.camera.CameraInstance;

@RunWith(RobolectricTestRunner.class)
public class CameraFilterTest {

    ActivityController<CameraFilterActivity> controller;
    CameraFilterActivity screen;

    @Before
    public void open() {
        // setup() runs create, start, post-create, resume and visible, so the camera view is
        // already resumed when a test begins.
        controller = Robolectric.buildActivity(CameraFilterActivity.class).setup();
        screen = controller.get();
    }

    @Test
    public void showsCameraAndStopsItWhileAway() {
        assertEquals("Filter Camera", screen.titleBar.titleText.getText().toString());
        assertTrue(screen.cameraView.resumed);
        // Cleared first, so the check after pause proves that this pause stopped the camera and
        // not an earlier step.
        CameraInstance.getInstance().stopped = false;
        controller.pause();
        assertTrue(CameraInstance.getInstance().stopped);
        assertTrue(screen.cameraView.released);
        assertFalse(screen.cameraView.resumed);
        controller.resume();
        assertTrue(screen.cameraView.resumed);
    }

    String flashIcon() {
        // Maps the drawable back to the resource it was created from, so the test can compare
        // entry names; the names are lower-cased before comparing.
        int id = shadowOf(screen.ivFlashState.getDrawable()).getCreatedFromResId();
        return screen.getResources().getResourceEntryName(id).toLowerCase();
    }

    @Test
    public void flashButtonTogglesOnAndOff() {
        click(screen.ivFlashState);
        assertEquals("on", screen.cameraView.flashLightMode);
        assertEquals("icon_flash_state2", flashIcon());
        click(screen.ivFlashState);
        assertEquals("off", screen.cameraView.flashLightMode);
        assertEquals("icon_flash_state1", flashIcon());

        click(screen.findViewById(R.id.switchCamera));
        assertEquals(1, screen.cameraView.switchCount);
    }

    @Test
    public void chosenFilterAndStrengthReachCameraAndPicture() throws Exception {
        // The view with this id opens screen.dialog. The list is then measured and laid out by
        // hand so that view holders exist for the tapped positions.
        click(screen.findViewById(2131230918));
        RecyclerView list = screen.dialog.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(FilterNames.configs[3], screen.cameraView.filterConfig);
        // Progress 75 reaches the camera as intensity 0.75.
        screen.dialog.seekBar.setProgress(75);
        assertEquals(0.75f, screen.cameraView.filterIntensity, 0.0001);

        click(screen.findViewById(R.id.takePicture));
        assertEquals(FilterNames.configs[3], screen.cameraView.pictureConfig);
        // Waits for the background save so that it ends inside this test.
        screen.pictureFuture.get();
    }

    @Test
    public void takePictureSavesJpeg() throws Exception {
        click(screen.findViewById(R.id.takePicture));
        screen.pictureFuture.get();
        idle();
        savedPicture("camera_filter_\\d+\\.jpg");
        assertEquals("Save success", ShadowToast.getTextOfLatestToast());
        assertSame(screen.loadingDialog, ShadowDialog.getLatestDialog());
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void failedCaptureOrSaveToastsAndClosesLoading() throws Exception {
        // A zero picture size makes the capture fail before any save starts, so no future is
        // created.
        screen.cameraView.setPictureSize(0, 0, true);
        click(screen.findViewById(R.id.takePicture));
        assertNull(screen.pictureFuture);
        assertEquals("Take picture failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.loadingDialog.isShowing());

        screen.cameraView.setPictureSize(64, 64, true);
        blockPictureFolder();
        click(screen.findViewById(R.id.takePicture));
        screen.pictureFuture.get();
        idle();
        assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void customFiltersWrapAndDynamicFilterIsSet() {
        // Six taps of the custom button give handles 2, 3, 4 and 5, then 1 and 2 again: the choice
        // wraps to 1 after 5.
        long[] handles = new long[6];
        for (int i = 0; i < handles.length; i++) {
            click(withText(screen.getWindow().getDecorView(), "Custom filter"));
            handles[i] = screen.cameraView.getRecorder().nativeFilter;
        }
        assertArrayEquals(new long[]{2, 3, 4, 5, 1, 2}, handles);
        click(withText(screen.getWindow().getDecorView(), "Dynamic filter"));
        assertEquals("#unpack @dynamic mf 10 0", screen.cameraView.filterConfig);
    }
}
