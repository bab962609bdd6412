/*
 * Process-wide singleton holding a stack of activities. finishAll finishes each one in stack order
 * and then empties the stack.
 */
package app.util2;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static volatile ActivityStack instance;
    public Stack<Activity> stack = new Stack<>();

    /**
     * Double-checked locking creates one instance even under concurrent first calls; the volatile
     * field makes the new instance visible to other threads.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void finishAll() {
        try {
            for (Activity activity : stack) {
                activity.finish();
            }
            stack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
