/*
 * Applies a time picked for the automatic night theme: it stores the time as minutes since
 * midnight, updates the settings cell text and saves the setting.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.cells.TextSettingsCell;
import com.pelbenix.messenger.util.persianmaterialdatetimepicker.time.RadialPickerLayout;

public final class TimePickerListener implements PersianTimePicker.h {

    public final CallFragment settingsOwner;
    public final int timeType;
    public final TextSettingsCell valueCell;

    @Override
    public final void a(RadialPickerLayout view, int hourOfDay, int minute) {
        CallFragment this$0 = settingsOwner;
        int type = timeType;
        TextSettingsCell cell = valueCell;
        // Minutes since midnight: 7:30 gives 450, shown as "07:30".
        int dayOfTime = hourOfDay * 60 + minute;
        // Only the sunrise row is matched; any other timeType is treated as sunset.
        if (type == this$0.sunriseRow) {
            ThemeColors.autoNightSunriseTime = dayOfTime;
            cell.setTextAndValue(LocaleHelper.getString(R.string.OptionSunriseTime), String.format("%02d:%02d", hourOfDay, minute), true);
            ThemeColors.autoNightType = 1;
            ThemeColors.saveAutoNight(false);
        } else {
            ThemeColors.autoNightSunsetTime = dayOfTime;
            cell.setTextAndValue(LocaleHelper.getString(R.string.OptionSunsetTime), String.format("%02d:%02d", hourOfDay, minute), true);
            ThemeColors.autoNightType = 1;
            ThemeColors.saveAutoNight(false);
        }
    }

    public TimePickerListener(CallFragment settingsOwner,
            int timeType,
            TextSettingsCell valueCell) {
        this.settingsOwner = settingsOwner;
        this.timeType = timeType;
        this.valueCell = valueCell;
    }
}
