package e.g.a.l.a;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the slant layouts of
 * 2 photos.
 */
public class d_2 extends PuzzleLayout {

    public d_2(int theme) {
        super(0, 2, theme);
    }
}
