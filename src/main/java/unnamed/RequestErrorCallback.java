package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public class RequestErrorCallback extends SingletonSuccessCallback {
    public final SettingsFragment screen;

    public RequestErrorCallback(SettingsFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(MqttActionToken call) {
    }

    @Override
    public void onFailure(MqttActionToken call, Throwable exception) {
        // Only reacts while the fragment still has a view; after it is destroyed the binding and
        // activity must not be touched, so the failure is dropped.
        if (this.screen.getView() != null) {
            // Clears the shared pending request id to "-1" and re-enables save before the dialog, so
            // the screen is usable again even if the dialog is dismissed.
            SettingsFragment.pendingRequestId = "-1";
            this.screen.binding.saveButton.setClickable(true);
            this.screen.dismissProgressDialog();
            AlertDialog alertDialog = new AlertDialog(this.screen.activity, 0);
            alertDialog.title = LocaleHelper.getString(R.string.info_title);
            alertDialog.message = LocaleHelper.getString(R.string.network_error);
            alertDialog.positiveText = LocaleHelper.getString(R.string.btn_ok);
            // No positive listener: tapping OK only closes the dialog.
            alertDialog.positiveListener = null;
            alertDialog.show();
        }
    }

    @Override
    public void onStop() {
    }
}
