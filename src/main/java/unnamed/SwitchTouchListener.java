package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the switch is the user's own: the change it makes is applied (see SwitchCheckedListener).
 */
public final class SwitchTouchListener implements View.OnTouchListener {
    public final NotificationSettingsFragment2 fragment;

    public SwitchTouchListener(NotificationSettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.ignoreChanges = false;
        return false;
    }
}
