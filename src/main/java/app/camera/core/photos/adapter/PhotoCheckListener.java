/*
 * Toggles one photo in the static selection list when its cell is clicked. It applies the
 * adapter's single-select mode and selection limit, flips the photo's flag, and then rebinds every
 * row so the numbers and other cells are redrawn. Only after that is the adapter's listener told.
 */
package app.camera.core.photos.adapter;

import android.view.View;
import android.widget.TextView;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;

import photos.album.SelectedPhotos;
import app.util2.ToastUtil;

public class PhotoCheckListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final MyPhoto photo;
    public final TextView checkView;


    public PhotoCheckListener(PhotoAdapter adapter, MyPhoto photo, TextView checkView) {
        this.adapter = adapter;
        this.photo = photo;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        // The flag was refreshed from the shared list during the last bind.
        if (!photo.selected) {
            if (adapter.clearOnSelect) {
                // Clearing happens before the limit check, so in single-select mode a pick is
                // refused only when maxSelection is 0 or below.
                SelectedPhotos.photos.clear();
            }

            if (SelectedPhotos.count() >= adapter.maxSelection) {
                ToastUtil.show("You can only choose 9 Photo at most");
                // Returning here leaves the list, the flag and the cell unchanged.
                return;
            }
            // 添加到选择集
            SelectedPhotos.photos.add(photo);
            checkView.setBackgroundResource(R.drawable.check_shap);
        } else {
            SelectedPhotos.photos.remove(photo);
            checkView.setBackgroundResource(R.drawable.check_plain);
        }
        // 改变选定状态
        photo.selected = !photo.selected;
        // A full rebind is needed because a removal shifts later numbers. For example, removing
        // the first of three photos renumbers the other two from 2 and 3 to 1 and 2, and any flags
        // left stale by clearing are corrected here.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onSelectChange();
        }
    }
}
