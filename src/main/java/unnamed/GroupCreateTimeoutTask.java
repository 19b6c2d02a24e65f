package unnamed;

/** 15 s after a create request without an answer: gives up waiting, closes the progress and re-enables the button. */
public final class GroupCreateTimeoutTask implements Runnable {
    public final GroupCreateState state;

    public GroupCreateTimeoutTask(GroupCreateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if ("-1".equalsIgnoreCase(state.pendingRequestId)) {
            return;
        }
        state.pendingRequestId = "-1";
        if (state.progressDialog != null) {
            state.progressDialog.dismiss();
            state.progressDialog = null;
        }
        if (state.binding != null) {
            state.binding.createButton.setClickable(true);
        }
        AppUtils.showToast(2131821227);
    }
}
