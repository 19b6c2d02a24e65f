/*
 * Carries a playback state and track selections to listeners through ListenerSet, which hands each
 * registered listener to invoke to report a change of tracks.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TracksChangedEvent implements ListenerSet.Event {
    public final PlaybackInfo playbackInfo;
    public final TrackSelectionArray trackSelections;

    public TracksChangedEvent(PlaybackInfo playbackInfo, TrackSelectionArray trackSelectionArray) {
        this.playbackInfo = playbackInfo;
        this.trackSelections = trackSelectionArray;
    }

    /**
     * Every listener must be a Player.EventListener, or the cast throws; the track groups are read
     * from playbackInfo when each call happens.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.EventListener) listener).onTracksChanged(this.playbackInfo.trackGroups, this.trackSelections);
    }
}
