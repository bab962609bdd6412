/*
 * Tests the photo picker screen under Robolectric, with a test content provider answering the
 * "media" authority and three PNG files written before each test. Each test opens the screen
 * through open, which waits until the background load has filled the adapter. It then taps grid
 * cells after forcing a layout so their view holders exist, and reads badges, the done counter,
 * toasts, started intents and results. The selection lives in the static SelectedPhotos list, so
 * setup clears it first. CompletingScanner makes scan callbacks arrive at once, and SlowMediaStore
 * makes two loads overlap.
 */
package com.valviria.flashcamera;

import static com.valviria.flashcamera.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valviria.flashcamera.selectphotos.bean.MyPhoto;
import com.valviria.flashcamera.ui.activity.PuzzleActivity;
import com.valviria.flashcamera.ui.activity.SelectPhotosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mediastore.MediaStoreProvider;
import photos.album.AlbumInfo;
import photos.album.SelectedPhotos;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelectPhotosTest.CompletingScanner.class)
public class SelectPhotosTest {

    /**
     * The platform's scanner reports each scanned file back; Robolectric's own shadow does not.
     */
    @Implements(MediaScannerConnection.class)
    public static class CompletingScanner {
        /**
         * Records every path handed to the scanner so a test can check that a new picture was
         * announced; the list is static, so it keeps entries across tests.
         */
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Each path is reported complete on the calling thread, with a null Uri, before
            // scanFile returns.
            for (String path : paths) {
                scanned.add(path);
                callback.onScanCompleted(path, null);
            }
        }
    }

    /**
     * Holds the first query until a second one starts, as a refresh does while a load still runs.
     */
    public static class SlowMediaStore extends MediaStoreProvider {
        /**
         * Counted down by the second query; the first query waits on it for at most one second,
         * then goes on even if no second query came.
         */
        static final CountDownLatch secondQuery = new CountDownLatch(1);
        static final AtomicInteger queries = new AtomicInteger();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // getAndIncrement returns the count before this call, so only the query that sees 0
            // blocks, and every later one releases it.
            if (queries.getAndIncrement() > 0) {
                secondQuery.countDown();
            } else try {
                secondQuery.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of an early, unblocked return.
                throw new AssertionError(e);
            }
            return super.query(uri, projection, selection, args, order);
        }
    }

    /**
     * a1 and a2 sit in folder A and b1 in folder B, modified at 1,000,000, 3,000,000 and 2,000,000
     * ms, so newest first gives a2, b1, a1.
     */
    File a1, a2, b1;
    ActivityController<SelectPhotosActivity> controller;
    SelectPhotosActivity screen;

    @Before
    public void photos() throws Exception {
        // The static selection outlives a screen, so picks left by an earlier test would shift
        // badges and counts.
        SelectedPhotos.photos.clear();
        // Must run before this test builds any FileProvider URI, such as the camera tile's output
        // URI.
        forgetFileProviderRoots();
        // Queries the screen sends to the "media" authority go to this test provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File dcim = Environment.getExternalStorageDirectory();
        // Arguments are width, height and modified time; b1, for example, is 20 wide and 50 tall,
        // which loadsGridNewestFirstAndAlbums checks.
        a1 = image(new File(dcim, "A/a1.png"), 40, 30, 1_000_000);
        a2 = image(new File(dcim, "A/a2.png"), 40, 30, 3_000_000);
        b1 = image(new File(dcim, "B/b1.png"), 20, 50, 2_000_000);
    }

    /**
     * The tests use startType 0 for the multi-pick puzzle mode, 1 for a single pick returned as
     * imagePath, and 2 for one returned as changeImagePath.
     */
    void open(int startType) throws Exception {
        controller = Robolectric.buildActivity(SelectPhotosActivity.class, new Intent().putExtra("startType", startType)).setup();
        screen = controller.get();
        // The load runs on another thread and posts back to the main looper, so this returns once
        // the adapter has at least one photo, or fails after about five seconds.
        waitUntil(() -> screen.photoAdapter.getItemCount() > 0);
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out;
     * findViewHolderForAdapterPosition returns null for an unbound position, which would throw
     * here.
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void tapPhoto(int position) {
        click(item(screen.rvPhotos, position).findViewById(R.id.photo));
    }

    String badge(int position) {
        // The selected view shows the 1-based order of the pick, or empty text when the cell is
        // not picked.
        return ((TextView) item(screen.rvPhotos, position).findViewById(R.id.selected)).getText().toString();
    }

    @Test
    public void loadsGridNewestFirstAndAlbums() throws Exception {
        open(0);
        // Three columns, and the data is ordered by modified time: a2 (3,000,000), then b1
        // (2,000,000), then a1 (1,000,000).
        assertEquals(3, ((GridLayoutManager) screen.rvPhotos.getLayoutManager()).getSpanCount());
        assertEquals(a2.getPath(), screen.photoAdapter.data.get(0).path);
        assertEquals(b1.getPath(), screen.photoAdapter.data.get(1).path);
        assertEquals(a1.getPath(), screen.photoAdapter.data.get(2).path);
        assertEquals(20, screen.photoAdapter.data.get(1).width);

        // "All Photos" comes first and starts selected, then one album per folder; A's cover is
        // its newest photo, a2.
        List<AlbumInfo> albums = screen.albumAdapter.data;
        assertEquals("All Photos", albums.get(0).name);
        assertTrue(albums.get(0).selected);
        assertEquals("All Photos", screen.tvSelectAlbum.getText().toString());
        assertEquals("A", albums.get(1).name);
        assertEquals(a2.getPath(), albums.get(1).coverPath);
        assertEquals("B", albums.get(2).name);
        // Row 1 is album A: it counts 2 photos and hides its check mark because All Photos is the
        // selected album.
        View row = item(screen.rvAlbumItems, 1);
        assertEquals("A", ((TextView) row.findViewById(R.id.folder_name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.folder_photo_count)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.folder_selected).getVisibility());
    }

    @Test
    public void refreshDuringLoadListsEachPhotoOnce() throws Exception {
        // With the slow provider, the load started by setup blocks in its first query until the
        // loadAsync call below sends a second one.
        Robolectric.setupContentProvider(SlowMediaStore.class, "media");
        screen = Robolectric.buildActivity(SelectPhotosActivity.class).setup().get();
        // Captured before loadAsync, since the wait below allows loadThread to point to a new
        // thread afterwards.
        Thread first = screen.photoLoader.loadThread;
        screen.photoLoader.loadAsync(screen, screen.loadListener);
        waitUntil(() -> !first.isAlive() && !screen.photoLoader.loadThread.isAlive());
        // Both threads must have ended before idle runs the results they posted to the main
        // looper.
        idle();
        // Three photos and three albums, not six photos and more albums, show that the overlapping
        // loads did not append twice.
        assertEquals(3, screen.photoAdapter.getItemCount());
        assertEquals(3, screen.albumAdapter.data.size());
        assertEquals(2, screen.albumAdapter.data.get(1).photos.size());
    }

    @Test
    public void tapsSelectNumberAndDeselect() throws Exception {
        open(0);
        tapPhoto(0);
        tapPhoto(2);
        assertEquals("1", badge(0));
        assertEquals("2", badge(2));
        assertEquals(View.VISIBLE, screen.tvDone.getVisibility());
        // The counter reads picks over the limit of 9.
        assertEquals("2/9", screen.tvDone.getText().toString());

        // Unpicking the first pick renumbers the remaining one from 2 to 1.
        tapPhoto(0);
        assertEquals("", badge(0));
        assertEquals("1", badge(2));
        assertEquals("1/9", screen.tvDone.getText().toString());

        // With nothing picked, done and preview are both hidden.
        tapPhoto(2);
        assertEquals(View.GONE, screen.tvDone.getVisibility());
        assertEquals(View.GONE, screen.tvPreview.getVisibility());
    }

    @Test
    public void tenthSelectionIsRefused() throws Exception {
        open(0);
        // Fills the selection to the limit with photos outside the grid, so the tap below is the
        // tenth pick.
        for (int i = 0; i < 9; i++) {
            SelectedPhotos.photos.add(new MyPhoto("p" + i, "/elsewhere/p" + i + ".png", 0, 1, 1, 1, 0, "image/png"));
        }
        tapPhoto(0);
        assertEquals("You can only choose 9 Photo at most", ShadowToast.getTextOfLatestToast());
        assertEquals(9, SelectedPhotos.count());
        assertFalse(screen.photoAdapter.data.get(0).selected);
    }

    @Test
    public void albumListOpensClosesAndSwitchesAlbum() throws Exception {
        open(0);
        click(screen.tvSelectAlbum);
        assertEquals(View.VISIBLE, screen.rlRootViewAlbumItems.getVisibility());
        // Tapping the overlay root closes the album list; idleFor(300) lets the delayed close
        // finish before visibility is read.
        click(screen.rlRootViewAlbumItems);
        idleFor(300);
        assertEquals(View.GONE, screen.rlRootViewAlbumItems.getVisibility());

        click(screen.findViewById(R.id.tv_select_album_toggle_1));
        assertEquals(View.VISIBLE, screen.rlRootViewAlbumItems.getVisibility());
        // Album row 2 is B: choosing it filters the grid to b1 alone and moves the selected flag
        // from All Photos to B.
        click(item(screen.rvAlbumItems, 2));
        idleFor(300);
        assertEquals(View.GONE, screen.rlRootViewAlbumItems.getVisibility());
        assertEquals("B", screen.tvSelectAlbum.getText().toString());
        assertFalse(screen.albumAdapter.data.get(0).selected);
        assertTrue(screen.albumAdapter.data.get(2).selected);
        assertEquals(1, screen.photoAdapter.getItemCount());
        assertEquals(b1.getPath(), screen.photoAdapter.data.get(0).path);
    }

    @Test
    public void secondMenuClearAndClose() throws Exception {
        open(0);
        // The second menu is toggled by the view with this numeric id; a second click on it closes
        // the menu.
        click(screen.findViewById(2131230927));
        assertEquals(View.VISIBLE, screen.llRootSecondMenu.getVisibility());
        click(screen.findViewById(2131230927));
        assertEquals(View.GONE, screen.llRootSecondMenu.getVisibility());

        tapPhoto(1);
        // Clearing empties the static selection, which hides done again.
        click(screen.findViewById(R.id.tv_clear));
        assertEquals(0, SelectedPhotos.count());
        assertEquals(View.GONE, screen.tvDone.getVisibility());
        click(screen.findViewById(R.id.iv_close_select_photos));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doneInPuzzleModeNeedsTwoPhotos() throws Exception {
        // Grid position 0 is a2 and position 1 is b1, so the puzzle intent must list them in tap
        // order.
        open(0);
        tapPhoto(0);
        click(screen.tvDone);
        // With one pick, done only shows a toast and the screen stays open.
        assertEquals("Choose at least 2 images", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        tapPhoto(1);
        click(screen.tvDone);
        Intent puzzle = shadowOf(screen).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), puzzle.getComponent().getClassName());
        ArrayList<MyPhoto> sent = puzzle.getParcelableArrayListExtra("keyOfPuzzleFiles");
        assertEquals(a2.getPath(), sent.get(0).path);
        assertEquals(b1.getPath(), sent.get(1).path);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void singleModesReturnTheLatestPick() throws Exception {
        // Mode 1 keeps only the latest pick: tapping 0 then 1 leaves one pick and shows 1/1, and
        // tapping 0 again swaps back to a2, which done returns as imagePath.
        open(1);
        tapPhoto(0);
        tapPhoto(1);
        assertEquals(1, SelectedPhotos.count());
        assertEquals("1/1", screen.tvDone.getText().toString());
        tapPhoto(0);
        assertEquals(1, SelectedPhotos.count());
        click(screen.tvDone);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(a2.getPath(), shadowOf(screen).getResultIntent().getStringExtra("imagePath"));

        // Mode 2 returns the pick under changeImagePath; position 2 is a1, the oldest photo.
        open(2);
        tapPhoto(2);
        click(screen.tvDone);
        assertEquals(a1.getPath(), shadowOf(screen).getResultIntent().getStringExtra("changeImagePath"));
    }

    @Test
    public void cameraTileTakesPhotoIntoSelectionAndReloads() throws Exception {
        open(1);
        // A pick made first shows that the taken picture replaces it in the single-pick selection.
        tapPhoto(0);
        click(screen.findViewById(R.id.rl_camera));
        File taken = screen.cameraFile;
        // The file exists before the camera starts: named takePhoto_<digits>_IMG.jpg in the app's
        // pictures folder and offered as a file provider content URI, with the space in the folder
        // name encoded as %20.
        assertTrue(taken.getName().matches("takePhoto_\\d+_IMG\\.jpg"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "pictures/Flash Camera"), taken.getParentFile());
        assertTrue(taken.exists());
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(Uri.parse("content://com.valviria.flashcamera.fileProvider/external/pictures/Flash%20Camera/" + taken.getName()),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // Writes a 64 by 48 image into that file as a camera app would, then delivers the capture
        // result.
        image(taken, 64, 48, System.currentTimeMillis());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        // The result replaces the earlier pick with the new picture, read with its real width, and
        // sends it to the scanner; the reload then lists four photos with it first as the newest.
        assertEquals(1, SelectedPhotos.count());
        assertEquals(taken.getPath(), SelectedPhotos.photos.get(0).path);
        assertEquals(64, SelectedPhotos.photos.get(0).width);
        assertTrue(CompletingScanner.scanned.contains(taken.getPath()));
        waitUntil(() -> screen.photoAdapter.getItemCount() == 4);
        assertEquals(taken.getPath(), screen.photoAdapter.data.get(0).path);
    }

    @Test
    public void leavingEmptiesSelection() throws Exception {
        open(0);
        tapPhoto(0);
        // Destroying the screen empties the static selection, so a later picker starts with no
        // picks.
        controller.pause().stop().destroy();
        assertEquals(0, SelectedPhotos.count());
    }
}
