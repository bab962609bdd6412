package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 4 photos.
 */
public class FourStraightLayout extends PuzzleLayout {

    public FourStraightLayout(int theme) {
        super(1, 4, theme);
    }
}
