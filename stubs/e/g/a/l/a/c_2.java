package e.g.a.l.a;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the slant layouts of
 * 3 photos.
 */
public class c_2 extends PuzzleLayout {

    public c_2(int theme) {
        super(0, 3, theme);
    }
}
