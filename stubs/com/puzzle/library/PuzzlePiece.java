package com.puzzle.library;

import android.graphics.Bitmap;
import android.graphics.PointF;

/**
 * Part of the small replacement for the collage library (not served): one piece of a puzzle, its
 * area in unit coordinates, its photo and how that photo is turned and mirrored.
 */
public class PuzzlePiece {

    public final PointF[] area;
    public Bitmap bitmap;
    public float rotation;
    public boolean flipHorizontal;
    public boolean flipVertical;

    public PuzzlePiece(PointF[] area) {
        this.area = area;
    }
}
