/*
 * Click handler that toggles an app-lock icon between two states. It reads and rewrites the icon's
 * tag, swaps its drawable, and then either unlocks through LayoutHelper or records a lock
 * timestamp and sets LayoutHelper.locked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;

public final class AppLockToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    public AppLockToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // With no tag set, the click does nothing. Any tag other than "lock" (compared
        // case-insensitively) is treated as the unlocked state.
        if (activity.lockIcon.getTag() != null) {
            if (activity.lockIcon.getTag().toString().equalsIgnoreCase("lock")) {
                activity.lockIcon.setTag("unlock");
                activity.lockIcon.setImageResource(2131231705);
                LayoutHelper.unlockApp();
            } else {
                activity.lockIcon.setTag("lock");
                activity.lockIcon.setImageResource(2131231703);
                // When AccountSettings is not ready, the icon still switches to locked, but no
                // timestamp is stored and LayoutHelper.locked is left as it was.
                if (AccountSettings.isGlobalReady()) {
                    PrefsManager.getInstance().put("APP_LOCK_TIMESTAMP", System.currentTimeMillis());
                    LayoutHelper.locked = true;
                }
            }

        }
    }
}
