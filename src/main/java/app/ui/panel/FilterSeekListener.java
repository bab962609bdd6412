/*
 * Passes every seek bar progress change to onFilterChanged on a BaseFilterActivity host. That
 * includes changes made in code, such as the reset to 100. Other contexts are ignored.
 */
package app.ui.panel;

import android.widget.SeekBar;

import com.valviria.flashcamera.ui.activity.base.BaseFilterActivity;

public class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FilterPanel panel;

    public FilterSeekListener(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (panel.getContext() instanceof BaseFilterActivity) {
            ((BaseFilterActivity) panel.getContext()).onFilterChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
