package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/** Publish result of a "groupAdmin" command; the server's answer arrives later as a GroupEvent, so only a failed send is handled. */
public final class AdminRequestCallback implements RequestListener {
    public final GroupAdminFragment fragment;

    /** The fragment's progress alert at the time of the request; HideRunnable hides it. */
    public final AlertDialog dialog;

    public AdminRequestCallback(GroupAdminFragment fragment) {
        this.fragment = fragment;
        this.dialog = fragment.dialog;
    }

    @Override
    public void onSuccess(MqttActionToken request) {
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable error) {
        AppUtils.runOnUiThread(() -> {
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
                fragment.dialog = null;
            }
            AppUtils.showToast(2131821743);
        }, 0);
    }
}
