/*
 * Bridges ExoPlayer analytics callbacks to a VideoPlayerHolder. Just three callbacks act. The
 * first rendered frame and video size changes are forwarded to the holder's listener. Player state
 * changes are compared with the holder's cached playWhenReady and playbackState and forwarded only
 * when they differ, and the first ready state is also marked once. Every other override calls the
 * interface's default body, which in ExoPlayer's AnalyticsListener is empty, so those events reach
 * no part of the holder. The holder's player and listener are dereferenced without checks, so they
 * must be set before the player emits events.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.List;

public class PlayerAnalyticsListener implements AnalyticsListener {

    /**
     * Shared with the holder: this listener reads its player and listener and writes its
     * playWhenReady, playbackState and firstFrameRendered fields, so the cached pair always holds
     * the last state this listener forwarded.
     */
    public final VideoPlayerHolder playerState;

    public PlayerAnalyticsListener(VideoPlayerHolder player) {
        this.playerState = player;
    }


    /**
     * Play-when-ready changes are not acted on here; onPlayerStateChanged below gets the same flag
     * by polling the player.
     */
    @Override
    public void onPlayWhenReadyChanged(@NonNull EventTime eventTime, boolean playWhenReady, int reason) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason);
    }

    /**
     * Playback state transitions are likewise left to onPlayerStateChanged; if both methods
     * forwarded, the listener could see each transition twice.
     */
    @Override
    public void onPlaybackStateChanged(@NonNull EventTime eventTime, int state) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, state);
    }

    /**
     * Playback errors go nowhere: none of the three forwarding methods receives them, so
     * playerState.listener never hears of an error through this class.
     */
    @Override
    public void onPlayerError(@NonNull EventTime eventTime, @NonNull ExoPlaybackException cause) {
        AnalyticsListener.super.onPlayerError(eventTime, cause);
    }

    /**
     * Seeks and other position jumps are not reported to the holder.
     */
    @Override
    public void onPositionDiscontinuity(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull EventTime eventTime, @NonNull PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    /**
     * Forwards without checking firstFrameRendered, so the listener hears of every
     * rendered-first-frame event the player reports, apart from the onFirstFrame call below; the
     * output and render time are dropped.
     */
    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @Nullable Object output, long renderTimeMs) {
        this.playerState.listener.onRenderedFirstFrame();
    }

    @Override
    public void onIsPlayingChanged(@NonNull EventTime eventTime, boolean isPlaying) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, isPlaying);
    }

    @Override
    public void onPlayerStateChanged(@NonNull EventTime eventTime, boolean playWhenReady, int playbackState) {

        // Both values are polled from the player rather than taken from the parameters, so the
        // listener gets the player's values as they stand when this callback runs.
        int state = this.playerState.player.getPlaybackState();
        boolean whenReady = this.playerState.player.getPlayWhenReady();

        // The listener is told only when either value differs from the cached pair. Example:
        // cached (true, STATE_BUFFERING) and player now (true, STATE_READY) gives one
        // onStateChanged(true, STATE_READY) and the cache becomes that pair; a repeat callback
        // with the same pair forwards nothing.
        if (this.playerState.playWhenReady != whenReady || this.playerState.playbackState != state) {

            this.playerState.listener.onStateChanged(whenReady, state);
            // The cache is written after the listener call, so if onStateChanged throws, the old
            // pair stays and the next callback notifies again.
            this.playerState.playWhenReady = whenReady;
            this.playerState.playbackState = state;
        }

        // Unlike the check above, this tests the callback's playbackState parameter, not the
        // polled value; onFirstFrame runs at most once while firstFrameRendered stays true.
        if (!this.playerState.firstFrameRendered && playbackState == Player.STATE_READY) {

            // The flag is set before onFirstFrame is called, so a state callback re-entered from
            // inside onFirstFrame cannot trigger it a second time.
            this.playerState.firstFrameRendered = true;
            this.playerState.onFirstFrame();
        }
    }

    /**
     * Suppression reasons, loading flags, seeks and timeline or media item changes, down to
     * onMediaItemTransition, all fall through to the default bodies.
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(@NonNull EventTime eventTime, int playbackSuppressionReason) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason);
    }

    @Override
    public void onIsLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, isLoading);
    }

    @Override
    public void onLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onLoadingChanged(eventTime, isLoading);
    }

    @Override
    public void onSeekStarted(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    public void onSeekProcessed(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onSeekProcessed(eventTime);
    }

    @Override
    public void onTimelineChanged(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }

    @Override
    public void onMediaItemTransition(@NonNull EventTime eventTime, @Nullable MediaItem mediaItem, int reason) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason);
    }

    /**
     * Static metadata and track changes also go to the defaults; the deprecation warning is
     * suppressed only for the track-selection variant.
     */
    @Override
    public void onStaticMetadataChanged(EventTime eventTime, List<Metadata> metadataList) {
        AnalyticsListener.super.onStaticMetadataChanged(eventTime, metadataList);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onTracksChanged(@NonNull EventTime eventTime, @NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        AnalyticsListener.super.onTracksChanged(eventTime, trackGroups, trackSelections);
    }

    /**
     * Load lifecycle callbacks, including onLoadError with its IOException and wasCanceled flag,
     * leave the holder untouched, so load failures are not surfaced by this class.
     */
    @Override
    public void onLoadStarted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadCompleted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadCanceled(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    /**
     * Format and upstream-discard notices for loaded media are ignored.
     */
    @Override
    public void onDownstreamFormatChanged(@NonNull EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onUpstreamDiscarded(@NonNull EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    /**
     * Timed metadata from the stream is not read.
     */
    @Override
    public void onMetadata(@NonNull EventTime eventTime, @NonNull Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    /**
     * Decoder enable, init, format and disable events for any track type fall through, and the
     * counters and timings they carry are discarded.
     */
    @Override
    public void onDecoderEnabled(@NonNull EventTime eventTime, int trackType, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onDecoderEnabled(eventTime, trackType, decoderCounters);
    }

    @Override
    public void onDecoderInitialized(@NonNull EventTime eventTime, int trackType, @NonNull String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onDecoderInitialized(eventTime, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void onDecoderInputFormatChanged(@NonNull EventTime eventTime, int trackType, @NonNull Format format) {
        AnalyticsListener.super.onDecoderInputFormatChanged(eventTime, trackType, format);
    }

    @Override
    public void onDecoderDisabled(@NonNull EventTime eventTime, int trackType, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onDecoderDisabled(eventTime, trackType, decoderCounters);
    }

    /**
     * Audio callbacks from here to onAudioEnabled, sink errors included, go to the defaults; the
     * two onAudioInputFormatChanged overloads differ only in the DecoderReuseEvaluation argument
     * and are handled alike.
     */
    @Override
    public void onAudioSessionIdChanged(@NonNull EventTime eventTime, int audioSessionId) {
        AnalyticsListener.super.onAudioSessionIdChanged(eventTime, audioSessionId);
    }

    @Override
    public void onAudioAttributesChanged(@NonNull EventTime eventTime, @NonNull AudioAttributes audioAttributes) {
        AnalyticsListener.super.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    @Override
    public void onAudioSinkError(@NonNull EventTime eventTime, @NonNull Exception audioSinkError) {
        AnalyticsListener.super.onAudioSinkError(eventTime, audioSinkError);
    }

    /**
     * An underrun reports the buffer size, its duration and the time since the last feed; none of
     * it is recorded.
     */
    @Override
    public void onAudioUnderrun(@NonNull EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void onAudioInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format);
    }

    @Override
    public void onAudioInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onAudioPositionAdvancing(@NonNull EventTime eventTime, long playoutStartSystemTimeMs) {
        AnalyticsListener.super.onAudioPositionAdvancing(eventTime, playoutStartSystemTimeMs);
    }

    @Override
    public void onAudioDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onAudioDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onAudioEnabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioEnabled(eventTime, decoderCounters);
    }

    /**
     * DRM session and key events, including onDrmSessionManagerError, are not forwarded, so DRM
     * failures do not reach the holder's listener from here.
     */
    @Override
    public void onDrmSessionAcquired(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmKeysLoaded(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onDrmSessionManagerError(@NonNull EventTime eventTime, @NonNull Exception error) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, error);
    }

    @Override
    public void onDrmKeysRestored(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onDrmSessionReleased(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    /**
     * Dropped-frame counts and frame processing offsets are not tracked.
     */
    @Override
    public void onDroppedVideoFrames(@NonNull EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public void onVideoFrameProcessingOffset(@NonNull EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount);
    }

    /**
     * Video decoder lifecycle and input format changes fall through, with both
     * onVideoInputFormatChanged overloads treated alike.
     */
    @Override
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void onVideoInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }

    @Override
    public void onVideoInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onVideoDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onVideoDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onVideoEnabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters);
    }

    /**
     * Only width and height reach the listener; unappliedRotationDegrees and pixelWidthHeightRatio
     * are dropped, so a rotated or non-square-pixel stream is reported with its decoded dimensions
     * as they are.
     */
    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        VideoPlayerHolder videoPlayerHolder = this.playerState;
        videoPlayerHolder.listener.onVideoSizeChanged(width, height);
    }

    /**
     * Volume, repeat and shuffle mode changes are not mirrored into the holder.
     */
    @Override
    public void onVolumeChanged(@NonNull EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }

    @Override
    public void onRepeatModeChanged(@NonNull EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
    }

    @Override
    public void onShuffleModeChanged(@NonNull EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
    }

    /**
     * Surface size is separate from the video size above and is ignored.
     */
    @Override
    public void onSurfaceSizeChanged(@NonNull EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
    }

    @Override
    public void onSkipSilenceEnabledChanged(@NonNull EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
    }

    /**
     * Bandwidth estimates are discarded.
     */
    @Override
    public void onBandwidthEstimate(@NonNull EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }

    /**
     * The batched onEvents callback also falls through, so no logic here depends on seeing several
     * events together.
     */
    @Override
    public void onEvents(@NonNull Player player, @NonNull Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

}
