/*
 * On dialog confirm, opens the system application-details settings screen for this app. Any
 * failure to start it is silently ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionFragment fragment;

    public OpenAppSettingsListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.fragment;
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI built from the app context's package name selects which app's
            // details page opens.
            intent.setData(Uri.parse("package:" + SmsApp.appContext.getPackageName()));
            fragment.startActivity(intent);
        }
        catch (Exception exception) {}
    }
}
