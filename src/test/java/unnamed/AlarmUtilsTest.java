/*
 * Verifies that AlarmUtils.scheduleAlarm registers the pending intent with the alarm manager at
 * the given trigger time and type, read back from Robolectric's record of the next scheduled
 * alarm.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmUtilsTest {

    @Test
    public void schedulesTheAlarmAtTheGivenTime() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_IMMUTABLE is passed because newer Android versions require a mutability flag when
        // creating a PendingIntent.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent("test.ALARM"), PendingIntent.FLAG_IMMUTABLE);
        AlarmUtils.scheduleAlarm(alarmManager, AlarmManager.RTC_WAKEUP, 123456L, operation);
        // This returns null when nothing was scheduled, hence the null check before reading its
        // fields.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(123456L, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
    }
}
