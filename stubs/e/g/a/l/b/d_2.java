package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 9 photos.
 */
public class d_2 extends PuzzleLayout {

    public d_2(int theme) {
        super(1, 9, theme);
    }
}
