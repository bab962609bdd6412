package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 2 photos.
 */
public class TwoStraightLayout extends PuzzleLayout {

    public TwoStraightLayout(int theme) {
        super(1, 2, theme);
    }
}
