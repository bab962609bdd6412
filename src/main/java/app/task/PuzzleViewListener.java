/*
 * Keeps the puzzle screen's selection state in step with piece taps. A null piece means the
 * selection was cleared: the tool resets, both seek bars hide, and selectedIndex and selectedTool
 * become -1. A real piece shows the tool bar and stores its index.
 */
package app.task;

import android.view.View;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.PuzzleActivity;
import com.puzzle.library.PuzzlePiece;
import com.puzzle.library.PuzzleView;

public class PuzzleViewListener implements PuzzleView.OnPieceSelectedListener {
  public final PuzzleActivity activity;

  public PuzzleViewListener(PuzzleActivity activity) {
    this.activity = activity;
  }

  @Override public void onPieceSelected(PuzzlePiece piece, int index) {
    if (piece == null) {
      PuzzleActivity.selectTool(this.activity, R.id.tool_degree);
      activity.seekBarContainer.setVisibility(View.GONE);
      activity.degreeSeekBar.setVisibility(View.GONE);
      activity.selectedIndex = -1;
      activity.selectedTool = -1;
    } else {
      // Moving to a different piece sets selectedTool to -1, which the seek bar listener treats as
      // no tool, and hides the degree seek bar. Tapping the same piece again keeps the current
      // tool.
      if (activity.selectedIndex != index) {
        activity.selectedTool = -1;
        activity.highlightTool(R.id.tool_degree);
        activity.degreeSeekBar.setVisibility(View.GONE);
      }
      activity.seekBarContainer.setVisibility(View.VISIBLE);
      activity.selectedIndex = index;
    }
  }
}
