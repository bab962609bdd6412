/*
 * Decodes every selected photo path into a bitmap for the puzzle screen and records a starting
 * rotation of 0 for each one. It then refreshes the puzzle from the UI thread.
 */
package app.task;

import android.graphics.Bitmap;

import com.valviria.flashcamera.ui.activity.PuzzleActivity;

public class PuzzleLoadTask implements Runnable {
  public final PuzzleActivity activity;

  public PuzzleLoadTask(PuzzleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // load bitmaps
    for (int i=0; i<activity.photoCount; i++) {
      final String path = activity.photoFiles.get(i).path;
      final Bitmap bitmap = PuzzleActivity.loadBitmapFor(activity, path);
      activity.bitmaps.add(bitmap);
      // degrees holds one angle per bitmap at the same index, and the rotate tool compares against
      // it later.
      activity.degrees.add(0);
    }
    // Views may only be changed on the UI thread, so the refresh is queued there through
    // puzzleView after every bitmap has been added.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.puzzleView.post(new Runnable() {
          @Override
          public void run() {
            PuzzleActivity.refreshPuzzle(activity);
          }
        });
      }
    });
  }
}
