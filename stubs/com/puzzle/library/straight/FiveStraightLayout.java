package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 5 photos.
 */
public class FiveStraightLayout extends PuzzleLayout {

    public FiveStraightLayout(int theme) {
        super(1, 5, theme);
    }
}
