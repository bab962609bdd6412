package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the loading indicator library (not served): a quarter arc that turns while the
 * indicator is shown. show() shows and starts it, hide() stops and hides it.
 */
public class AVLoadingIndicatorView extends View {

    public boolean started;
    public float angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * Shows and hides at once; the real view delays showing and keeps a shown indicator up a
     * minimum time.
     */
    public void show() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        started = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(bounds, angle, 90, false, paint);
        if (started) {
            angle = (angle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
