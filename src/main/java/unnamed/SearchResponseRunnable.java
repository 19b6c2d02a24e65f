package unnamed;

import java.util.List;

/**
 * Reads the users out of a member search's answer, off the UI thread, and hands them to the
 * listener on it; an answer that can't be read counts as a failure.
 */
public final class SearchResponseRunnable implements Runnable {
    public final UploadCallback callback;
    public final String message;
    public final GroupUserSearch.SearchListener listener;

    public SearchResponseRunnable(UploadCallback callback, String message, GroupUserSearch.SearchListener listener) {
        this.callback = callback;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        DefaultSearchListener target = (DefaultSearchListener) listener;
        try {
            List<UserContact> users = GroupUserSearch.parseUsers(callback.owner, message);
            AppUtils.runOnUiThread(() -> target.onResults(users), 0);
        } catch (Exception e) {
            AppUtils.runOnUiThread(target::onFailure, 0);
        }
    }
}
