/*
 * One shared INSTANCE receives audio focus changes, and its callback only reads
 * SoundPoolFactory.activeStreamId into a local.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  public static final AudioFocusListener INSTANCE = new AudioFocusListener();

  @Override
  public final void onAudioFocusChange(int focusChange) {
    int streamId = SoundPoolFactory.activeStreamId;
  }
}
