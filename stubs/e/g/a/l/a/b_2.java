package e.g.a.l.a;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the slant layouts of
 * 1 photo.
 */
public class b_2 extends PuzzleLayout {

    public b_2(int theme) {
        super(0, 1, theme);
    }
}
