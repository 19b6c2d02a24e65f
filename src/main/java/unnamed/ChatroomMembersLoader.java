/*
 * Loads one page of a chatroom's members and passes them to a callback. When the room is not local
 * and there is no network, it reads the members from the chatroom_member table, leaving out the
 * current user. On the first page it puts the current user back at the front. It adds every member
 * to the chatroom's members map and sends the list to the callback only if this room is still the
 * manager's current one. If that offline read yields nothing, or the offline branch does not
 * apply, it requests the page from the server, unless the room is local and the page is not 1.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.Map;

public final class ChatroomMembersLoader implements Runnable {
    public final ChatroomManager manager;
    public final ChatroomModel chatroom;
    public final long chatroomId;
    /**
     * An offset of -2 turns off paging, so the query returns every row.
     */
    public final int offset;
    public final int limit;
    public final GroupMembersCallback callback;
    /**
     * fromIndex and toIndex bound the sublist handed to the callback when the list is longer than
     * limit.
     */
    public final int fromIndex;
    public final int toIndex;
    public final int page;

    @Override /* java.lang.Runnable */
    public final void run() {
        ChatroomManager chatroomManager = manager;
        ChatroomModel chatroomModel = chatroom;
        long roomId = chatroomId;
        int rowOffset = offset;
        int rowLimit = limit;
        GroupMembersCallback membersCallback = callback;
        int startIndex = fromIndex;
        int endIndex = toIndex;
        int pageNumber = page;
        // Without a connection the members are read from the local database
        if (!chatroomModel.isLocal && !AppUtils.isNetworkAvailable()) {
            ChatDatabase databaseHelper = ChatDatabase.getInstance(chatroomManager.accountId);
            ArrayList<ChatMember> members = new ArrayList<>();
            Cursor cursor = null;
            try {
                // For example, limit 20 and offset 40 append " limit 20 offset 40"; offset -2
                // appends nothing.
                String query = "SELECT chatroom_member.user_id,chatroom_member.admin FROM chatroom_member WHERE chatroom_member.user_id != "
                        + AccountSession.getInstance(databaseHelper.accountId).getUserId()
                        + " AND chatroom_member.chatroom_id = " + roomId
                        + "  ORDER BY  chatroom_member.user_id ASC "
                        + (rowOffset != -2 ? " limit " + rowLimit + " offset " + rowOffset : "");
                SQLiteDatabase database = databaseHelper.database;
                cursor = database.rawQuery(query, null);
                cursor.getCount();
                // Any offset below 1, including -2, counts as the first page, so the current user
                // left out by the query is added at position 0.
                if (rowOffset < 1) {
                    members.add(0, new ChatMember(AccountSession.getInstance(databaseHelper.accountId).getUserId()));
                }
                if (cursor.moveToFirst()) {
                    do {
                        int userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                        boolean admin = cursor.getInt(cursor.getColumnIndexOrThrow("admin")) > 0;
                        members.add(new ChatMember(userId, admin));
                        ContactsController.getInstance(databaseHelper.accountId).getContact(userId);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ignored) {
                // the members read so far are still used
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // An empty list skips this block and falls through to the server request below, even
            // without a connection.
            if (members.size() > 0) {
                for (ChatMember member : members) {
                    Map membersMap = chatroomModel.getMembersMap();
                    if (membersMap != null) {
                        membersMap.put(member.value, member);
                    }
                }
                // If another room became current during the read, the map is still updated but the
                // callback is not called.
                if (chatroomManager.currentChatroomId == roomId && members.size() > 0) {
                    // Example: with limit 20, twenty rows plus the current user give 21 members,
                    // so only members fromIndex up to toIndex are sent.
                    if (rowLimit < 100 && members.size() > rowLimit) {
                        membersCallback.onSuccess(members.subList(startIndex, endIndex));
                        return;
                    }
                    membersCallback.onSuccess(members);
                }
                return;
            }
        }
        // Local rooms only ever fetch page 1 from the server.
        if (!chatroomModel.isLocal || pageNumber == 1) {
            // The response handler gets the same limit, indices and callback, so that path can
            // trim its result the same way.
            new ApiClient(chatroomManager.accountId).get(ApiConfig.baseUrl + "/group/" + roomId + ".json?page=" + pageNumber + "&get_users=1", 0, new MembersResponseHandler(chatroomManager, roomId, rowLimit, membersCallback, startIndex, endIndex));
        }
    }

    public ChatroomMembersLoader(ChatroomManager manager, ChatroomModel chatroom, long chatroomId, int offset, int limit, GroupMembersCallback callback, int fromIndex, int toIndex, int page) {
        this.manager = manager;
        this.chatroom = chatroom;
        this.chatroomId = chatroomId;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.page = page;
    }
}
