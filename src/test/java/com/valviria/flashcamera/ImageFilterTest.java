/*
 * Robolectric checks of the still-image filter screen. They cover the image it opens with, the
 * filter panel, display modes, save and share, replacing the image through the photo picker, and
 * the face buttons. Setup resets static state and rebuilds the activity, while TestSupport helpers
 * do the clicks, the idling and the checks of saved pictures. Saves run in the background, so each
 * save test waits on future and then idles the main looper before it looks at toasts and the
 * loading dialog.
 */
package com.valviria.flashcamera;

import static com.valviria.flashcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valviria.flashcamera.ui.activity.ImageFilterActivity;
import com.valviria.flashcamera.ui.activity.SelectPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util2.FilterNames;
import org.wysaid.view.ImageGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ImageFilterTest {

    ImageFilterActivity screen;

    @Before
    public void open() throws Exception {
        // modeIndex is static and outlives the activity, so a test that changed the display mode
        // would start the next one in a different mode.
        ImageFilterActivity.modeIndex = 0;
        forgetFileProviderRoots();
        screen = Robolectric.buildActivity(ImageFilterActivity.class).setup().get();
    }

    static File picture(String name) throws Exception {
        // A 30 by 20 image in the app cache, easy to tell apart from the 240 by 160 default.
        return image(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 30, 20, System.currentTimeMillis());
    }

    @Test
    public void opensWithLeavesOrTheGivenImage() throws Exception {
        assertEquals(240, screen.imageGLSurfaceView.imageBitmap.getWidth());
        assertEquals(160, screen.imageGLSurfaceView.imageBitmap.getHeight());

        Intent intent = new Intent().putExtra("imagePath", picture("given.png").getPath());
        // A second activity opened with an imagePath extra loads that file instead of the default
        // image.
        ImageFilterActivity given = Robolectric.buildActivity(ImageFilterActivity.class, intent).setup().get();
        assertEquals(30, given.imageGLSurfaceView.imageBitmap.getWidth());
    }

    @Test
    public void filterPanelSendsChosenConfigAndStrength() {
        click(screen.findViewById(2131231092));
        assertTrue(screen.dialog.isShowing());
        RecyclerView list = screen.dialog.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // One row for each FilterNames entry.
        assertEquals(FilterNames.names.length, list.getAdapter().getItemCount());
        assertEquals("NONE", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.emoji)).getText());
        assertEquals("FILTER1", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.emoji)).getText());

        // Progress set before a filter is chosen does not carry over: choosing filter 2 resets the
        // intensity to 1.0.
        screen.dialog.seekBar.setProgress(30);
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(FilterNames.configs[2], screen.imageGLSurfaceView.filterConfig);
        assertEquals(1.0f, screen.imageGLSurfaceView.filterIntensity, 0);
        // Exactly one entry is marked selected, the tapped one.
        for (int i = 0; i < screen.dialog.filters.size(); i++) {
            assertEquals(i == 2, screen.dialog.filters.get(i).selected);
        }

        // Once a filter is chosen, the bar drives the intensity directly, with 40 giving 0.4, and
        // tapping the same filter again leaves the bar at 40.
        screen.dialog.seekBar.setProgress(40);
        assertEquals(0.4f, screen.imageGLSurfaceView.filterIntensity, 0.0001);
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(40, screen.dialog.seekBar.getProgress());
    }

    @Test
    public void displayModeStepsThroughModes() {
        // Each tap advances one mode: fill, then fit, then scale to fill.
        click(screen.findViewById(R.id.displayMode));
        assertEquals(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL, screen.imageGLSurfaceView.displayMode);
        click(screen.findViewById(R.id.displayMode));
        assertEquals(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT, screen.imageGLSurfaceView.displayMode);
        click(screen.findViewById(R.id.displayMode));
        assertEquals(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL, screen.imageGLSurfaceView.displayMode);
    }

    @Test
    public void saveWritesJpegAndAnnouncesIt() throws Exception {
        click(screen.findViewById(R.id.save));
        // future.get() waits for the file write, and idle() then runs the main-looper work the
        // save queued.
        screen.future.get();
        idle();
        assertSame(screen.loadingDialog, ShadowDialog.getLatestDialog());
        savedPicture("image_filter_\\d+\\.jpg");
        assertEquals("Save success", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void failedSaveToastsAndClosesLoading() throws Exception {
        blockPictureFolder();
        click(screen.findViewById(R.id.save));
        screen.future.get();
        idle();
        assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void shareWritesFileAndOffersItsContentUri() throws Exception {
        click(screen.findViewById(R.id.share));
        screen.future.get();
        idle();
        // Share writes one fixed file name rather than the numbered pattern that save uses.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "pictures/Flash Camera/image_filter_share.jpg").length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI carries the package-based authority and the path under external storage, with
        // the space in the folder name escaped as %20.
        assertEquals("content://com.valviria.flashcamera.fileProvider/external/pictures/Flash%20Camera/image_filter_share.jpg", uri.toString());
    }

    @Test
    public void changeImagePicksOneAndReplacesImage() throws Exception {
        // Opening the filter panel first lets the test check that the panel is dropped once the
        // image changes.
        click(screen.findViewById(2131231092));
        click(screen.findViewById(R.id.changeImage));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPhotosActivity.class.getName(), pick.getComponent().getClassName());
        // This screen sends startType 1; the puzzle screen's replace action sends 2.
        assertEquals(1, pick.getIntExtra("startType", -1));

        // Delivers the picker's result directly, with request code 10 and an imagePath extra.
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("imagePath", picture("picked.png").getPath()));
        assertEquals(30, screen.imageGLSurfaceView.imageBitmap.getWidth());
        // A new image resets the filter to entry 0 and sets dialog to null.
        assertEquals(FilterNames.configs[0], screen.imageGLSurfaceView.filterConfig);
        assertNull(screen.dialog);
    }

    @Test
    public void emptyReturnedPathKeepsImage() {
        Bitmap before = screen.sourceBitmap;
        // An empty path is ignored: the source bitmap and the shown bitmap both stay the same
        // objects.
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("imagePath", ""));
        assertSame(before, screen.sourceBitmap);
        assertSame(before, screen.imageGLSurfaceView.imageBitmap);
    }

    @Test
    public void faceButtonsReportAndMarkFaces() {
        click(withText(screen.getWindow().getDecorView(), "Face detect"));
        assertEquals("No face", ShadowToast.getTextOfLatestToast());

        click(withText(screen.getWindow().getDecorView(), "Face tracker"));
        // Face tracking leaves a mutable source bitmap that the view also shows, so anything drawn
        // on it appears in the view.
        assertTrue(screen.sourceBitmap.isMutable());
        assertSame(screen.sourceBitmap, screen.imageGLSurfaceView.imageBitmap);
    }
}
