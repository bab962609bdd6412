/*
 * Shows short messages as toasts near the bottom of the screen, using one shared custom view. init
 * must run first, because it sets the context and inflates the view whose TextView show writes to.
 * show can be called from any thread. Each new toast cancels the previous one.
 */
package app.util2;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valviria.flashcamera.R;

public class ToastUtil {

  public static Context context;
  public static int initCount;
  public static Toast toast;
  public static View view;
  public static TextView textView;

  public static void init(Context context) {
    initCount++;
    if (initCount < 0) {
      ToastUtil.show("");
    }
    ToastUtil.context = context;
    // One view is inflated here and reused by every toast that follows.
    view = View.inflate(ToastUtil.context, R.layout.view_toast, null);
    textView = view.findViewById(R.id.tv_title);
  }

  public static void show(final CharSequence text) {
    // Off the main thread, the work is posted to textView, which runs it on the UI thread where
    // views may be changed.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      textView.setText(text);
      showToast(text, Toast.LENGTH_SHORT);
    } else {
      textView.post(new Runnable() {
        @Override
        public void run() {
          textView.setText(text);
          showToast(text, Toast.LENGTH_SHORT);
        }
      });
    }
  }

  public static void showToast(CharSequence text, int duration) {
    // A null text shows nothing.
    if (text == null) {
      return;
    }
    // Cancelling the visible toast lets a new message replace it at once instead of waiting in the
    // queue.
    if (toast != null) {
      toast.cancel();
      toast = null;
    }
    toast = Toast.makeText(context, text, duration);

    float scale = context.getResources().getDisplayMetrics().density;
    // Converts 50 dp to whole pixels, rounding to the nearest. At density 2.0 that is 50 * 2 + 0.5
    // = 100.5, truncated to 100 px above the bottom edge.
    int paddingInDp = (int) (50 * scale + 0.5f);

    toast.setGravity(Gravity.BOTTOM, 0, paddingInDp);

    toast.setView(view);
    toast.show();
  }
}
