package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 1 photo.
 */
public class f_2 extends PuzzleLayout {

    public f_2(int theme) {
        super(1, 1, theme);
    }
}
