/*
 * Carries a playback-info snapshot to the listeners of a ListenerSet: invoke casts each listener
 * to Player.EventListener and hands it the snapshot's playback parameters.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackParametersEvent implements ListenerSet.Event {
    public PlaybackParametersEvent(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public final PlaybackInfo playbackInfo;

    /**
     * A listener that is not a Player.EventListener makes the cast throw a ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.EventListener) listener).onPlaybackParametersChanged(this.playbackInfo.playbackParameters);
    }
}
