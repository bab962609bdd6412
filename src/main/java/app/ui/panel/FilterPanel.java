/*
 * Screen-wide popup, placed at the bottom relative to its anchor, with a four-column grid of
 * filter cells and a strength seek bar. It builds one ImageItem for each entry in
 * FilterNames.names and hands the list to the adapter. Taps go to FilterItemClickListener and bar
 * moves go to FilterSeekListener. Both listeners read and write this panel's public fields, which
 * hold the shared selection state.
 */
package app.ui.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.core.adapter.ColorTextAdapter;
import app.camera.core.bean.ImageItem;
import app.ui.panel.base.BasePanel;
import app.util.MiscUtils;
import app.util2.FilterNames;
import app.util2.ScreenUtil;

import com.valviria.flashcamera.R;

import razerdp.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class FilterPanel extends BasePanel {

    public RecyclerView recyclerView;
    public List<ImageItem> filters;
    public ColorTextAdapter adapter;
    public SeekBar seekBar;
    /**
     * Index in filters of the selected cell, or -1 before any tap.
     */
    public int selectedIndex = -1;

    public FilterPanel(Context context) {
        // recyclerView and seekBar are assigned only in onCreateContentView(). They must already be set before the
        // lines below use them.
        super(context);

        setWidth(ScreenUtil.getWidth());
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorBlack)));

        filters = new ArrayList<>();
        // Only names.length is used, not the strings in names. Index 0 becomes NONE and every
        // other index gets a name built from FILTER and i, so positions in the grid match the
        // positions the click listener passes to the host.
        for (int i = 0; i != FilterNames.names.length; i++) {
            ImageItem item = new ImageItem();
            item.name = i == 0 ? "NONE" : MiscUtils.concatInt("FILTER", i);
            filters.add(item);

        }

        // Four columns filled row by row. The two decorations draw divider lines both between rows
        // and between columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        adapter = new ColorTextAdapter(filters);
        recyclerView.setAdapter(adapter);

        // Listeners are attached last because they reach seekBar, adapter and filters through this
        // panel, and those must exist first.
        seekBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
        adapter.onItemClickListener = new FilterItemClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.panel_filter);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        seekBar = contentView.findViewById(R.id.seekBar);
        return contentView;
    }

}
