/*
 * Callback that ignores start, stop and success, and on failure resets the host GroupCreateState
 * screen. The reset marks no pending request, makes the create button clickable again and
 * dismisses a visible progress dialog.
 */
package unnamed;

public class DialogRequestCallback extends SingletonSuccessCallback {
    public final GroupCreateState host;

    public DialogRequestCallback(GroupCreateState host) {
        this.host = host;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSuccess(MqttActionToken req) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable cause) {
        // Does nothing once the host has no view, so widgets of a torn-down view are not touched.
        if (this.host.getView() != null) {
            this.host.pendingRequestId = "-1";
            this.host.binding.createButton.setClickable(true);
            if (this.host.progressDialog != null && this.host.progressDialog.isShowing()) {
                this.host.progressDialog.dismiss();
            }

        }
    }
}
