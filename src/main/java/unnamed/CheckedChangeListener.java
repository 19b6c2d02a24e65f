/*
 * Handles the auto-save switch for the current account. Changes made while the fragment's
 * suppressCheckedChange flag is set are ignored. If storage permission is already granted, the new
 * state is saved and the settings cache cleared. Otherwise both storage permissions are requested,
 * if the fragment is attached to an activity, and auto-save is stored as off whatever the switch
 * shows.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MainFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!this.fragment.suppressCheckedChange) {
            if (CallPermissionManager.getInstance().hasStoragePermission()) {
                AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setAutoSaveEnabled(isChecked);
                // Clears the cache after the write so that later reads see the new value.
                settings.clearCache();
            } else {
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (this.fragment.getActivity() != null) {
                    this.fragment.requestPermissions(permissions, 10002);
                }

                // Stores false even when the user switched auto-save on, until permission exists
                // on a later change.
                AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setAutoSaveEnabled(false);
                settings.clearCache();
            }
        }
    }

    public CheckedChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

}
