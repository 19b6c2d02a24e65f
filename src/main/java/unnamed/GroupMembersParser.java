/*
 * Works in two guarded stages. The first reads data.groupId, an optional member_count and the
 * users text, updating the chatroom's member count only when it differs. The second deserializes
 * users into UserContact objects through the job queue's fromJson, builds ChatMember entries and
 * saves each contact. Each stage swallows its exceptions, so a failure ends the run early and the
 * callback is not called.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Parses the group members response into ChatMember entries and stores the contacts.
 */
public final class GroupMembersParser implements Runnable {
    public final String json;
    public final int accountId;
    public final boolean shouldPersist;
    public final GroupMembersCallback callback;

    public GroupMembersParser(String json, int accountId, boolean shouldPersist, GroupMembersCallback callback) {
        this.json = json;
        this.accountId = accountId;
        this.shouldPersist = shouldPersist;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String jsonText = this.json;
        int accountId = this.accountId;
        boolean persist = this.shouldPersist;
        GroupMembersCallback callback = this.callback;

        long groupId = 0;
        String users = null;
        int groupMemberCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            JSONObject data = jsonObject.getJSONObject("data");

            groupId = data.getLong("groupId");

            if (data.has("member_count")) {
                // A null member_count counts as 0, so an existing chatroom with a nonzero count is
                // set to 0.
                groupMemberCount = data.isNull("member_count") ? 0 : data.getInt("member_count");

                if (ChatroomManager.getInstance(accountId).getChatroom(groupId) != null
                        && ChatroomManager.getInstance(accountId).getChatroom(groupId).memberCount != groupMemberCount) {
                    ChatroomManager.getInstance(accountId).setMemberCount(groupId, groupMemberCount);
                }
            }
            // getString yields the array's JSON text for the second stage; a missing key throws
            // and leaves users null, which skips that stage.
            users = data.getString("users");

        } catch (Exception e) {
            /*ignore*/
        }

        try {
            if (!TextUtils.isEmpty(users)) {

                List<UserContact> userContacts = Arrays.asList(SmsApp.getJobQueue().fromJson(users, UserContact[].class));
                ArrayList<ChatMember> list = new ArrayList<>();

                for (UserContact contact : userContacts) {
                    // Ids are stored as absolute values; for example, a user id of -42 becomes
                    // member 42.
                    ChatMember chatMember = new ChatMember(Math.abs(contact.getUserId()), contact.isAdmin());
                    list.add(chatMember);

                    //store contact user data
                    ContactsController.getInstance(accountId).saveContact(contact);

                }

                // With at least one contact, a channel chatroom has its in-memory member list
                // cleared. Any other case writes the members to ChatDatabase only when
                // shouldPersist is false.
                if (userContacts.size() > 0) {
                    if (ChatroomManager.getInstance(accountId).getChatroom(groupId) != null
                            && ChatroomManager.getInstance(accountId).getChatroom(groupId).isChannel) {
                        ChatroomManager.getInstance(accountId).getChatroom(groupId).getMembers().clear();
                    } else if (!persist) {
                        ChatDatabase.getInstance(accountId).saveGroupMembers(groupId, list);
                    }

                }

                // Called even when the list is empty, for example when users is "[]", as long as
                // the users text itself was non-empty.
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        } catch (Exception e2) {
            /*ignore*/
        }

    }
}
