/*
 * Gives the host view an accessibility hint that depends on the calendar picker's toggle button.
 * When the button is visible the hint names switching to year selection, otherwise switching to
 * day selection. The hint is set after the default node information has been filled in.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class ToggleHintAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final  CalendarFragment picker;

    public ToggleHintAccessibilityDelegate(CalendarFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        String toggleHint;
        if (picker.toggleButton.getVisibility() == View.VISIBLE) {
            toggleHint = picker.getString(MaterialStrings.mtrl_picker_toggle_to_year_selection);
        } else {
            toggleHint = picker.getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);
        }

        info.setHintText(toggleHint);
    }
}
