/*
 * Binds album entries into folder rows. Each row shows the cover image loaded through Glide, the
 * album name, the number of photos, and a check mark that appears only for the selected album.
 */
package app.camera.core.photos.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.valviria.flashcamera.R;

import app.recycler.quick.adapter.base.BaseViewHolder;
import app.camera.core.adapter.base.BaseLayoutAdapter;
import photos.album.AlbumInfo;

import java.util.List;

public class FolderAdapter extends BaseLayoutAdapter<AlbumInfo> {
    public Context context;

    public FolderAdapter(@Nullable List<AlbumInfo> data, Context context) {
        super(data);
        // This context is kept for Glide, which scopes each image load to it.
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_folder;
    }


    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {
        ImageView img = helper.findView(R.id.folder_photo);
        // The cover is decoded as a bitmap from coverPath straight into the row's image view.
        Glide.with(context).asBitmap().load(item.coverPath).into(img);
        helper.setText(R.id.folder_name, item.name);
        // String concatenation turns the count into text, so an album of 12 photos shows 12.
        helper.setText(R.id.folder_photo_count, item.getPhotos().size() + "");
        ImageView check = helper.findView(R.id.folder_selected);
        // GONE frees the check mark's space in rows that are not selected.
        check.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
