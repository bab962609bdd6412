package app.task;

import com.valviria.flashcamera.ui.activity.PuzzleActivity;
import com.puzzle.library.DegreeSeekBar;

/**
 * Applies each dragged value to the selected tool; the start and end of a drag need nothing.
 */
public class PuzzleSeekBarListener implements DegreeSeekBar.ScrollingListener {
  public final PuzzleActivity activity;

  public PuzzleSeekBarListener(PuzzleActivity activity) {
    this.activity = activity;
  }

  @Override public void onScrollStart() {

  }

  @Override public void onScrollEnd() {

  }

  /**
   * Padding (tool 0) and corner radius (tool 1) take the value as it is; rotation (tool 2) turns
   * the selected piece by the difference and keeps the new angle in degrees.
   */
  @Override public void onScroll(int currentDegrees) {
    switch (activity.selectedTool) {
      case 0:
        activity.puzzleView.setPiecePadding(currentDegrees);
        break;
      case 1:
        activity.puzzleView.setPieceRadian(currentDegrees);
        break;
      case 2:
        if (activity.selectedIndex >= 0) {
          activity.puzzleView.rotate(currentDegrees - activity.degrees.get(activity.selectedIndex));
          activity.degrees.set(activity.selectedIndex, currentDegrees);
        }
        break;
      default:
        break;
    }
  }
}
