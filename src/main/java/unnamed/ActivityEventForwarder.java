package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Forwards download status changes to the hosting fragment's activity. It calls CallbackHelper's
 * start hook when a download starts and its finish hook when it ends.
 */
public final class ActivityEventForwarder implements DownloadCallback {
    public final ActivityFragment host;

    @Override
    public void onStarted() {
        CallbackHelper.onStarted(this);
    }

    @Override
    public void onFinished() {
        CallbackHelper.onFinished(this);
    }

    public ActivityEventForwarder(ActivityFragment activity) {
        host = activity;
    }

    @Override
    public final void onStatusChanged(Object attachModel, String messageUniqueID, int status, String details, long threadId) {
        // The account id is read from the static field at the moment of each callback, not
        // captured when this object is made.
        int i = BaseFragment.accountId;
        ActivityFragment activityFragment = host;
        MainActivity mainActivity = activityFragment.activity;
        // With no activity attached, the status is not handled and the call ends in an exception.
        if (mainActivity != null) {
            AppUtils.handleDownloadStatus(i, mainActivity, activityFragment, attachModel, messageUniqueID, threadId, status, details);
        } else {
            Preconditions2.checkNotNull("mActivity");
            throw null;
        }
    }
}
