/*
 * Holds forty static methods named after AnalyticsListener callbacks, and every one has an empty
 * body. Each takes the listener as an extra first argument, followed by that callback's own
 * arguments. A call ignores all its arguments, reads and writes no state, and returns at once, so
 * a caller that delegates here gets no effect. The class has no fields and shares no state between
 * calls, so the methods may be called in any order and any number of times.
 */
package player.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

public final class AnalyticsListenerDefaults {

  /**
   * Neither playWhenReady nor playbackState is read, so the call has no effect whatever state is
   * reported.
   */
  public static void onPlayerStateChanged(AnalyticsListener listener, EventTime eventTime,
                                          boolean playWhenReady, int playbackState) {

  }

  public static void onTimelineChanged(AnalyticsListener listener, EventTime eventTime,
                                       int reason) {

  }

  /**
   * reason is ignored, as is eventTime, so every kind of discontinuity is treated alike.
   */
  public static void onPositionDiscontinuity(AnalyticsListener listener, EventTime eventTime,
                                             int reason) {

  }

  /**
   * Seek start and onSeekProcessed below are separate no-ops. Since no state is kept, calling one
   * without the other leaves nothing unbalanced.
   */
  public static void onSeekStarted(AnalyticsListener listener, EventTime eventTime) {

  }

  public static void onSeekProcessed(AnalyticsListener listener, EventTime eventTime) {

  }

  /**
   * playbackParameters may be any value, including null, because the body never dereferences it.
   */
  public static void onPlaybackParametersChanged(AnalyticsListener listener, EventTime eventTime,
                                                 PlaybackParameters playbackParameters) {

  }

  public static void onRepeatModeChanged(AnalyticsListener listener, EventTime eventTime,
                                         int repeatMode) {

  }

  public static void onShuffleModeChanged(AnalyticsListener listener, EventTime eventTime,
                                          boolean shuffleModeEnabled) {

  }

  public static void onLoadingChanged(AnalyticsListener listener, EventTime eventTime,
                                      boolean isLoading) {

  }

  /**
   * The error is neither rethrown nor stored, and the method returns normally.
   */
  public static void onPlayerError(AnalyticsListener listener, EventTime eventTime,
                                   ExoPlaybackException error) {

  }

  public static void onTracksChanged(AnalyticsListener listener, EventTime eventTime,
                                     TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

  }

  /**
   * onLoadStarted, onLoadCompleted, onLoadCanceled and onLoadError all take loadEventInfo and
   * mediaLoadData. None of the four reads them, so a start does not need a matching end.
   */
  public static void onLoadStarted(AnalyticsListener listener, EventTime eventTime,
                                   LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

  }

  public static void onLoadCompleted(AnalyticsListener listener, EventTime eventTime,
                                     LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

  }

  public static void onLoadCanceled(AnalyticsListener listener, EventTime eventTime,
                                    LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

  }

  /**
   * error and wasCanceled are both ignored. A failed load has the same lack of effect as a
   * completed one, and the method declares no exception.
   */
  public static void onLoadError(AnalyticsListener listener, EventTime eventTime,
                                 LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                 IOException error, boolean wasCanceled) {

  }

  public static void onDownstreamFormatChanged(AnalyticsListener listener, EventTime eventTime,
                                               MediaLoadData mediaLoadData) {

  }

  public static void onUpstreamDiscarded(AnalyticsListener listener, EventTime eventTime,
                                         MediaLoadData mediaLoadData) {

  }

  public static void onMediaPeriodCreated(AnalyticsListener listener, EventTime eventTime) {

  }

  public static void onMediaPeriodReleased(AnalyticsListener listener, EventTime eventTime) {

  }

  public static void onReadingStarted(AnalyticsListener listener, EventTime eventTime) {

  }

  /**
   * The three bandwidth numbers are never combined or divided, so zero or negative values cause no
   * arithmetic error here.
   */
  public static void onBandwidthEstimate(AnalyticsListener listener, EventTime eventTime,
                                         int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

  }

  /**
   * width and height are not checked, so zero or negative sizes are accepted.
   */
  public static void onSurfaceSizeChanged(AnalyticsListener listener, EventTime eventTime,
                                          int width, int height) {

  }

  public static void onMetadata(AnalyticsListener listener, EventTime eventTime,
                                Metadata metadata) {

  }

  public static void onDecoderEnabled(AnalyticsListener listener, EventTime eventTime,
                                      int trackType, DecoderCounters decoderCounters) {

  }

  /**
   * decoderName may be null or empty because nothing reads it. initializationDurationMs is not
   * range-checked.
   */
  public static void onDecoderInitialized(AnalyticsListener listener, EventTime eventTime,
                                          int trackType, String decoderName, long initializationDurationMs) {

  }

  public static void onDecoderInputFormatChanged(AnalyticsListener listener, EventTime eventTime,
                                                 int trackType, Format format) {

  }

  public static void onDecoderDisabled(AnalyticsListener listener, EventTime eventTime,
                                       int trackType, DecoderCounters decoderCounters) {

  }

  /**
   * audioSessionId is not kept, so a later call sees no trace of this one.
   */
  public static void onAudioSessionId(AnalyticsListener listener, EventTime eventTime,
                                      int audioSessionId) {

  }

  public static void onAudioAttributesChanged(AnalyticsListener listener, EventTime eventTime,
                                              AudioAttributes audioAttributes) {

  }

  public static void onVolumeChanged(AnalyticsListener listener, EventTime eventTime, float volume) {

  }

  /**
   * The underrun sizes and times are ignored, and no counter is kept, so repeated underruns do not
   * add up.
   */
  public static void onAudioUnderrun(AnalyticsListener listener, EventTime eventTime,
                                     int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

  }

  public static void onDroppedVideoFrames(AnalyticsListener listener, EventTime eventTime,
                                          int droppedFrames, long elapsedMs) {

  }

  /**
   * unappliedRotationDegrees and pixelWidthHeightRatio are not applied to any view.
   */
  public static void onVideoSizeChanged(AnalyticsListener listener, EventTime eventTime, int width,
                                        int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

  }

  public static void onRenderedFirstFrame(AnalyticsListener listener, EventTime eventTime,
                                          Surface surface) {

  }

  public static void onDrmKeysLoaded(AnalyticsListener listener, EventTime eventTime) {

  }

  /**
   * The exception, of any type, is neither thrown nor stored, and the call returns normally.
   */
  public static void onDrmSessionManagerError(AnalyticsListener listener, EventTime eventTime,
                                              Exception e) {

  }

  public static void onDrmKeysRestored(AnalyticsListener listener, EventTime eventTime) {

  }

  public static void onDrmKeysRemoved(AnalyticsListener listener, EventTime eventTime) {

  }

  public static void onDrmSessionAcquired(AnalyticsListener listener, EventTime eventTime) {

  }

  /**
   * Like the four DRM key and session methods above it that take only two arguments, this takes
   * only the listener and eventTime, and it ignores both.
   */
  public static void onDrmSessionReleased(AnalyticsListener listener, EventTime eventTime) {

  }

}
