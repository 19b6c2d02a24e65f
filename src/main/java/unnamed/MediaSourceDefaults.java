/*
 * Static helpers that return MediaSource's default answers: a single window, no initial timeline
 * and no tag. None of them reads its MediaSource argument.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceDefaults {
  public static boolean $default$isSingleWindow(MediaSource recursive) {
    return true;
  }

  @Nullable
  public static Timeline $default$getInitialTimeline(MediaSource recursive) {
    return null;
  }

  @Deprecated
  @Nullable
  public static Object $default$getTag(MediaSource recursive) {
    return null;
  }
}
