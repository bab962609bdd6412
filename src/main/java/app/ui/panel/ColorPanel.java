/*
 * Screen-wide popup, placed at the bottom relative to its anchor, that sets the background color
 * of a PuzzleActivity host. The base constructor builds the view and stores the picker before this
 * constructor sets it up. Each change the picker reports goes straight to applyColor. The two
 * buttons apply either solid white or the picker's current color. When the popup's context is not
 * a PuzzleActivity, every apply does nothing.
 */
package app.ui.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

import app.ui.panel.base.BasePanel;
import app.util2.ScreenUtil;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.PuzzleActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

import razerdp.basepopup.BasePopupWindow;

public class ColorPanel extends BasePanel implements View.OnClickListener {

    public ColorPicker colorPicker;

    /**
     * Counts confirm taps. It starts at 0 and is only ever incremented.
     */
    public int clickCount;

    public ColorPanel(Context context) {
        super(context);
        // colorPicker is assigned only in onCreateContentView(), so it must already be set when this constructor
        // reaches it.
        setWidth(ScreenUtil.getWidth());
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorBlack)));
        // The picker starts at the primary color, and the old color is not shown in its center, so
        // the center shows only the current pick.
        colorPicker.setColor(context.getResources().getColor(R.color.colorPrimary));
        colorPicker.setShowOldCenterColor(false);
        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // Each reported change is applied at once, with no confirm step.
                applyColorTo(ColorPanel.this, color);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.panel_color);
        // The layout must contain colorPicker, btn_confirm and btn_white. If an id is missing,
        // findViewById gives null and the calls on it throw.
        colorPicker = contentView.findViewById(R.id.colorPicker);

        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.btn_white).setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_white:
                // 0xFFFFFFFF is opaque white, with alpha, red, green and blue all 0xFF. It changes
                // only the host background and leaves the picker's selection as it was.
                applyColor(0xFFFFFFFF);
                break;
            case R.id.btn_confirm:
                // Applies the picker's current color again, so confirming works even when no
                // change event came first.
                applyColor(colorPicker.getColor());
                clickCount++;
                if (clickCount < 0) {
                    applyColor(Color.TRANSPARENT);
                }
                break;
        }
    }

    /**
     * Static bridge used by the anonymous listener. It gives the same result as calling
     * panel.applyColor(color).
     */
    public static void applyColorTo(ColorPanel panel, int color) {
        panel.applyColor(color);
    }

    /**
     * Final, so no subclass can override it. Only a PuzzleActivity context receives the color, and
     * for any other context the call has no effect.
     */
    public final void applyColor(int color) {
        if (getContext() instanceof PuzzleActivity) {
            ((PuzzleActivity) getContext()).setPuzzleBackground(color);
        }

    }

}
