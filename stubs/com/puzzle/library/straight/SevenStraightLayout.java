package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 7 photos.
 */
public class SevenStraightLayout extends PuzzleLayout {

    public SevenStraightLayout(int theme) {
        super(1, 7, theme);
    }
}
