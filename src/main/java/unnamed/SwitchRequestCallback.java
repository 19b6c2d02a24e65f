/*
 * Handles the server's reply after a notification switch was toggled. A failure flips the switch
 * back and shows a toast, and a success shows or hides the rows tied to that switch. Both paths
 * stop at once when the fragment has no view, and post their UI work with no delay. Subclasses
 * choose a different switch and rows by overriding toggle and options.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomSwitch;

public class SwitchRequestCallback implements RequestListener {
    /**
     * The state the switch was set to when the request was sent.
     */
    public final boolean checked;
    public final NotificationSettingsFragment owner;

    public SwitchRequestCallback(NotificationSettingsFragment notificationSettingsFragment, boolean checked) {
        this.owner = notificationSettingsFragment;
        this.checked = checked;
    }

    /** The switch this reply is for, reverted on failure. */
    protected CustomSwitch toggle() {
        return owner.binding.switchOption7;
    }

    /** The rows shown only while that switch is on. */
    protected View options() {
        return owner.binding.rowLayout7;
    }

    @Override
    public void onFailure(MqttActionToken call, Throwable th) {
        // A null view means the fragment's views are gone, so there is no switch or row to update.
        if (this.owner.getView() == null) {
            return;
        }
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is detached during the revert so that setChecked does not reach
                // owner.checkedChangeListener. It is attached again right after.
                toggle().setOnCheckedChangeListener(null);
                // For example, if checked was true, the switch goes back to off.
                toggle().setChecked(!checked);
                toggle().setOnCheckedChangeListener(owner.checkedChangeListener);
                AppUtils.showToast(SmsApp.appContext.getString(2131821994), 0);
            }
        }, 0L);
    }

    @Override
    public void onSuccess(MqttActionToken call) {
        if (this.owner.getView() == null) {
            return;
        }
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // true makes the rows VISIBLE, and false makes them GONE so they take no space.
                if (checked) {
                    options().setVisibility(View.VISIBLE);
                } else {
                    options().setVisibility(View.GONE);
                }
            }
        }, 0L);
    }
}
