package unnamed;

/** Publish result of a "groupAdmin" command; the server's answer arrives later as a GroupEvent, so only a failed send is handled. */
public final class AdminRequestCallback implements RequestListener {
    public final GroupAdminFragment fragment;

    public AdminRequestCallback(GroupAdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Request2 request) {
    }

    @Override
    public void onFailure(Request2 request, Throwable error) {
        AppUtils.runOnUiThread(() -> {
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
                fragment.dialog = null;
            }
            AppUtils.showToast(2131821743);
        }, 0);
    }
}
