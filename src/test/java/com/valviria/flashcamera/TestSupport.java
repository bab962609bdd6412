/*
 * Static helpers shared by the screen tests: granting the three runtime permissions, clicking and
 * running the main looper, waiting on background work, finding a view by its text, checking a
 * saved picture and its scanner broadcast, blocking the picture folder, clearing FileProvider's
 * root cache and writing PNG fixtures. All looper work runs on Robolectric's main looper, which
 * only moves on when idle or idleFor is called.
 */
package com.valviria.flashcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Helpers shared by the screen tests.
 */
public final class TestSupport {

    /**
     * Tests compare requested permissions with this array in this order and send result arrays of
     * the same length, three.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * Clicks and lets the main looper run, which also lets the next debounced click through.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The view under root that shows this text, such as a button wired in its layout.
     */
    public static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches its
        // plain form.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first and returns the first match, or null when nothing under root shows
        // the text.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for work that other threads post to it.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, running the looper each
        // pass so results that other threads post get handled.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more after the loop, so a condition reached on the last pass still counts.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /**
     * The one picture saved under pictures/<app_name> whose name matches, checked to be written
     * and announced to the media scanner by the latest broadcast.
     */
    public static File savedPicture(String namePattern) {
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pictures/Flash Camera")
                .listFiles((dir, name) -> name.matches(namePattern));
        // Exactly one matching file must exist, and it must not be empty.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so any broadcast sent after the scan request makes
        // this fail.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The file URI is built from the file's path.
        assertEquals(Uri.parse("file://" + saved[0].getPath()), scan.getData());
        return saved[0];
    }

    /**
     * Puts a plain file where the pictures/<app_name> folder goes, so no picture can be written.
     */
    public static void blockPictureFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "pictures/Flash Camera");
        folder.getParentFile().mkdirs();
        // createNewFile returns false when something already exists there, which fails the test.
        assertTrue(folder.createNewFile());
    }

    /**
     * FileProvider caches its roots for the life of the process, but each test has its own
     * external storage folder.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // Reads the private static sCache map by reflection and clears it, so the next lookup
        // builds the roots again from this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Writes a real PNG image file of the given size, modified at the given time.
     */
    public static File image(File file, int width, int height, long modifiedMillis) throws Exception {
        file.getParentFile().mkdirs();
        // Writes a black RGB image of the given size in PNG format, whatever the file's extension.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        // Set after writing, since writing updates the time; the picker tests use it to order
        // photos newest first.
        file.setLastModified(modifiedMillis);
        return file;
    }
}
