package com.puzzle.library.straight;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 8 photos.
 */
public class EightStraightLayout extends PuzzleLayout {

    public EightStraightLayout(int theme) {
        super(1, 8, theme);
    }
}
