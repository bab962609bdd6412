/*
 * Static holder for a shared fixed pool of ten threads, an application context and a status bar
 * height. It also offers helpers that read the default display's size in pixels. setContext must
 * be called before getHeight or getWidth, because both call into context directly.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScreenUtil {

  public static ExecutorService executor = Executors.newFixedThreadPool(10);
  public static Context context;
  public static int statusBarHeight;

  /**
   * Returns the current display height in pixels, as reported by the window manager's default
   * display.
   */
  public static int getHeight() {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  public static void setContext(Context context) {
    ScreenUtil.context = context;
  }

  /**
   * Returns the display width in pixels, read the same way as the height.
   */
  public static int getWidth() {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }
}
