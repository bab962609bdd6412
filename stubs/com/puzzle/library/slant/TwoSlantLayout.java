package com.puzzle.library.slant;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the slant layouts of
 * 2 photos.
 */
public class TwoSlantLayout extends PuzzleLayout {

    public TwoSlantLayout(int theme) {
        super(0, 2, theme);
    }
}
