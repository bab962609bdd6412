package e.g.a.l.b;

import com.puzzle.library.PuzzleLayout;

/**
 * Part of the small replacement for the collage library (not served): the straight layouts of
 * 2 photos.
 */
public class j extends PuzzleLayout {

    public j(int theme) {
        super(1, 2, theme);
    }
}
