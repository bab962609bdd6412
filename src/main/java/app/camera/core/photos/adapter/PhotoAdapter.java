/*
 * Binds photos into grid cells and marks each one against the static SelectedPhotos list. The cell
 * is numbered by its place in that list. Each bind attaches a PhotoCheckListener, which reads
 * clearOnSelect, maxSelection and listener to change the selection.
 */
package app.camera.core.photos.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;

import app.recycler.quick.adapter.base.BaseViewHolder;
import app.camera.core.adapter.base.BaseLayoutAdapter;
import photos.album.SelectedPhotos;

import java.util.List;

public class PhotoAdapter extends BaseLayoutAdapter<MyPhoto> {

    public Context context;
    /**
     * When true, PhotoCheckListener empties the shared selection before each new pick, so only one
     * photo stays chosen.
     */
    public boolean clearOnSelect;
    /**
     * With the default of 9, a pick is refused once 9 photos are already chosen.
     */
    public int maxSelection = 9;
    /**
     * May be null, and is called only after a toggle succeeds.
     */
    public OnSelectChangedListener listener;

    public PhotoAdapter(@Nullable List<MyPhoto> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public void convert(BaseViewHolder helper, MyPhoto item) {
        ImageView img = helper.findView(R.id.photo);
        Glide.with(context).asBitmap().load(item.path).into(img);
        TextView checkView = helper.findView(R.id.selected);
        // The cell is reset to the unselected look first, because recycled holders may still show
        // a check from another photo.
        checkView.setBackgroundResource(R.drawable.check_plain);
        checkView.setText("");
        item.selected = false;
        for (MyPhoto p : SelectedPhotos.photos) {
            // Matching is done by path, so a separate MyPhoto object for the same file still
            // counts as selected.
            if (p.path.equals(item.path)) {
                checkView.setBackgroundResource(R.drawable.check_shap);
                // The label is the list index plus one, so a bound object stored at index 1 reads
                // 2.
                checkView.setText(String.valueOf(SelectedPhotos.photos.indexOf(item) + 1));
                // Set again from the selection on each bind, so a photo that left it is unselected.
                item.selected = true;
            }
        }
        // Each bind makes a new listener that captures this photo and its label view.
        img.setOnClickListener(new PhotoCheckListener(this, item, checkView));
    }

    public interface OnSelectChangedListener {
        void onSelectChange();
    }
}
