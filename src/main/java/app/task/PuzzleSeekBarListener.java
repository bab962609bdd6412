package app.task;

import com.valviria.flashcamera.ui.activity.PuzzleActivity;
import com.puzzle.library.DegreeSeekBar;

/**
 * Holds the activity, but both callbacks leave seek bar events unhandled.
 */
public class PuzzleSeekBarListener implements DegreeSeekBar.a_2 {
  public final PuzzleActivity activity;

  public PuzzleSeekBarListener(PuzzleActivity activity) {
    this.activity = activity;
  }

  @Override public void a() {

  }

  @Override public void b() {

  }
}
