/*
 * Turns a member-search reply into the group list's shown members. Each user in the reply is
 * stored in the account's contacts and becomes a ChatMember. A UI-thread task then replaces the
 * adapter's items with that list. A failed request changes nothing.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Server answer of a member search in the group list: the users found become the shown members. */
public final class SearchResultCallback implements ApiClient.ResponseCallback {
    public final GroupListFragment fragment;

    public SearchResultCallback(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResult result) {
        // The list starts empty, so a parse error or a non-200 code still reaches the UI step and
        // shows no members.
        List<ChatMember> members = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(result.message);
            if (response.getInt("code") == 200) {
                UserContact[] users = SmsApp.getJobQueue().fromJson(response.getString("data"), UserContact[].class);
                for (UserContact user : users) {
                    // Each user is saved to the account's contacts first, because the ChatMember
                    // built below keeps only the user id.
                    ContactsController.getInstance(BaseFragment.accountId).updateContact(user.getUserId(), user);
                    members.add(new ChatMember(user.getUserId()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.runOnUiThread(() -> {
            // Replies that arrive after the view is gone or the search was closed are dropped.
            if (fragment.getView() == null || !fragment.searchActive) {
                return;
            }
            // Receives true when nothing was found.
            fragment.toggleListVisibility(members.isEmpty());
            if (fragment.adapter != null) {
                fragment.adapter.displayItems.clear();
                fragment.adapter.displayItems.addAll(members);
                fragment.adapter.notifyDataSetChanged();
            }
        }, 0);
    }

    @Override
    public void onFailure(ApiResult result) {
    }
}
