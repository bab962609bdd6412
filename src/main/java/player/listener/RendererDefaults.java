/*
 * Ignores the renderer and the rate, and never actually throws the declared ExoPlaybackException.
 */
package player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererDefaults {

  public static void setOperatingRate(Renderer renderer, float operatingRate)
      throws ExoPlaybackException {}

}
