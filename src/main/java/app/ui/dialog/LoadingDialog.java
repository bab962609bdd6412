/*
 * Dialog that shows an animated loading indicator and keeps it in step with the dialog: the
 * indicator starts after the dialog appears and stops after it is dismissed.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.valviria.flashcamera.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends AppCompatDialog {

    public AVLoadingIndicatorView indicator;
    public static LoadingDialog instance;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
        // The indicator is looked up in onCreate, which the Dialog framework runs during the first
        // show(), so it is set by this line.
        indicator.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        indicator = findViewById(R.id.avi);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        indicator.hide();
    }

}
