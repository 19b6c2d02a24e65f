/*
 * Handles the action-bar menu of a privacy settings screen. Id -1 leaves the screen, and id 1
 * saves the choice for the screen's mode ("lastseen", "call" or "group"). The choice comes from
 * two checkboxes: item2 means everybody (0), otherwise item1 means contacts (1), otherwise none
 * (2). Only the "group" mode also sends the choice to the server.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

import java.util.HashMap;

public class InvitePolicyOptionListener extends ActionBar.ActionBarMenuOnItemClick {
    public final PrivacySettingsFragment holder;

    public InvitePolicyOptionListener(PrivacySettingsFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int i) {
        // Id -1 pops back without saving anything; any id other than -1 or 1 is ignored.
        if (i != -1) {
            if (i != 1) return;
            if ("lastseen".equalsIgnoreCase(this.holder.mode)) {
                AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
                PrivacySettingsFragment fragment = this.holder;
                boolean everybody = fragment.binding.item2.isChecked();
                fragment = this.holder;
                // Example: item2 unchecked and item1 checked gives 1; both unchecked gives 2.
                int policy = everybody ? 0 : (fragment.binding.item1.isChecked() ? 1 : 2);
                // For "lastseen" the policy is stored through setDisplayFlag, and the settings
                // cache is cleared after the write.
                accountSettings.settings.setDisplayFlag(policy);
                accountSettings.clearCache();
            } else if ("call".equalsIgnoreCase(this.holder.mode)) {
                AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
                PrivacySettingsFragment fragment = this.holder;
                boolean everybody = fragment.binding.item2.isChecked();
                fragment = this.holder;
                int policy = everybody ? 0 : (fragment.binding.item1.isChecked() ? 1 : 2);
                // For "call" the same 0/1/2 value is stored through setThemeIndex.
                accountSettings.settings.setThemeIndex(policy);
                accountSettings.clearCache();
            } else if ("group".equalsIgnoreCase(this.holder.mode)) {
                PrivacySettingsFragment fragment = this.holder;
                boolean everybody = fragment.binding.item2.isChecked();
                fragment = this.holder;
                int selection = everybody ? 0 : (fragment.binding.item1.isChecked() ? 1 : 2);
                // For "group", a selection equal to the stored getLineSpacing value pops back at
                // once, so no save and no server request happen.
                if (AccountSettings.getInstance(BaseFragment.accountId).getLineSpacing() == selection) {
                    this.holder.popBackStackAndRefresh();
                    return;
                }
                AccountSettings accountSettings = AccountSettings.getInstance(BaseFragment.accountId);
                PrivacySettingsFragment current = this.holder;
                boolean everybodyChecked = current.binding.item2.isChecked();
                current = this.holder;
                int policy = everybodyChecked ? 0 : (current.binding.item1.isChecked() ? 1 : 2);
                // A changed group selection is stored locally through setLineSpacing before the
                // request below is sent.
                accountSettings.settings.setLineSpacing(policy);
                accountSettings.clearCache();
            }
            PrivacySettingsFragment fragment = this.holder;
            if ("group".equalsIgnoreCase(fragment.mode)) {
                HashMap<String, String> params = new HashMap<String, String>();
                PrivacySettingsFragment source = fragment;
                boolean everybody = source.binding.item2.isChecked();
                source = fragment;
                // The server gets words, not numbers: 0 becomes "everybody", 1 "my_contacts" and 2
                // "none".
                String value = everybody ? "everybody" : (source.binding.item1.isChecked() ? "my_contacts" : "none");
                params.put("group_invite_policy", value);
                // The reply goes to InvitePolicyResponseHandler with the fragment, which handles
                // whatever follows the request.
                new ApiClient(BaseFragment.accountId).post(ApiConfig.baseUrl + "/user/setGroupInvitePolicy.json", 1, params, new InvitePolicyResponseHandler(fragment));
            }
        } else {
            this.holder.popBackStackAndRefresh();
        }
    }
}
