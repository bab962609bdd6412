/*
 * Shrinks the image view to pressedScale while it is pressed and restores full size when it is
 * released, setting the scale directly on each setPressed call with no animation.
 */
package com.valviria.flashcamera.selectphotos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {

    public float pressedScale = 0.97f;

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Reads the state back through isPressed after the superclass stores it; with the default
        // 0.97, a pressed 200 px view draws at 194 px.
        if (isPressed()) {
            setScaleX(pressedScale);
            setScaleY(pressedScale);
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
    }


    /**
     * Takes effect on the next setPressed call and leaves the current scale unchanged.
     */
    public void setScaleSize(float scale) {
        pressedScale = scale;
    }
}
