package com.puzzle.library;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small replacement for the collage library (not served): one arrangement of count
 * photos, each area a quad in unit coordinates (0..1 across the puzzle). Type 1 keeps the lines
 * between the areas straight, type 0 slants them.
 * <p>
 * The themes number the arrangements: first the photos in rows, for every way of splitting count
 * into rows, then the same splits as columns (less the two that equal a row split), and then all of
 * these again in a smaller frame. For example 3 photos give 4 row splits and 2 column splits.
 */
public class PuzzleLayout {

    public static final float SLANT = 0.08f;
    public static final float[][] FRAMES = {{1f, 1f}, {0.75f, 1f}, {1f, 0.75f}, {0.5f, 1f}, {1f, 0.5f}, {0.75f, 0.75f}};

    public final int type;
    public final int count;
    public final int theme;
    public final List<PointF[]> areas = new ArrayList<>();

    public PuzzleLayout(int type, int count, int theme) {
        this.type = type;
        this.count = count;
        this.theme = theme;
        int splits = 1 << (count - 1);
        int arrangements = splits + Math.max(0, splits - 2);
        int arrangement = theme % arrangements;
        boolean columns = arrangement >= splits;
        // bit i of the mask ends a row after photo i
        int mask = columns ? arrangement - splits + 1 : arrangement;
        float[] frame = FRAMES[theme / arrangements % FRAMES.length];
        float slant = type == 0 ? SLANT : 0f;

        List<Integer> rows = new ArrayList<>();
        int inRow = 0;
        for (int i = 0; i < count; i++) {
            inRow++;
            if (i == count - 1 || (mask & (1 << i)) != 0) {
                rows.add(inRow);
                inRow = 0;
            }
        }
        for (int r = 0; r < rows.size(); r++) {
            int n = rows.get(r);
            for (int j = 0; j < n; j++) {
                PointF[] quad = {
                        corner(j, n, r, rows.size(), slant),
                        corner(j + 1, n, r, rows.size(), slant),
                        corner(j + 1, n, r + 1, rows.size(), slant),
                        corner(j, n, r + 1, rows.size(), slant)};
                for (PointF p : quad) {
                    if (columns) {
                        p.set(p.y, p.x);
                    }
                    p.set((1 - frame[0]) / 2 + p.x * frame[0], (1 - frame[1]) / 2 + p.y * frame[1]);
                }
                areas.add(quad);
            }
        }
    }

    /**
     * Where vertical line j of a row of n meets horizontal line k of rowCount rows. Inner lines
     * lean by the slant; the outer ones are the puzzle's edges. A vertical line is x = a + b y,
     * a horizontal one y = c + d x.
     */
    private static PointF corner(int j, int n, int k, int rowCount, float slant) {
        boolean innerV = j > 0 && j < n;
        boolean innerH = k > 0 && k < rowCount;
        float a = (float) j / n + (innerV ? slant : 0);
        float b = innerV ? -2 * slant : 0;
        float c = (float) k / rowCount + (innerH ? slant : 0);
        float d = innerH ? -2 * slant : 0;
        float x = (a + b * c) / (1 - b * d);
        return new PointF(x, c + d * x);
    }
}
