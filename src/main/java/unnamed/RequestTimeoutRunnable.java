package unnamed;

/** 15 s after a channel create request without an answer: gives up waiting, closes the progress and re-enables the button. */
public final class RequestTimeoutRunnable implements Runnable {
    public final SettingsFragment fragment;

    public RequestTimeoutRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if ("-1".equalsIgnoreCase(SettingsFragment.pendingRequestId)) {
            return;
        }
        SettingsFragment.pendingRequestId = "-1";
        fragment.dismissProgressDialog();
        if (fragment.binding != null) {
            fragment.binding.saveButton.setClickable(true);
        }
        AppUtils.showToast(2131821227);
    }
}
