/*
 * Parses the response's "data" string into UserContact records and pushes each into the account's
 * contacts controller. Then, on the UI thread, it replaces the fragment's user list and refreshes
 * the adapter. On any parse failure the list stays as it was and only the refresh indicator is
 * stopped.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Off the main thread: parses the nearest users (data = UserContact list) and shows them in the nearby list. */
public final class UserListLoader implements Runnable {
    public final NearbyUsersFragment fragment;
    public final ApiResult response;

    public UserListLoader(NearbyUsersFragment fragment, ApiResult response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        List<UserContact> found = new ArrayList<>();
        try {
            // A missing "data" key or malformed JSON throws and takes the failure path below.
            JSONObject json = new JSONObject(response.message);
            UserContact[] users = SmsApp.getJobQueue().fromJson(json.getString("data"), UserContact[].class);
            // A null result leaves found empty, so the list is still cleared on the UI thread.
            if (users != null) {
                for (UserContact user : users) {
                    ContactsController.getInstance(BaseFragment.accountId).updateContact(user.getUserId(), user);
                    found.add(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.runOnUiThread(() -> {
                // A null view means the fragment's view is gone, so the UI is left alone.
                if (fragment.getView() != null) {
                    fragment.stopRefreshing();
                }
            }, 0);
            return;
        }
        AppUtils.runOnUiThread(() -> {
            if (fragment.getView() == null) {
                return;
            }
            // Clearing before adding replaces the previous results instead of appending to them.
            fragment.users.clear();
            fragment.users.addAll(found);
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.stopRefreshing();
        }, 0);
    }
}
