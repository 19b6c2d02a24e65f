package unnamed;

/** The channel create command's delivery: when it fails, the screen may send again. */
public class CreateGroupCallback extends SingletonSuccessCallback {
    public final SettingsFragment fragment;

    public CreateGroupCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSuccess(Request2 req) {
    }

    @Override
    public void onFailure(Request2 request, Throwable cause) {
        if (fragment.getView() != null) {
            SettingsFragment.pendingRequestId = "-1";
            fragment.binding.saveButton.setClickable(true);
            fragment.dismissProgressDialog();
        }
    }
}
