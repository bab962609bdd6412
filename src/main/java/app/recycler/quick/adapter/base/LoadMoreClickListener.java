package app.recycler.quick.adapter.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 点击事件
 */
public class LoadMoreClickListener implements View.OnClickListener {
    public final BaseQuickAdapter adapter;

    public LoadMoreClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Status 3 always calls e(), while status 4 calls it only when e_4 is set.
        if (this.adapter.d.loadMoreStatus == 3) {
            this.adapter.e();
        }
        if (this.adapter.e_4 && this.adapter.d.loadMoreStatus == 4) {
            this.adapter.e();
        }
    }
}
