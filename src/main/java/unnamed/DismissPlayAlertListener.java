/*
 * Dialog click listener that, for any button, stores false under SHOW_GOOGLE_PLAY_MISSING_ALERT in
 * PrefsManager. One shared stateless instance is used.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissPlayAlertListener implements DialogInterface.OnClickListener {

    public static final DismissPlayAlertListener instance;

    static {
        instance = new DismissPlayAlertListener();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object instance = AppUtils.instance;
        PrefsManager.getInstance().put("SHOW_GOOGLE_PLAY_MISSING_ALERT", Boolean.valueOf(false));
    }
}
