package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 8 photos.
 */
public class a_2 extends PuzzleLayout {

    public a_2(int theme) {
        super(1, 8, theme);
    }
}
