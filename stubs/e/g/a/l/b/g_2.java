package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 7 photos.
 */
public class g_2 extends PuzzleLayout {

    public g_2(int theme) {
        super(1, 7, theme);
    }
}
