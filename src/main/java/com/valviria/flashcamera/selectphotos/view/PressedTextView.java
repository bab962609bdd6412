/*
 * Animates the text view's scale up to pressedScale when it is pressed and back to 1 when it is
 * released. One AnimatorSet, created on the first state change, is reused for both directions. A
 * release is animated only when the last recorded state was a press, so repeated release calls do
 * not replay the shrink.
 */
package com.valviria.flashcamera.selectphotos.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PressedTextView extends AppCompatTextView {
    public float pressedScale = 1.1f;
    // 1 = pressed, 2 = released animation already started
    public int pressState = 1;
    /**
     * Shared by press and release; any running animation is cancelled before the set is replayed
     * with new animators.
     */
    public AnimatorSet animatorSet;
    public PressedTextView(Context context) {
        super(context);
    }

    public PressedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressed()) {
            pressState = 1;
            ObjectAnimator animatorX;
            ObjectAnimator animatorY;
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                // The 5 ms duration applies to every child animator this set plays, so the scale
                // change is almost immediate.
                animatorSet.setDuration(5);
            }
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
           // Each press animation starts from 1 whatever the current scale is, so a press that
           // interrupts a release first jumps back to 1.
           animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, pressedScale);
            animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, pressedScale);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.start();
        } else {
            // After one release sets pressState to 2, later releases return here until the next
            // press resets it to 1.
            if(pressState != 1){
                return;
            }
            pressState = 2;
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(5);
            }
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", pressedScale, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", pressedScale, 1f);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.start();
        }
    }


    /**
     * Only affects animations started after this call.
     */
    public void setPressedScale(float scale) {
        this.pressedScale = scale;
    }
}
