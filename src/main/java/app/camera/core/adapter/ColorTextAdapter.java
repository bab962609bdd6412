/*
 * Binds ImageItem entries into rows that hold a text label and a colored frame. The item's name
 * fills the label, and the frame's background shows whether the item is selected.
 */
package app.camera.core.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valviria.flashcamera.R;

import app.recycler.quick.adapter.base.BaseViewHolder;
import app.camera.core.adapter.base.BaseLayoutAdapter;
import app.camera.core.bean.ImageItem;

import java.util.List;

public class ColorTextAdapter extends BaseLayoutAdapter {

    public ColorTextAdapter(@Nullable List data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_with_color_and_text;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The adapter is built on a raw list, so items arrive untyped, and any element that is not
        // an ImageItem throws ClassCastException here.
        ImageItem data = (ImageItem) item;
        TextView emojiconTextView = helper.findView(R.id.emoji);
        FrameLayout frameLayout = helper.findView(R.id.color);
        emojiconTextView.setText(data.name);
        // Both branches set a color, so a recycled row never keeps the background of the item it
        // showed before.
        if (data.selected) {
            frameLayout.setBackgroundColor(frameLayout.getResources().getColor(R.color.pop_bg));
        } else {
            frameLayout.setBackgroundColor(frameLayout.getResources().getColor(R.color.white70));
        }
    }
}
