package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 4 photos.
 */
public class c_2 extends PuzzleLayout {

    public c_2(int theme) {
        super(1, 4, theme);
    }
}
