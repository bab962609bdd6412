/*
 * Writes an edited image as a full-quality JPEG into the app's pictures folder in external
 * storage. On success it posts to the activity's handler, which shares the file or shows a success
 * toast and then asks the media scanner to index it. A failed write posts a failure toast instead.
 * Either way the loading indicator is dismissed. Unlike the camera variant, this task leaves the
 * bitmap unrecycled, so the caller still owns it.
 */
package app.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import app.util.MiscUtils;
import app.util.PhotoUtils;
import app.util2.ToastUtil;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.ImageFilterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageFilterTask implements Runnable {

    public final ImageFilterActivity activity;

    public final boolean shareFlag;

    public final Bitmap bitmap;

    public SaveImageFilterTask(ImageFilterActivity activity, boolean shareFlag, Bitmap bitmap) {
        this.activity = activity;
        this.shareFlag = shareFlag;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final String path;
        // Sharing always overwrites the single file image_filter_share.jpg. A plain save adds the
        // current milliseconds, image_filter_<millis>.jpg, so each save creates a new file.
        if (shareFlag) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/pictures/"
                    + activity.getString(R.string.app_name) + "/image_filter_share.jpg";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/pictures/"
                    + activity.getString(R.string.app_name) + "/image_filter_"
                    + System.currentTimeMillis() + ".jpg";
        }
        final File file = new File(path);
        // Parent folders are created when missing. If creation fails, the FileOutputStream
        // constructor throws and the catch branch reports the failure.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the top of the JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The share, the toast and the scan broadcast all run through the activity's handler.
            activity.getHandler().post(new Runnable() {
                @Override
                public void run() {

                    if (shareFlag) {
                        PhotoUtils.shareImage(activity.getActivityContext(), file);
                    } else {
                        ToastUtil.show("Save success");
                    }


                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(MiscUtils.newBuilderWith("file://").append(path).toString())));

                }
            });

            // Called from this thread, not through the handler; a failed write dismisses it too.
            activity.dismissLoading();

        } catch (IOException e) {
            e.printStackTrace();
            // The failure toast is posted through the same handler, and no scan is requested.
            activity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("Save failed!");
                }
            });
            activity.dismissLoading();
        }
    }
}
