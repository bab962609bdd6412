/*
 * Writes a filtered camera bitmap as a full-quality JPEG into the app's folder under pictures in
 * external storage. On success it posts to the activity's handler, which either shares the file or
 * shows a success toast, and in both cases requests a media scan. On an I/O error it posts a
 * failure toast instead. The bitmap is recycled after a successful write, and the loading
 * indicator is dismissed on both paths.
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
import com.valviria.flashcamera.ui.activity.CameraFilterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveCameraFilterTask implements Runnable {

    public final CameraFilterActivity activity;

    public final boolean shareFlag;

    public final Bitmap bitmap;

    public SaveCameraFilterTask(CameraFilterActivity activity, boolean shareFlag, Bitmap bitmap) {
        this.activity = activity;
        this.shareFlag = shareFlag;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final String path;
        // Sharing always overwrites the single file camera_filter_share.jpg. A plain save gets a
        // unique name made from the current milliseconds, camera_filter_<millis>.jpg, so earlier
        // saves are kept.
        if (shareFlag) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/pictures/"
                    + activity.getString(R.string.app_name) + "/camera_filter_share.jpg";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/pictures/"
                    + activity.getString(R.string.app_name) + "/camera_filter_"
                    + System.currentTimeMillis() + ".jpg";
        }
        final File file = new File(path);
        // Missing parent folders are created first. If that fails, opening the stream below throws
        // and the failure branch runs.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum, so the file keeps as much detail as the format
            // allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The bitmap cannot be drawn after this call, so the caller must not reuse it once the
            // task has run.
            bitmap.recycle();
            // Sharing, the toast and the broadcast are posted to the handler rather than run here.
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
            // Only the toast is posted here; nothing is broadcast, because no file was written.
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
