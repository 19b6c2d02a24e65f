package unnamed;

/** 15 s after a channel create tap: re-enables the button, which the tap turned off even where it sent nothing (the prompt for a public channel's link); a request without an answer it gives up waiting for and closes the progress. */
public final class RequestTimeoutRunnable implements Runnable {
    public final SettingsFragment fragment;

    public RequestTimeoutRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.saveButton.setClickable(true);
        }
        if ("-1".equalsIgnoreCase(SettingsFragment.pendingRequestId)) {
            return;
        }
        SettingsFragment.pendingRequestId = "-1";
        fragment.dismissProgressDialog();
        AppUtils.showToast(2131821227);
    }
}
