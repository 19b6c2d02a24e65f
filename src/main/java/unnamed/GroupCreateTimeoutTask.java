package unnamed;

/** 15 s after a create tap: re-enables the button, which the tap turned off even where it sent nothing (the prompt for a public group's link); a request without an answer it gives up waiting for and closes the progress. */
public final class GroupCreateTimeoutTask implements Runnable {
    public final GroupCreateState state;

    public GroupCreateTimeoutTask(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.binding != null) {
            state.binding.createButton.setClickable(true);
        }
        if ("-1".equalsIgnoreCase(state.pendingRequestId)) {
            return;
        }
        state.pendingRequestId = "-1";
        if (state.progressDialog != null) {
            state.progressDialog.dismiss();
            state.progressDialog = null;
        }
        AppUtils.showToast(2131821227);
    }
}
