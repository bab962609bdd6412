/*
 * Handles clicks on the load-more footer by asking the adapter to start loading again when the
 * footer status allows it.
 */
package app.recycler.quick.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 点击事件
 */
public class LoadMoreClickListener implements View.OnClickListener {
    /**
     * The status and the end-click flag are read at click time, not when the listener is built.
     */
    public final BaseQuickAdapter adapter;

    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Status 3 always loads again, while status 4 does only when enableLoadMoreEndClick is set.
        if (this.adapter.loadMoreView.loadMoreStatus == 3) {
            this.adapter.notifyLoadMoreToLoading();
        }
        if (this.adapter.enableLoadMoreEndClick && this.adapter.loadMoreView.loadMoreStatus == 4) {
            this.adapter.notifyLoadMoreToLoading();
        }
    }
}
