package com.puzzle.library.slant;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the slant layouts of
 * 1 photo.
 */
public class OneSlantLayout extends PuzzleLayout {

    public OneSlantLayout(int theme) {
        super(0, 1, theme);
    }
}
