/*
 * Queries the media store for images and videos, newest first, and keeps rows whose file still
 * exists. Each kept entry goes into the static allPhotos list and into an album keyed by its
 * parent folder name. loadAsync clears this shared state and runs loadPhotos on a new thread under
 * the PhotoLoader class lock, then posts UpdateAlbumsTask to the caller's activity handler. Set
 * includeGifs and includeVideos before starting a load. loadPhotos reads loadThread, which
 * loadAsync assigns before starting the thread.
 */
package photos.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.text.TextUtils;

import com.valviria.flashcamera.App;
import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;
import com.valviria.flashcamera.ui.activity.ActivityLoadCallback;

import app.task.UpdateAlbumsTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PhotoLoader {

    /**
     * Static, so every loader instance fills the same lists. Readers such as UpdateAlbumsTask take
     * the PhotoLoader class lock so they don't overlap a load.
     */
    public static List<MyPhoto> allPhotos = new ArrayList<>();
    /**
     * MAP key = 相簿的名稱; value = 此相簿的照片
     */
    public static LinkedHashMap<String, List<MyPhoto>> albumMap = new LinkedHashMap<>();

    /**
     * 已記錄的相簿資料夾名稱
     */
    public List<String> folderNames = new ArrayList<>();

    /**
     * The load loop checks this thread's interrupt flag on every row.
     */
    public Thread loadThread;
    /**
     * Both flags default to false, so GIFs and videos are skipped unless a caller enables them.
     */
    public boolean includeGifs;
    public boolean includeVideos;

    public final void loadPhotos(Context context) {
        Uri uri = MediaStore.Files.getContentUri("external");

        // The two arguments fill the two placeholders with the image and video media types, and
        // _size>0 drops zero-byte rows.
        String[] filterArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        String selection = "(media_type=? OR media_type=?) AND _size>0";
        String[] projections = {FileColumns._ID, FileColumns.DATA, FileColumns.DISPLAY_NAME, FileColumns.DATE_MODIFIED, FileColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, FileColumns.SIZE, MediaStore.Video.Media.DURATION};

        // Sorting by modification time, descending, puts the newest files first in allPhotos and
        // in every album list.
        String sortOrder = FileColumns.DATE_MODIFIED + " DESC";

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(uri, projections, selection, filterArgs, sortOrder);
        /**
         * 全部的相簿
         */

        String allPhotoAlbumName = App.instance.getString(R.string.allPhotosTitle);
        // The all-photos list is inserted before any folder, so it stays the map's first key. A
        // later put with the same key keeps that position.
        albumMap.put(allPhotoAlbumName, allPhotos);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // An interrupted load closes the cursor and stops. The lists keep what was read so
                // far, and loadAsync still posts its update.
                if (loadThread.isInterrupted()) {
                    cursor.close();
                    return;
                }
                int pathIndex = cursor.getColumnIndex(FileColumns.DATA);
                int displayNameIndex = cursor.getColumnIndex(FileColumns.DISPLAY_NAME);
                int dateModifiedIndex = cursor.getColumnIndex(FileColumns.DATE_MODIFIED);

                int mimeTypeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                int imageSizeIndex = cursor.getColumnIndex(FileColumns.SIZE);
                int durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
                int imageWidthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
                int imageHeightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);

                String path = cursor.getString(pathIndex);
                String displayName = cursor.getString(displayNameIndex);

                long dateModified = cursor.getLong(dateModifiedIndex);
                String mimeType = cursor.getString(mimeTypeIndex);
                long imageSize = cursor.getLong(imageSizeIndex);
                long duration = cursor.getLong(durationIndex);

                // Rows with no path or no MIME type are skipped.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mimeType)) {
                    continue;
                }
                // Videos are recognized by their MIME type, for example video/mp4.
                boolean isVideo = mimeType.contains("video");
                if (!includeVideos && isVideo) {
                    continue;
                }
                // GIFs are caught by either the file path or the MIME type ending in gif, for
                // example photo.gif or image/gif.
                if (!includeGifs && (path.endsWith("gif") || mimeType.endsWith("gif"))) {
                    continue;
                }

                int width = 0, height = 0;
                // Videos keep a width and height of 0; only images read their dimensions from the
                // cursor.
                if (!isVideo) {
                    width = cursor.getInt(imageWidthIndex);
                    height = cursor.getInt(imageHeightIndex);
                }

                File file = new File(path);
                // Rows whose path no longer exists, or points to something other than a regular
                // file, are dropped, so stale media-store entries never reach the lists.
                if (!file.exists() || !file.isFile()) {
                    continue;
                }

                MyPhoto imageEntry = new MyPhoto(displayName, path, dateModified, width, height, imageSize, duration, mimeType);
                allPhotos.add(imageEntry);

                //      = = = = =  下麵是每個照片的相簿 = = = = =

                //最內層資料夾的名字
                String parentPathName = file.getParentFile().getName();

                // Albums are keyed by the innermost folder name alone, so /a/Camera and /b/Camera
                // merge into one Camera album. folderNames records the names already seen.
                boolean isExist = false;

                //檢查此相簿是否已記錄
                for (String str : folderNames) {
                    if (str.equals(parentPathName)) {
                        isExist = true;
                    }
                }

                // The first photo in a new folder starts a fresh list in the map. Later photos are
                // appended to the list already stored there.
                if (!isExist) {
                    //此相簿沒有紀錄到,加入相簿的名稱
                    folderNames.add(parentPathName);

                    //相簿的所有照片儲存
                    List<MyPhoto> imageEntryList = new ArrayList<MyPhoto>();
                    //將此照片儲存在此相簿
                    imageEntryList.add(imageEntry);

                    //將此相簿存入map中
                    albumMap.put(parentPathName, imageEntryList);
                } else {
                    //此相簿有紀錄到,則從map中取出相簿
                    List<MyPhoto> imageEntries = albumMap.get(parentPathName);
                    //在相簿裡面加入這張照片
                    imageEntries.add(imageEntry);
                }

            } // end while


            //將全部的相簿再新增一次
            albumMap.put(App.instance.getString(R.string.allPhotosTitle), allPhotos);

            // The cursor is closed here after a full pass; the interrupt path closes it inside the
            // loop.
            cursor.close();
        }
    }


    /**
     * 得到全部的相簿
     */
    public LinkedHashMap<String, List<MyPhoto>> getAlbums() {
        // Returns the live shared map rather than a copy, so callers should read it under the
        // PhotoLoader class lock, as UpdateAlbumsTask does.
        return albumMap;
    }


    /**
     * Each call starts a new thread and stores it in loadThread before starting it, so loadPhotos
     * sees the thread it checks for interrupts.
     */
    public void loadAsync(final Context context, final PhotoLoadListener listener) {
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared before loading so a reload does not add duplicate entries. The lists are
                // shared, so a load that starts while another runs waits for it.
                synchronized (PhotoLoader.class) {
                    folderNames.clear();
                    PhotoLoader.albumMap.clear();
                    allPhotos.clear();
                    loadPhotos(context);
                }
                // A null listener skips the UI update. Any other listener must be an
                // ActivityLoadCallback, because it is cast to one to reach the activity's handler.
                if (listener != null) {
                    ActivityLoadCallback callback = (ActivityLoadCallback) listener;
                    callback.activity.getHandler().post(new UpdateAlbumsTask(callback));
                }
            }
        });
        loadThread.start();
    }


    /**
     * Declares no methods; loadAsync uses it only as the type it casts to ActivityLoadCallback.
     */
    public interface PhotoLoadListener {

    }

}
