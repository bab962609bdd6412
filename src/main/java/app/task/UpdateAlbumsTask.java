/*
 * Posted to the activity's handler once a photo load ends. It shows the all-photos album in the
 * photo grid and refreshes the done label when any photos are selected. It then rebuilds the album
 * list from the loader's map, marks the first album selected and shows that album's name. It
 * returns early if the album title view is null. All reads happen under the PhotoLoader class
 * lock, so they never overlap a load.
 */
package app.task;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;
import com.valviria.flashcamera.ui.activity.SelectPhotosActivity;
import com.valviria.flashcamera.ui.activity.ActivityLoadCallback;

import app.camera.core.photos.adapter.FolderAdapter;
import photos.album.AlbumInfo;
import photos.album.PhotoLoader;
import photos.album.SelectedPhotos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpdateAlbumsTask implements Runnable {

    public final ActivityLoadCallback callback;

    public UpdateAlbumsTask(ActivityLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final SelectPhotosActivity activity = callback.activity;
        if (activity.tvSelectAlbum == null)
            return;
        // The albums are read while no load is filling them.
        synchronized (PhotoLoader.class) {
            // The all-photos album is found by its localized title, the same key PhotoLoader
            // stores it under.
            activity.photoAdapter.setData(activity.photoLoader.getAlbums().get(callback.activity.getString(R.string.allPhotosTitle)));
            if (!SelectedPhotos.photos.isEmpty()) {
                SelectPhotosActivity.updateDoneText(callback.activity);
            }
            final List<AlbumInfo> items = new ArrayList<>();
            // Map entries are copied in insertion order, and the all-photos album comes first
            // because loadPhotos puts it into the cleared LinkedHashMap before any folder.
            for (Map.Entry<String, List<MyPhoto>> stringListEntry : callback.activity.photoLoader.getAlbums().entrySet()) {
                items.add(new AlbumInfo(stringListEntry.getKey(), (ArrayList<MyPhoto>) stringListEntry.getValue()));
            }
            // Index 0 is therefore the all-photos album, and it starts out highlighted.
            items.get(0).selected = true;


            FolderAdapter albumAdapter = callback.activity.albumAdapter;
            List<AlbumInfo> adapterAlbums = albumAdapter.data;
            // The adapter's own list is cleared and refilled rather than replaced, so the adapter
            // keeps the same list reference.
            if (items != adapterAlbums) {
                adapterAlbums.clear();
                albumAdapter.data.addAll(items);
            }
            albumAdapter.notifyDataSetChanged();

            SelectPhotosActivity currentActivity = callback.activity;
            // The title shows the first album's name, which is the all-photos title.
            currentActivity.tvSelectAlbum.setText(currentActivity.albumAdapter.data.get(0).name);
        }
    }
}
