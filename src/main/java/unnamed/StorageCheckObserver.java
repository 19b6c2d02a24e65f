/*
 * Observer that handles one-time events for MainActivity. An event that is not yet consumed and
 * whose consumed value is true shows the restricted-storage dialog. If that call returns true, the
 * current time is stored under LAST_TIME_STORAGE_CHECKED.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class StorageCheckObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object o) {
        MainActivity activity2 = activity;
        OneTimeEvent event = (OneTimeEvent) o;
        if (!event.consumed && (Boolean) event.consume()) {
            boolean no_sdcard = MediaManager.showRestrictedDialog(activity2, BaseActivity.accountId);
            if (no_sdcard) {
                PrefsManager.getInstance().put("LAST_TIME_STORAGE_CHECKED", System.currentTimeMillis());
            }
        }
    }

    public StorageCheckObserver(MainActivity activity) {
        this.activity = activity;
    }
}
