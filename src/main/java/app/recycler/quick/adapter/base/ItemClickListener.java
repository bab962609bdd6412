package app.recycler.quick.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * item点击事件
 */
public class ItemClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position passed on is the layout position minus the header count. For example,
        // layout position 5 with 1 header gives 4.
        adapter.getOnItemClickListener().onItemClick(adapter, v, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
    }
}
