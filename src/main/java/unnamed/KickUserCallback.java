package unnamed;

/** Publish result of a "groupKick" command; the server's answer arrives later as a GroupEvent, so only a failed send is handled. */
public final class KickUserCallback implements RequestListener {
    public final GroupListFragment fragment;
    public final int userId;

    public KickUserCallback(GroupListFragment fragment, int userId) {
        this.fragment = fragment;
        this.userId = userId;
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
