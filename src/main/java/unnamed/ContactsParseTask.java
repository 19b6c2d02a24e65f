/*
 * Turns a JSON response whose data field is an array of contacts into a list of chat members
 * holding each id and admin flag, saving every contact through the account's ContactsController
 * along the way. The whole parse holds ApiResponseParser.lock, so it never overlaps other work
 * guarded by that lock, and the outcome goes to the optional callback.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ContactsParseTask implements Runnable
{
    public final String json;
    public final int accountId;
    public final GroupMembersCallback callback;

    public ContactsParseTask(String json, int accountId, GroupMembersCallback callback) {
        this.json = json;
        this.accountId = accountId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String dat = this.json;
        int id = this.accountId;
        GroupMembersCallback callback = this.callback;
        synchronized (ApiResponseParser.lock) {
            try {
                ArrayList<ChatMember> members = new ArrayList<>();
                String dataJson = new JSONObject(dat).getString("data");
                UserContact[] memberArray = SmsApp.getJobQueue().fromJson(dataJson, UserContact[].class);
                // Contacts saved before a later element fails stay saved, while the callback then
                // gets onFailure.
                for (UserContact contact : memberArray) {
                    members.add(new ChatMember(
                            contact.getUserId(),
                            contact.isAdmin()
                    ));
                    ContactsController.getInstance(id).saveContact(contact);
                }
                // A parse error reaches the callback as a failure carrying the exception.
                if(callback != null) callback.onSuccess(members);
            } catch (Exception e) {
                ApiResult error = new ApiResult();
                error.exception = e;
                if(callback != null) callback.onFailure(error);
            }
        }
    }
}
