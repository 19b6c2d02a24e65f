/*
 * Handles the save click that creates a group from the settings form. It checks the name, alias
 * and connection, disables the save button, arms a 15-second RequestTimeoutRunnable, shows a
 * progress dialog and calls GroupCreator.createGroup, storing the returned id in the static
 * pendingRequestId. That id works as a lock: clicks act only while it is "-1", and failures reset
 * it to "-1" and re-enable the button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class PostClickListener implements View.OnClickListener
{
    public final SettingsFragment owner;

    public PostClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        SettingsFragment fragment = owner;

        // The keyboard is hidden on every click, even one ignored below.
        fragment.inputHelper.setKeyboardVisible(fragment.binding.nameInput, false);
        // "-1" means no request is in flight; while another id is stored the rest of the click is
        // skipped.
        if ("-1".equalsIgnoreCase(SettingsFragment.pendingRequestId)) {
            fragment.binding.nameInput.clearFocus();
            fragment.caption = StringHelpers.getTrimmedText(fragment.binding.nameInput);
            // The trimmed name must be 1 to 50 characters; otherwise only the error text is set.
            if (!TextUtils.isEmpty(fragment.caption) && fragment.caption.length() <= 50) {
                // The alias may be empty or must be a valid username within the configured length
                // bounds; an invalid alias reaches the return below with no message.
                if (TextUtils.isEmpty(fragment.binding.aliasInput.getText().toString()) || AppUtils.isValidUsername(fragment.binding.aliasInput.getText().toString(), AppConfig.getInstance().minUsernameLength, AppConfig.getInstance().maxUsernameLength, true, true)) {
                    // Only a CONNECTED state for the current user proceeds; any other state gets
                    // the dialog after this block.
                    if (ConnectionManager.getInstance(BaseFragment.accountId).getConnectionState(AccountSession.getInstance(BaseFragment.accountId).getUserId()) == ConnectionState.CONNECTED) {
                        fragment.binding.saveButton.setClickable(false);
                        // The timeout is posted before the request is sent.
                        SmsApp.mainHandler.postDelayed(new RequestTimeoutRunnable(fragment), 15000L);
                        fragment.avatarPath = "";
                        // avatarPath defaults to empty and takes the avatar view's tag when one is
                        // set.
                        if (fragment.binding.avatarView.getTag() != null) {
                            fragment.avatarPath = fragment.binding.avatarView.getTag().toString();
                        }

                        // The dialog is created once, with its button wired to
                        // RequestCancelListener; later clicks re-show the same dialog when the
                        // fragment is visible and the dialog is hidden.
                        if (fragment.progressDialog == null) {
                            fragment.progressDialog = AppUtils.createProgressDialog(fragment.activity, 2131821065);
                            fragment.progressDialog.setCancelable(false);
                            final AlertDialog alertDialog = fragment.progressDialog;
                            final String buttonText = LocaleHelper.getString(2131820954);

                            final RequestCancelListener cancelListener = new RequestCancelListener(fragment);
                            alertDialog.positiveText = buttonText;
                            alertDialog.positiveListener = cancelListener;
                            fragment.progressDialog.show();
                        } else if (fragment.isVisible() && !fragment.progressDialog.isShowing()) {
                            try {
                                fragment.progressDialog.setCancelable(false);
                                fragment.progressDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            CreateGroupCallback responseCallback = new CreateGroupCallback(fragment);
                            GroupCreator groupService = new GroupCreator(BaseFragment.accountId);
                            // A private group is created without an alias, a public one with it;
                            // the name label's trimmed text goes along in both cases.
                            if (fragment.binding.privateCheckBox.isChecked()) {
                                SettingsFragment.pendingRequestId = groupService.createGroup(responseCallback, fragment.caption, null, "private", fragment.binding.nameLabel.getText().toString().trim());
                                return;
                            }
                            if (!TextUtils.isEmpty(fragment.binding.aliasInput.getText().toString())) {
                                SettingsFragment.pendingRequestId = groupService.createGroup(responseCallback, fragment.caption, fragment.binding.aliasInput.getText().toString(), "public", fragment.binding.nameLabel.getText().toString().trim());
                                return;
                            }

                            // Public with no alias: the progress dialog is dismissed and a dialog
                            // is shown, with no request sent.
                            fragment.dismissProgressDialog();
                            MainActivity activity = fragment.activity;
                            AlertDialog dialog = new AlertDialog(activity, 0);
                            dialog.title = LocaleHelper.getString(2131821722);
                            dialog.message = LocaleHelper.getString(2131821333);
                            dialog.positiveText = LocaleHelper.getString(2131821776);
                            dialog.positiveListener = null;
                            dialog.show();
                            return;
                        } catch (ClientException clientException) {
                            SettingsFragment.pendingRequestId = "-1";
                            fragment.dismissProgressDialog();
                            fragment.binding.saveButton.setClickable(true);
                            AlertDialog dialog = new AlertDialog(fragment.activity, 0);
                            dialog.title = LocaleHelper.getString(2131821722);
                            dialog.message = LocaleHelper.getString(2131821209);
                            dialog.positiveText = LocaleHelper.getString(2131821776);
                            dialog.positiveListener = null;
                            dialog.show();
                            return;
                        } catch (Exception e) {
                            SettingsFragment.pendingRequestId = "-1";
                            fragment.dismissProgressDialog();
                            fragment.binding.saveButton.setClickable(true);
                            AlertDialog dialog = new AlertDialog(fragment.activity, 0);
                            dialog.title = LocaleHelper.getString(2131821722);
                            dialog.message = LocaleHelper.getString(2131821207);
                            dialog.positiveText = LocaleHelper.getString(2131821776);
                            dialog.positiveListener = null;
                            dialog.show();
                            return;
                        }
                    }

                    AlertDialog dialog = new AlertDialog(fragment.activity, 0);
                    dialog.title = LocaleHelper.getString(2131821722);
                    dialog.message = LocaleHelper.getString(2131821237);
                    dialog.positiveText = LocaleHelper.getString(2131821776);
                    dialog.positiveListener = null;
                    dialog.show();
                }

                return;
            }
            fragment.binding.errorText.setText(SmsApp.appContext.getString(2131821426));
        }
    }
}
