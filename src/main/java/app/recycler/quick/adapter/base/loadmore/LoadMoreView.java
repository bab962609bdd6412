/*
 * Describes the load-more footer. It holds a status that starts at 1, an end-view flag, and the
 * library's layout and view ids. Its setters show or hide the loading, failure and end subviews
 * through a holder, and hidden subviews take no space.
 */
package app.recycler.quick.adapter.base.loadmore;

import com.chad.library.R;

import app.recycler.quick.adapter.base.BaseViewHolder;

public final class LoadMoreView {
    public boolean loadEndEnabled;

    /**
     * LoadMoreClickListener reloads on status 3, and on status 4 only when the adapter allows it.
     */
    public int loadMoreStatus;

    public LoadMoreView() {
        this.loadMoreStatus = 1;
        this.loadEndEnabled = false;
    }

    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }


    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }




    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(R.id.load_more_loading_view, visible);
    }


    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(R.id.load_more_load_fail_view, visible);
    }

    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = this.getLoadEndViewId();
        // An id of 0 is never a real Android resource, so the end view is skipped in that case.
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }





}
