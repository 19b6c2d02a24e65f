/*
 * Reacts to a click on a password settings page's forgot-password control, acting on the page's
 * mode and stage.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final PasswordSettingsPage page;

    public ForgotPasswordClickListener(PasswordSettingsPage picture3DView) {
        this.page = picture3DView;
    }

    @Override
    public final void onClick(View view) {
        PasswordSettingsPage picture3DView = this.page;
        // In mode 0 it shows a loading dialog and requests the forgot-password endpoint under the
        // base URL; a ServerResponseHandler bound to the page receives the reply.
        if (picture3DView.mode == 0) {
            picture3DView.showLoadingDialog();
            ApiClient restClient = new ApiClient(picture3DView.currentAccount);
            restClient.request(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl,
                    "/user/requestForgotPassword.json"), 1, new ServerResponseHandler(picture3DView));
        } else if (picture3DView.stage != 4) {
        } else {
            // In any other mode only stage 4 reacts, by showing an error string; every other stage
            // ignores the click.
            picture3DView.showErrorDialog(SmsApp.appContext.getString(2131820726));
        }
    }
}
