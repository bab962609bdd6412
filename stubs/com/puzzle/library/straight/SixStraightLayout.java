package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 6 photos.
 */
public class SixStraightLayout extends PuzzleLayout {

    public SixStraightLayout(int theme) {
        super(1, 6, theme);
    }
}
