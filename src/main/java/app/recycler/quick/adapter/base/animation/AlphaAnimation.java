/*
 * Holds an alpha of zero, fixed when the object is built.
 */
package app.recycler.quick.adapter.base.animation;

public class AlphaAnimation {

    public final float alpha;

    public AlphaAnimation() {
        this.alpha = 0.0F;
    }

}
