/*
 * Schedules one alarm. It uses exact delivery through setExact only when both version checks
 * report API level 19 or above, and the plain set call otherwise.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import org.linphone.mediastream.Version;

public class AlarmUtils {
  public static void scheduleAlarm(
      AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
    if (Version.sdkAboveOrEqual(19)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        alarmManager.setExact(type, triggerAtMillis, operation);
      } else {
        // Reached only when the two version checks disagree.
        alarmManager.set(type, triggerAtMillis, operation);
      }
    } else {
      alarmManager.set(type, triggerAtMillis, operation);
    }
  }
}
