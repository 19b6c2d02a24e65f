/*
 * Turns each settings switch change into an update of one flag in the account's stored settings,
 * chosen by the switch's view id. Local-only switches set their flag and save at once. Switches
 * that are also held on the server first check that the account is online. Offline, a toast is
 * shown and the switch is flipped back with no save; online, a mute request with a category and
 * "on" or "off" is sent and the flag is saved. Every change is wrapped in a notifier batch and
 * ends by posting a settings-changed task to the UI thread.
 */
package unnamed;

import android.widget.CompoundButton;

import com.pelbenix.messenger.app.SmsApp;

public final class PrivacySettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fragment whose binding and checked-change listener are used to flip server-backed switches
     * back when offline.
     */
    public final NotificationSettingsFragment settingsFragment;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final NotificationSettingsFragment settingsFragment = this.settingsFragment;
        // Opens a batch on the current account's notifier. It is closed after the switch on every
        // path, including the offline breaks, because break only leaves the switch.
        ChatroomNotifier.forAccount(BaseFragment.accountId).beginBatch(0);
        // Dispatches on the switch's view id; each id maps to exactly one flag setter.
        switch (compoundButton.getId()) {
            case 2131363331: {
                // Each local case follows one pattern: fetch the account's settings, set one flag
                // to the new state, save.
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setVisibleFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363332: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setNotifyFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363334: {
                // Offline, the toast reports it and the switch is set back to !b. The listener is
                // detached first so that setChecked doesn't call this method again, then
                // reattached from the fragment's field.
                if (!AppUtils.isOnline(BaseFragment.accountId)) {
                    AppUtils.showToast(SmsApp.appContext.getString(2131821743), 0);
                    settingsFragment.binding.switchOption3.setOnCheckedChangeListener(null);
                    settingsFragment.binding.switchOption3.setChecked(!b);
                    settingsFragment.binding.switchOption3.setOnCheckedChangeListener(settingsFragment.checkedChangeListener);
                    break;
                } else {
                    // The callback is built with the fragment and the requested state b. Any
                    // exception while sending is caught and ignored, and the flag below is saved
                    // either way.
                    final PrivateRequestCallback callback = new PrivateRequestCallback(settingsFragment, b);
                    try {
                        // The new switch state picks the second argument: true sends "on", false
                        // sends "off".
                        if (b) {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("private", "on", callback);
                        } else {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("private", "off", callback);
                        }
                    } catch (Exception ex) {}
                }
                // Reached only when online, so the stored value matches the shown one.
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPrivateFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363335: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPreviewFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363336: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPreviewNameFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363339: {
                // Same offline revert as the "private" switch, here on switchOption6.
                if (!AppUtils.isOnline(BaseFragment.accountId)) {
                    AppUtils.showToast(SmsApp.appContext.getString(2131821743), 0);
                    settingsFragment.binding.switchOption6.setOnCheckedChangeListener(null);
                    settingsFragment.binding.switchOption6.setChecked(!b);
                    settingsFragment.binding.switchOption6.setOnCheckedChangeListener(settingsFragment.checkedChangeListener);
                    break;
                } else {
                    // Sends category "all", then saves the all flag whatever the send did.
                    final AllRequestCallback responseListener2 = new AllRequestCallback(settingsFragment, b);
                    try {
                        if (b) {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("all", "on", responseListener2);
                        } else {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("all", "off", responseListener2);
                        }
                    } catch (Exception ex3) {}
                }
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setAllFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363340: {
                // Offline revert for switchOption7, as above.
                if (!AppUtils.isOnline(BaseFragment.accountId)) {
                    AppUtils.showToast(SmsApp.appContext.getString(2131821743), 0);
                    settingsFragment.binding.switchOption7.setOnCheckedChangeListener(null);
                    settingsFragment.binding.switchOption7.setChecked(!b);
                    settingsFragment.binding.switchOption7.setOnCheckedChangeListener(settingsFragment.checkedChangeListener);
                    break;
                } else {
                    // Sends category "public" with a switch callback, then saves the public flag.
                    final SwitchRequestCallback responseListener = new SwitchRequestCallback(settingsFragment, b);
                    try {
                        if (b) {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("public", "on", responseListener);
                        } else {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("public", "off", responseListener);
                        }
                    } catch (Exception ex) {}
                }
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPublicFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363341: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setSecretFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363342: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setWifiDownloadFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363345: {
                // Besides saving the ringtone flag, shows or hides a section of the fragment to
                // match the switch.
                settingsFragment.setSectionVisible(b);
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setRingtoneFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363346: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setInAppSoundFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363347: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPopupFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363348: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPopupNotifyFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363349: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setVibrateFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363350: {
                // Offline revert for switchOption15.
                if (!AppUtils.isOnline(BaseFragment.accountId)) {
                    AppUtils.showToast(SmsApp.appContext.getString(2131821743), 0);
                    settingsFragment.binding.switchOption15.setOnCheckedChangeListener(null);
                    settingsFragment.binding.switchOption15.setChecked(!b);
                    settingsFragment.binding.switchOption15.setOnCheckedChangeListener(settingsFragment.checkedChangeListener);
                    break;
                } else {
                    // Sends category "service", then saves the service flag.
                    final ServiceRequestCallback callback = new ServiceRequestCallback(settingsFragment, b);
                    try {
                        if (b) {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("service", "on", callback);
                        } else {
                            ChatCommandSender.getInstance(BaseFragment.accountId).muteDevice("service", "off", callback);
                        }
                    } catch (Exception ex2) {}
                }
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setServiceFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363351: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setContactsFlag(b);
                settings.saveSettings();
                break;
            }
            case 2131363352: {
                final AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
                settings.settings.setPhotoFlag(b);
                settings.saveSettings();
                break;
            }
            // An id not listed changes nothing, but the batch still closes and the task is still
            // posted.
            default:
                break;
        }
        // Runs after every case, including offline reverts and unknown ids; the task below is
        // posted with no delay.
        ChatroomNotifier.forAccount(BaseFragment.accountId).endBatch(true);
        AppUtils.runOnUiThread(SettingsChangedTask.INSTANCE, 0L);
    }

    public PrivacySettingsCheckListener(final NotificationSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
