/*
 * A bar that keeps currentDegrees clamped to minDegrees..maxDegrees and draws it as a tick on a
 * line. A drag across the full view width moves the value by the whole range from its touch-down
 * value, and onScroll fires only when the clamped value changes.
 */
package com.puzzle.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Part of the small replacement for the collage library (not served): a bar that shows a value
 * in its range. A drag across the whole width moves the value through the whole range, and the
 * listener hears the drag start, every new value and the drag end.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    public int minDegrees = -360;
    public int maxDegrees = 360;
    public int currentDegrees;
    public float downX;
    public int downDegrees;
    public ScrollingListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                if (listener != null) {
                    listener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int previous = currentDegrees;
                setCurrentDegrees(downDegrees + Math.round((event.getX() - downX) * (maxDegrees - minDegrees) / Math.max(1, getWidth())));
                if (listener != null && currentDegrees != previous) {
                    listener.onScroll(currentDegrees);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() * 0.75f;
        canvas.drawLine(0, middle, getWidth(), middle, paint);
        float x = getWidth() * (currentDegrees - minDegrees) / (float) Math.max(1, maxDegrees - minDegrees);
        canvas.drawLine(x, middle - 8, x, middle + 8, paint);
        canvas.drawText(String.valueOf(currentDegrees), getWidth() / 2f, getHeight() * 0.45f, paint);
    }
}
