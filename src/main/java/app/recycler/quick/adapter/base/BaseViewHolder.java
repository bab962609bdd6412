/*
 * A RecyclerView holder that caches its child views by id, so each findViewById search runs once
 * per id for each holder. Its setters go through this cache and return the holder so calls can be
 * chained.
 */
package app.recycler.quick.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 通用VH
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views;


    /**
     * The cast is unchecked, so a type that does not match the view fails where the result is
     * used. If the id is missing, null is cached, and the search runs again on the next call.
     */
    public <T extends View> T findView(@IdRes int id) {
        View view = this.views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }

        return (T) view;
    }


    public BaseViewHolder(View view) {
        super(view);
        this.views = new SparseArray();
    }


    /**
     * Returns the holder unchanged without using the adapter.
     */
    public BaseViewHolder bind(BaseQuickAdapter baseQuickAdapter) {
        return this;
    }

    /**
     * The view with this id must be a TextView.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = this.findView(viewId);
        view.setText(value);
        return this;
    }


    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = this.findView(viewId);
        // A hidden view takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
