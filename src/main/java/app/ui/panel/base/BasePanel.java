package app.ui.panel.base;

import android.content.Context;

import i.a.i_2;

/**
 * Shared base for the app's panels; it adds nothing beyond passing the context up.
 */
abstract public class BasePanel extends i_2 {

    public BasePanel(Context context) {
        super(context);
    }

}
