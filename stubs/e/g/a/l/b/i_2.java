package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 3 photos.
 */
public class i_2 extends PuzzleLayout {

    public i_2(int theme) {
        super(1, 3, theme);
    }
}
