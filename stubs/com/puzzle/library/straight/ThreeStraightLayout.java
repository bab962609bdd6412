package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 3 photos.
 */
public class ThreeStraightLayout extends PuzzleLayout {

    public ThreeStraightLayout(int theme) {
        super(1, 3, theme);
    }
}
