/*
 * Robolectric checks of the puzzle screen, which lays several photos into one collage. open(count)
 * writes count PNG files to external storage, passes them as MyPhoto extras, and waits until the
 * last piece has its bitmap, since loading finishes after setup returns. Helpers turn a piece
 * index into a tap at its centre, and a fraction of the degree bar's width into a down, move and
 * up drag. The tests cover layout choice, piece selection, padding, corner radius and rotation,
 * flips, replacing a photo, background colour, the menu button, back handling and saving.
 */
package com.valviria.flashcamera;

import static com.valviria.flashcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.puzzle.library.PuzzlePiece;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;
import com.valviria.flashcamera.ui.activity.ImageFilterActivity;
import com.valviria.flashcamera.ui.activity.PuzzleActivity;
import com.valviria.flashcamera.ui.activity.SelectPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    PuzzleActivity screen;

    @Before
    public void open() throws Exception {
        // Three photos, unless a test reopens the screen with another count.
        open(3);
    }

    void open(int count) throws Exception {
        ArrayList<MyPhoto> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is 100 pixels wider than the last (800, 900, 1000 and so on), all 600
            // high, while every MyPhoto record says 800 by 600.
            File file = image(new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".png"), 800 + i * 100, 600, 1000);
            photos.add(new MyPhoto(file.getName(), file.getPath(), 1, 800, 600, file.length(), 0, "image/png"));
        }
        Intent intent = new Intent().putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
        screen = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        // Loading finishes after setup returns, so the test polls until the last piece's bitmap is
        // set.
        waitUntil(() -> screen.puzzleView.pieces.get(screen.photoCount - 1).bitmap != null);
    }

    PuzzlePiece piece(int index) {
        return screen.puzzleView.pieces.get(index);
    }

    void touch(View view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tapPiece(int index) {
        // The piece's area corners in view coordinates; their average is used as the point for a
        // lone ACTION_UP.
        PointF[] corners = screen.puzzleView.toView(piece(index).area);
        float x = 0, y = 0;
        for (PointF corner : corners) {
            x += corner.x / corners.length;
            y += corner.y / corners.length;
        }
        touch(screen.puzzleView, MotionEvent.ACTION_UP, x, y);
    }

    void drag(float fractionOfWidth) {
        // Presses at the bar's left edge, then moves and lifts at the given fraction of its width.
        touch(screen.degreeSeekBar, MotionEvent.ACTION_DOWN, 0, 10);
        touch(screen.degreeSeekBar, MotionEvent.ACTION_MOVE, screen.degreeSeekBar.getWidth() * fractionOfWidth, 10);
        touch(screen.degreeSeekBar, MotionEvent.ACTION_UP, screen.degreeSeekBar.getWidth() * fractionOfWidth, 10);
    }

    @Test
    public void loadsScaledPhotosIntoFirstLayoutAndSwitchesLayouts() {
        // Each loaded bitmap fits within half the screen in both directions and reaches that limit
        // on at least one side.
        int halfWidth = screen.widthPixels / 2, halfHeight = screen.heightPixels / 2;
        for (Bitmap bitmap : screen.bitmaps) {
            assertTrue(bitmap.getWidth() <= halfWidth && bitmap.getHeight() <= halfHeight);
            assertTrue(bitmap.getWidth() == halfWidth || bitmap.getHeight() == halfHeight);
        }
        // With three photos, the first layout has type 0 and the thumbnail list offers 12 layouts.
        assertEquals(0, screen.puzzleView.layout.type);
        assertEquals(3, screen.puzzleView.pieces.size());
        assertSame(screen.bitmaps.get(1), piece(1).bitmap);
        assertEquals(12, screen.thumbnailAdapter.getItemCount());

        tapPiece(1);
        // A piece selection and a rotation are set up first, so the test can see both cleared by
        // the layout change.
        screen.degrees.set(1, 90);
        // Thumbnail 7 is a type 1, theme 1 layout. Switching keeps each bitmap on its index,
        // clears the selection to -1 and resets all rotations to 0.
        click(SelectPhotosTest.item(screen.thumbnailList, 7));
        assertEquals(1, screen.puzzleView.layout.type);
        assertEquals(1, screen.puzzleView.layout.theme);
        assertSame(screen.bitmaps.get(2), piece(2).bitmap);
        assertEquals(-1, screen.selectedIndex);
        assertEquals(Arrays.asList(0, 0, 0), screen.degrees);
    }

    @Test
    public void moreThanNinePhotosUseNineInStraightLayouts() throws Exception {
        // Ten photos are cut to nine; the layout is type 1 and 8 thumbnails are offered.
        open(10);
        assertEquals(9, screen.photoCount);
        assertEquals(9, screen.bitmaps.size());
        assertEquals(1, screen.puzzleView.layout.type);
        assertEquals(9, screen.puzzleView.pieces.size());
        assertEquals(8, screen.thumbnailAdapter.getItemCount());
    }

    @Test
    public void tapSelectsPieceAndTapBetweenPiecesClears() {
        tapPiece(0);
        assertEquals(0, screen.selectedIndex);
        // Selecting a piece shows the bar container, and clearing the selection hides it.
        assertEquals(View.VISIBLE, screen.seekBarContainer.getVisibility());

        // This point, a third of the way across at mid height, lies between the pieces of the
        // first layout, so the tap selects nothing.
        float x = screen.puzzleView.getWidth() / 3f, y = screen.puzzleView.getHeight() / 2f;
        touch(screen.puzzleView, MotionEvent.ACTION_UP, x, y);
        assertEquals(-1, screen.selectedIndex);
        assertEquals(View.GONE, screen.seekBarContainer.getVisibility());
    }

    @Test
    public void degreeBarSetsPaddingRadiusAndRotation() {
        tapPiece(0);
        // This tool opens the bar at 10 out of 100, and a drag to one fifth of the width sets the
        // padding to 30.
        click(screen.findViewById(2131230922));
        assertEquals(View.VISIBLE, screen.degreeSeekBar.getVisibility());
        assertEquals(10, screen.degreeSeekBar.currentDegrees);
        assertEquals(100, screen.degreeSeekBar.maxDegrees);
        drag(0.2f);
        assertEquals(30, screen.puzzleView.getPiecePadding(), 0);

        // This tool switches the bar to 20 out of 1000, and a drag to one tenth of the width sets
        // the corner radius to 120.
        click(screen.findViewById(2131230916));
        assertEquals(20, screen.degreeSeekBar.currentDegrees);
        assertEquals(1000, screen.degreeSeekBar.maxDegrees);
        drag(0.1f);
        assertEquals(120, screen.puzzleView.getPieceRadian(), 0);

        // Rotation uses a bar from -360 that starts at 0; a quarter-width drag turns the piece to
        // 180 and records 180 in degrees.
        click(screen.findViewById(2131230925));
        assertEquals(-360, screen.degreeSeekBar.minDegrees);
        assertEquals(0, screen.degreeSeekBar.currentDegrees);
        drag(0.25f);
        assertEquals(180, piece(0).rotation, 0);
        assertEquals(180, (int) screen.degrees.get(0));
    }

    @Test
    public void secondRotateTapsTurnByRightAngles() {
        tapPiece(0);
        click(screen.findViewById(2131230925));
        // A drag of 30/720 of the width turns the piece 30 degrees.
        drag(30f / 720);
        assertEquals(30, piece(0).rotation, 0);
        // The next tap leaves rotation 0. Each later tap adds 90, so four give a raw rotation of
        // 360, while degrees and the bar both show 0.
        click(screen.findViewById(2131230925));
        assertEquals(0, piece(0).rotation, 0);
        assertEquals(0, (int) screen.degrees.get(0));
        for (int turn = 1; turn <= 4; turn++) {
            click(screen.findViewById(2131230925));
        }
        assertEquals(360, piece(0).rotation, 0);
        assertEquals(0, (int) screen.degrees.get(0));
        assertEquals(0, screen.degreeSeekBar.currentDegrees);
    }

    @Test
    public void flipsAndReplaceWorkOnSelectedPiece() throws Exception {
        tapPiece(1);
        // Flips change only the selected piece; piece 0 stays unflipped.
        click(screen.findViewById(2131230921));
        assertTrue(piece(1).flipHorizontal);
        click(screen.findViewById(2131230920));
        assertTrue(piece(1).flipVertical);
        assertFalse(piece(0).flipHorizontal);

        click(screen.findViewById(2131230924));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPhotosActivity.class.getName(), pick.getComponent().getClassName());
        // Replace opens the picker with startType 2, and the picker's answer comes back under
        // changeImagePath.
        assertEquals(2, pick.getIntExtra("startType", -1));
        // A portrait 100 by 400 file, so the new bitmap is easy to tell from the landscape ones.
        File other = image(new File(Environment.getExternalStorageDirectory(), "DCIM/other.png"), 100, 400, 1000);
        Bitmap before = piece(1).bitmap;
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("changeImagePath", other.getPath()));
        // The replacement also loads after onActivityResult returns, so the test polls for a
        // different bitmap object instead of waiting a fixed time.
        waitUntil(() -> piece(1).bitmap != before);
        assertSame(screen.bitmaps.get(1), piece(1).bitmap);
        assertTrue(piece(1).bitmap.getHeight() > piece(1).bitmap.getWidth());
    }

    @Test
    public void colourPanelRecoloursBackground() {
        // Opening the colour panel hides the menu while the popup shows.
        click(screen.findViewById(2131231085));
        assertEquals(View.GONE, screen.menuLayout.getVisibility());
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        View content = panel.getContentView();

        ((ColorPicker) content.findViewById(R.id.colorPicker)).getOnColorChangedListener().onColorChanged(0xFF00FF00);
        assertEquals(0xFF00FF00, ((ColorDrawable) screen.puzzleView.getBackground()).getColor());
        click(content.findViewById(R.id.btn_white));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) screen.puzzleView.getBackground()).getColor());
        // Confirm applies the picker's current colour, not the white that the button just set.
        click(content.findViewById(R.id.btn_confirm));
        int picked = ((ColorPicker) content.findViewById(R.id.colorPicker)).getColor();
        assertNotEquals(0xFFFFFFFF, picked);
        assertEquals(picked, ((ColorDrawable) screen.puzzleView.getBackground()).getColor());

        panel.dismiss();
        // The test advances the clock 1000 ms before it checks the menu.
        idleFor(1000);
        assertEquals(View.VISIBLE, screen.menuLayout.getVisibility());
    }

    @Test
    public void fabTogglesMenuAndBackClosesMenuFirst() {
        click(screen.fab);
        assertEquals(View.GONE, screen.menuLayout.getVisibility());
        // The button icon changes with each toggle.
        assertEquals(2131165358, shadowOf(screen.fab.getDrawable()).getCreatedFromResId());
        click(screen.fab);
        assertEquals(View.VISIBLE, screen.menuLayout.getVisibility());
        assertEquals(2131165357, shadowOf(screen.fab.getDrawable()).getCreatedFromResId());

        // With the menu showing, back hides it and keeps the screen open; a second back finishes
        // the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.menuLayout.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonFinishes() {
        click(screen.findViewById(2131231082));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedSaveStaysOnPuzzleAndOffersSaveAgain() throws Exception {
        blockPictureFolder();
        click(screen.findViewById(2131231086));
        // Save runs in the background, so the test polls for the failure toast.
        waitUntil(() -> "Save failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // After a failure, the save button and the menu button are visible again and the progress
        // bar is hidden, so saving can be tried again.
        assertEquals(View.VISIBLE, screen.findViewById(2131231086).getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.VISIBLE, screen.fab.getVisibility());
    }

    @Test
    public void saveWritesPuzzleAndOpensItInImageFilter() throws Exception {
        click(screen.findViewById(2131231086));
        // The menu and the menu button hide as soon as saving starts.
        assertEquals(View.GONE, screen.menuLayout.getVisibility());
        assertEquals(View.GONE, screen.fab.getVisibility());
        waitUntil(() -> screen.isFinishing());
        // The saved puzzle's path is handed to the image filter screen as imagePath, and the
        // puzzle screen finishes.
        File saved = savedPicture("puzzle_result_\\.jpg");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageFilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getPath(), next.getStringExtra("imagePath"));
    }
}
