package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 5 photos.
 */
public class b_2 extends PuzzleLayout {

    public b_2(int theme) {
        super(1, 5, theme);
    }
}
