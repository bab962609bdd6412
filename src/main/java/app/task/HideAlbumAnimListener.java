/*
 * Hides the album list container when the album-hiding animation finishes, so the list stays
 * visible while the animation plays and then disappears completely.
 */
package app.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valviria.flashcamera.ui.activity.SelectPhotosActivity;

public class HideAlbumAnimListener extends AnimatorListenerAdapter {
  public final SelectPhotosActivity activity;

  public HideAlbumAnimListener(SelectPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    activity.rlRootViewAlbumItems.setVisibility(View.GONE);
  }
}
