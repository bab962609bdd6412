package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 1 photo.
 */
public class OneStraightLayout extends PuzzleLayout {

    public OneStraightLayout(int theme) {
        super(1, 1, theme);
    }
}
