package app.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.util2.ToastUtil;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.ImageFilterActivity;
import com.valviria.flashcamera.ui.activity.PuzzleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the bitmap to path and requests a media scan. It then opens the file in
 * ImageFilterActivity and finishes the puzzle screen; a failed write leaves the screen open.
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
            // The puzzle screen stays, as it was before the save, so the user can save again.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("Save failed!");
                    activity.progressBar.setVisibility(View.GONE);
                    activity.findViewById(R.id.tv_saving).setVisibility(View.GONE);
                    activity.findViewById(R.id.tv_done).setVisibility(View.VISIBLE);
                    activity.fab.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        // These steps run only once the write succeeded.
        Context context = activity.getActivityContext();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.path)));
        ImageFilterActivity.startWithImage(activity.getActivityContext(), this.path);
        activity.finish();
    }
}
