package app.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.valviria.flashcamera.ui.activity.ImageFilterActivity;
import com.valviria.flashcamera.ui.activity.PuzzleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the bitmap to path and requests a media scan. It then opens the file in
 * ImageFilterActivity and finishes the puzzle screen.
 */
public class SavePuzzleBitmapTask implements Runnable {

    public final PuzzleActivity activity;
    public final Bitmap bitmap;
    public final String path;

    public SavePuzzleBitmapTask(PuzzleActivity activity, Bitmap bitmap, String path) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public void run() {

        Bitmap bitmap = this.bitmap;

        final String path = this.path;
        final File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The bitmap is recycled once written, so the caller must not reuse it.
            bitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // These steps run whether or not the write succeeded.
        Context context = activity.getActivityContext();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.path)));
        ImageFilterActivity.startWithImage(activity.getActivityContext(), this.path);
        activity.finish();
    }
}
