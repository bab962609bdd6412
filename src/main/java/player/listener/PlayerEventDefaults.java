/*
 * Holds ten static methods named after Player.EventListener callbacks, each with an empty body.
 * Each takes the listener first, then that callback's own arguments. No body reads its arguments
 * or any field, so calls change nothing and may come in any order.
 */
package player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class PlayerEventDefaults {

  /**
   * manifest may be null or of any type. Like timeline and reason, it is never read.
   */
  public static void onTimelineChanged(Player.EventListener listener, Timeline timeline,
                                       Object manifest, int reason) {}

  public static void onTracksChanged(Player.EventListener listener, TrackGroupArray trackGroups,
                                     TrackSelectionArray trackSelections) {}

  public static void onLoadingChanged(Player.EventListener listener, boolean isLoading) {}

  public static void onPlayerStateChanged(Player.EventListener listener, boolean playWhenReady,
                                          int playbackState) {}

  public static void onRepeatModeChanged(Player.EventListener listener, int repeatMode) {}

  public static void onShuffleModeEnabledChanged(Player.EventListener listener, boolean shuffleModeEnabled) {}

  /**
   * The playback error is not rethrown, and the method returns normally.
   */
  public static void onPlayerError(Player.EventListener listener, ExoPlaybackException error) {}

  public static void onPositionDiscontinuity(Player.EventListener listener,
                                             int reason) {}

  public static void onPlaybackParametersChanged(Player.EventListener listener,
                                                 PlaybackParameters playbackParameters) {}

  public static void onSeekProcessed(Player.EventListener listener) {}

}
