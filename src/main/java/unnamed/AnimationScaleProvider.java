/*
 * Reads the system animator duration scale and returns 1, meaning normal speed, when the setting
 * is missing or the platform is older than API 16.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimationScaleProvider {
  public float getAnimatorDurationScale(@NonNull ContentResolver resolver) {
    // From API 17 the setting lives in Settings.Global. On API 16 only, it is read from
    // Settings.System.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return Settings.Global.getFloat(resolver,
              Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
      return Settings.System.getFloat(resolver,
              Settings.System.ANIMATOR_DURATION_SCALE, 1f);
    }
    return 1f;
  }
}
