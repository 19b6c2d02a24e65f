/*
 * Delivers a playback-state flag to audio-offload listeners: invoke reads sleepingForOffload from
 * the captured PlaybackInfo when the event fires and passes it to
 * onExperimentalSleepingForOffloadChanged.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SleepingForOffloadEvent implements ListenerSet.Event {
  public final PlaybackInfo playbackInfo;

  @Override
  public final void invoke(Object listener) {
    PlaybackInfo playbackInfo = this.playbackInfo;
    ((ExoPlayer.AudioOffloadListener) listener)
        .onExperimentalSleepingForOffloadChanged(playbackInfo.sleepingForOffload);
  }

  public SleepingForOffloadEvent(PlaybackInfo playbackInfo) {
    this.playbackInfo = playbackInfo;
  }

}
