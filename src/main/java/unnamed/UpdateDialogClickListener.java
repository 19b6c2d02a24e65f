/*
 * Handles the confirm button of a dialog. For one build flavor it requests the current account's
 * user record, showing a progress dialog that is handed to UpdateCallback; other flavors open
 * ApiConfig.downloadUrl in a viewer.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class UpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
                public final SessionsFragment owner;
                
                public UpdateDialogClickListener(SessionsFragment owner) {
                    this.owner = owner;
                }
                
                @Override
                public final void onClick(android.content.DialogInterface dialog, int which) {
                    SessionsFragment o = owner;
                    // The flavor name is compared ignoring case; the request needs an active
                    // account whose user id is not -2, otherwise a toast is shown.
                    if ("riphone".equalsIgnoreCase(AppConfig.getInstance().flavor)) {
                        if (AppUtils.isAccountActive(BaseFragment.accountId)
                                && AccountSession.getInstance(BaseFragment.accountId).getUserId() != -2) {
                            AlertDialog progressDialog = AppUtils.createProgressDialog(o.activity, 2131820713);
                            progressDialog.show();
                            // Example: user id 42 gives ApiConfig.baseUrl + "/user/42.json".
                            String url = ApiConfig.baseUrl + "/user/"
                                    + AccountSession.getInstance(BaseFragment.accountId).getUserId() + ".json";
                            new ApiClient(BaseFragment.accountId)
                                    .request(url, 3, new UpdateCallback(o, progressDialog));
                        } else {
                            AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
                        }
                    } else {
                        try {
                            // Failure to start the viewer, such as no app handling the intent, is
                            // swallowed, and the dialog is still dismissed below.
                            o.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ApiConfig.downloadUrl)));
                        } catch (Exception e) {}
                    }
                    dialog.dismiss();
                }
            }
