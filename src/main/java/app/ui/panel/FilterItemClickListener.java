/*
 * Handles a tap on a filter cell. For a new position it tells a BaseFilterActivity host, resets
 * the strength bar to 100, marks only that item selected, redraws the grid and records the index.
 */
package app.ui.panel;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valviria.flashcamera.ui.activity.base.BaseFilterActivity;

public class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FilterPanel panel;

    public FilterItemClickListener(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Tapping the selected cell again does nothing. selectedIndex starts at -1, so the first
        // tap, even on cell 0, gets through.
        if (position != panel.selectedIndex) {
            if (panel.getContext() instanceof BaseFilterActivity) {
                ((BaseFilterActivity) panel.getContext()).onFilterSelected(position);
                panel.seekBar.setProgress(100);
            }
            for (int i = 0; i < panel.filters.size(); i++) {
                if (position == i) {
                    panel.filters.get(i).selected = true;
                } else {
                    panel.filters.get(i).selected = false;
                }
            }
            panel.adapter.notifyDataSetChanged();
            panel.selectedIndex = position;
        }
    }

}
