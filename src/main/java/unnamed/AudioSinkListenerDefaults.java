/*
 * No-op static bodies for four AudioSink.Listener callbacks. Each one takes the listener as its
 * first argument and ignores every input.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkListenerDefaults {
  public static void $default$onPositionAdvancing(AudioSink.Listener _this, long playoutStartSystemTimeMs) {}
  public static void $default$onAudioSinkError(AudioSink.Listener _this, Exception audioSinkError) {}
  public static void $default$onOffloadBufferEmptying(AudioSink.Listener _this) {}
  public static void $default$onOffloadBufferFull(AudioSink.Listener _this, long bufferSize) {}
}
