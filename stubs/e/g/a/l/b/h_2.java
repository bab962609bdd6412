package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 6 photos.
 */
public class h_2 extends PuzzleLayout {

    public h_2(int theme) {
        super(1, 6, theme);
    }
}
