package com.puzzle.library.slant;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the slant layouts of
 * 3 photos.
 */
public class ThreeSlantLayout extends PuzzleLayout {

    public ThreeSlantLayout(int theme) {
        super(0, 3, theme);
    }
}
