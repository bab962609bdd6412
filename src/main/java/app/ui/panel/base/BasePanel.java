package app.ui.panel.base;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shared base for the app's panels: the content view that onCreateContentView() builds is set right after the
 * context is passed up, so the subclass constructors can read the views it found.
 */
abstract public class BasePanel extends BasePopupWindow {

    public BasePanel(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public abstract View onCreateContentView();

}
