/*
 * Static default bodies for Player.EventListener methods, each taking the listener as its first
 * argument. Two of them adapt newer callbacks to older ones: onIsLoadingChanged forwards to
 * onLoadingChanged, and the three-argument onTimelineChanged forwards to the four-argument form
 * with a manifest. The rest are empty, so an implementer that does not override a method gets no
 * effect.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public final class PlayerListenerDefaults {
    /**
     * Lets a listener that overrides only the deprecated onLoadingChanged still see loading
     * changes.
     */
    public static void $default$onIsLoadingChanged(Player.EventListener eventListener, boolean isLoading) {
        eventListener.onLoadingChanged(isLoading);
    }

    /**
     * The manifest comes from the only window when the timeline has exactly one; with zero or
     * several windows, null is passed.
     */
    public static void $default$onTimelineChanged(Player.EventListener eventListener, Timeline timeline, int reason) {
        Object manifest;
        if (timeline.getWindowCount() == 1) {
            // getWindow fills a fresh Window, and only its manifest is kept.
            manifest = timeline.getWindow(0, new Timeline.Window()).manifest;
        } else {
            manifest = null;
        }
        eventListener.onTimelineChanged(timeline, manifest, reason);
    }

    /**
     * Empty, so listeners see onEvents only if they override it.
     */
    public static void $default$onEvents(Player.EventListener eventListener, Player player, Player.Events events) {}

    public static void $default$onExperimentalOffloadSchedulingEnabledChanged(Player.EventListener eventListener, boolean enabled) {}

    public static void $default$onExperimentalSleepingForOffloadChanged(Player.EventListener eventListener, boolean sleeping) {}

    public static void $default$onIsPlayingChanged(Player.EventListener eventListener, boolean isPlaying) {}

    @Deprecated
    public static void $default$onLoadingChanged(Player.EventListener eventListener, boolean isLoading) {}

    public static void $default$onMediaItemTransition(Player.EventListener eventListener, MediaItem mediaItem, int reason) {}

    public static void $default$onPlayWhenReadyChanged(Player.EventListener eventListener, boolean playWhenReady, int reason) {}

    public static void $default$onPlaybackParametersChanged(Player.EventListener eventListener,
            PlaybackParameters playbackParameters) {}

    public static void $default$onPlaybackStateChanged(Player.EventListener eventListener, int state) {}

    public static void $default$onPlaybackSuppressionReasonChanged(Player.EventListener eventListener, int reason) {}

    public static void $default$onPlayerError(Player.EventListener eventListener, ExoPlaybackException error) {}

    @Deprecated
    public static void $default$onPlayerStateChanged(Player.EventListener eventListener, boolean playWhenReady, int state) {}

    public static void $default$onPositionDiscontinuity(Player.EventListener eventListener, int reason) {}

    public static void $default$onRepeatModeChanged(Player.EventListener eventListener, int repeatMode) {}

    @Deprecated
    public static void $default$onSeekProcessed(Player.EventListener eventListener) {}

    public static void $default$onShuffleModeEnabledChanged(Player.EventListener eventListener, boolean shuffleModeEnabled) {}

    public static void $default$onStaticMetadataChanged(Player.EventListener eventListener, List metadataList) {}

    @Deprecated
    public static void $default$onTimelineChanged(Player.EventListener eventListener, Timeline timeline, Object manifest, int reason) {}

    public static void $default$onTracksChanged(Player.EventListener eventListener, TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {}
}
