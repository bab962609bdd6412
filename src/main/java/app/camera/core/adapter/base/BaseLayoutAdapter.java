/*
 * Base for adapters that inflate one fixed layout, which each subclass names by overriding
 * getLayoutId.
 */
package app.camera.core.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.recycler.quick.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseLayoutAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public abstract int getLayoutId();

    public BaseLayoutAdapter(@Nullable List<T> data) {
        super(data);
        // This runs inside the constructor, before subclass fields are set, so getLayoutId must
        // return a constant.
        layoutResId = getLayoutId();
    }
}
