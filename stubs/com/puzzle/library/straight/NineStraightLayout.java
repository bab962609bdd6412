package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 9 photos.
 */
public class NineStraightLayout extends PuzzleLayout {

    public NineStraightLayout(int theme) {
        super(1, 9, theme);
    }
}
