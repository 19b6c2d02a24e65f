/*
 * Reacts to the looking-around switch by enabling pull-to-refresh to match it. Unless the fragment
 * is setting the switch itself or a refresh is running, it also reschedules the fragment's
 * timeout, syncs the switch state and posts enable or disable to the server.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pelbenix.messenger.app.SmsApp;

import java.util.HashMap;

// Toggle listener for switch button in looking around header
public final class LookingAroundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NearbyUsersFragment.HeaderItemView owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isEnabled) {
        NearbyUsersFragment.HeaderItemView headerItemView = this.owner;
        // Runs before the guards, so refresh follows the switch even when the switch was changed
        // by code.
        headerItemView.fragment.binding.refreshLayout.setEnabled(isEnabled);
        NearbyUsersFragment nearbyUsersFragment = headerItemView.fragment;
        if (nearbyUsersFragment.updatingSwitch) {
            return;
        }
        // The status sent comes from the switch state read here, not from the isEnabled argument.
        boolean locationSwitchChecked = headerItemView.locationSwitch.isChecked();
        if (nearbyUsersFragment.binding.refreshLayout.isRefreshing()) {
            return;
        }
        // Removing first keeps only one pending timeout, so a quick second toggle restarts the 50
        // ms wait instead of adding another.
        SmsApp.mainHandler.removeCallbacks(nearbyUsersFragment.timeoutRunnable);
        AppUtils.runDelayed(nearbyUsersFragment.timeoutRunnable, 50L);
        nearbyUsersFragment.syncSwitchState();
        String url = (ApiConfig.baseUrl + "/user/lookingAround.json");
        HashMap<String, String> params = new HashMap<>();
        params.put("status", locationSwitchChecked ? "enable" : "disable");
        ApiClient api = new ApiClient(BaseFragment.accountId);
        api.post(url, 1,  params, new LookingAroundCallback(nearbyUsersFragment));
    }

    public LookingAroundToggleListener(NearbyUsersFragment.HeaderItemView headerItemView) {
        this.owner = headerItemView;
    }
}
