/*
 * Handles the call-settings radio group. The full-screen button turns incoming-call full screen on
 * and schedules a save; on Android 10 and later it also opens the system overlay-permission screen
 * when the app can't draw overlays yet. The notification button turns full screen off and
 * schedules a save, and any other id is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RadioGroup;

import com.pelbenix.messenger.R;

public class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final CallSettingFragment fragment;

    public RadioChangeListener(CallSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.full_scr_rbtn) {
            AccountSettings.globalSettings.setCallIncomingFullscreen(true);
            AccountSettings.scheduleSave();
            // The setting is saved before any permission answer comes back, so a refused
            // permission still leaves full screen switched on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(this.fragment.getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.fragment.requireContext().getPackageName()));
                // Request code 7 is what the fragment's onActivityResult receives when the user
                // returns from the permission screen.
                this.fragment.startActivityForResult(intent, 7);
            }
        } else if (checkedId == R.id.notif_rbtn) {
            AccountSettings.globalSettings.setCallIncomingFullscreen(false);
            AccountSettings.scheduleSave();
        }
    }
}
