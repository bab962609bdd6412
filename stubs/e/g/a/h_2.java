package e.g.a;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Part of the small replacement for the collage library (not served): one piece of a puzzle, its
 * area in unit coordinates, its photo and how that photo is turned and mirrored.
 */
public class h_2 {

    public final PointF[] area;
    public Bitmap bitmap;
    public float rotation;
    public boolean flipHorizontal;
    public boolean flipVertical;

    public h_2(PointF[] area) {
        this.area = area;
    }
}
