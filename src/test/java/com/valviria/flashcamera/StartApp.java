/*
 * Launches the app as a launcher would: it resolves the launcher activity from the manifest,
 * builds it, lets 1500 ms of splash time pass, then builds whatever activity the splash started
 * and prints that screen's visible view tree. The print walk shows text views with text, card
 * views and the app's own views, with their sizes, indented by nesting.
 */
package com.valviria.flashcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mediastore.MediaStoreProvider;

/**
 * Starts the app in Robolectric from the manifest's launcher activity and prints what the screen
 * shows once the splash has passed. Run with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity matching MAIN and LAUNCHER for this package; with none, get(0)
        // throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName() + " with " + splash.getApplication().getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next class is read from the splash's started intent, so the printout follows
        // whatever screen the splash opens.
        Class<? extends Activity> homeClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(homeClass, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), "");
    }

    /**
     * Walks depth first; a view that is not visible hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Non-text views get empty text and pass the first check; a TextView with empty text is
        // not printed, and its children keep the current indent.
        if (!text.equals(" \"\"") && (view instanceof TextView || view.getClass().getName().startsWith("androidx.cardview")
                || view.getClass().getName().startsWith("com.valviria"))) {
            System.out.println(indent + view.getClass().getSimpleName() + text + " " + view.getWidth() + "x" + view.getHeight());
            // Only printed views deepen the indent, so children of skipped layouts line up under
            // the nearest printed parent.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
