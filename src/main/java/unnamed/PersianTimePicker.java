package unnamed;

import com.pelbenix.messenger.util.persianmaterialdatetimepicker.time.RadialPickerLayout;

/** The persian time picker's listener type, under the name its callers give it. */
public class PersianTimePicker {

    /** Told the picked time: the dial it came from, the hour of day (0 to 23) and the minute. */
    public interface h {
        void a(RadialPickerLayout view, int hourOfDay, int minute);
    }
}
