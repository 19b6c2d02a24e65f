/*
 * Holds a PlaybackInfo and a reason, and when invoked passes the info's playWhenReady flag with
 * that reason to a Player.EventListener.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Forwards the stored playWhenReady value and reason to a player listener.
 */
public final class PlayWhenReadyChangedEvent implements ListenerSet.Event {
  /**
   * playWhenReady is read from this object on each invoke, not when the event is built.
   */
  public final PlaybackInfo playbackInfo;
  public final int reason;

  @Override
  public final void invoke(Object listener) {
    // The cast below throws ClassCastException if the listener is not a Player.EventListener.
    PlaybackInfo playbackInfo = this.playbackInfo;
    int reason = this.reason;
    ((Player.EventListener) listener).onPlayWhenReadyChanged(playbackInfo.playWhenReady, reason);
  }

  public PlayWhenReadyChangedEvent(PlaybackInfo playbackInfo, int i) {
    this.playbackInfo = playbackInfo;
    this.reason = i;
  }
}
