/*
 * Wraps a playback snapshot as a listener-set event that reports its loading flag through
 * onIsLoadingChanged.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Passes the playback info's loading flag to each player listener.
 */
public final class IsLoadingEvent implements ListenerSet.Event {
    /**
     * The loading flag is read from this object each time invoke runs.
     */
    public final PlaybackInfo playbackInfo;

    /**
     * Each listener must be a Player.EventListener, or the cast fails.
     */
    @Override
    public final void invoke(Object object) {
        ((Player.EventListener)object).onIsLoadingChanged(this.playbackInfo.isLoading);
    }

    public IsLoadingEvent(PlaybackInfo playbackInfo) {
        super();
        this.playbackInfo = playbackInfo;
    }
}
