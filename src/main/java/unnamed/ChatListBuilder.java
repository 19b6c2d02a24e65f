/*
 * Builds the grouped chat list for a search presenter once chatroom ids arrive. onIdsLoaded walks
 * every key in the presenter's preference store and turns each into a record: from the live
 * chatroom when the manager returns a real one, or else from the JSON saved under that key. It
 * then places the loaded ids under one header and the collected records under an other-groups
 * header, and hands the whole list to the presenter's view. The chatroom-list callback does
 * nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatListBuilder implements ChatroomManager.ChatroomListener {
    public final GroupUserSearch presenter;

    @Override
    public final void onIdsLoaded(List ids) {
        GroupUserSearch groupUserSearch = this.presenter;
        ArrayList otherGroups = new ArrayList();
        ArrayList chatList = new ArrayList();
        Map all = groupUserSearch.prefStore.getSharedPref().getAll();
        for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
            String key = (String) entry.getKey();
            // Keys are read as chatroom ids; a key that is not a number throws here, before the
            // try block below can catch anything.
            long idPrefSetting = Long.parseLong(key);
            ChatroomManager chatroomManager = ChatroomManager.getInstance(groupUserSearch.accountId);
            ChatroomModel chatroom = chatroomManager.getChatroom(idPrefSetting);
            // A chatroom with id 0 is treated as unknown locally, so the record is rebuilt from
            // the stored JSON; if parsing fails, that key is removed from the store and no record
            // is added.
            if (chatroom.id == 0) {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    RecordData recordData = gson.fromJson(groupUserSearch.prefStore.getSharedPref().getString(key, null), RecordData.class);
                    otherGroups.add(recordData);
                } catch (Exception e4) {
                    groupUserSearch.prefStore.remove(key);
                }
            } else {
                RecordData data = new RecordData();
                data.id = chatroom.id;
                data.name = chatroom.getName(groupUserSearch.accountId);
                int type = chatroom.type;
                // A type 2 chatroom with a public username uses that name; otherwise a type 1
                // chatroom uses its own username when set; every other case leaves the username
                // unset.
                if (type != 2 || TextUtils.isEmpty(chatroom.publicUsername)) {
                    type = chatroom.type;
                    if (type == 1 && !TextUtils.isEmpty(chatroom.username)) {
                        data.username = chatroom.username;
                    }
                } else {
                    data.username = chatroom.publicUsername;
                }
                data.avatar = chatroom.getAvatar(groupUserSearch.accountId);
                otherGroups.add(data);
            }
        }
        // With no ids, the first header is left out entirely; when there are ids, they go in as a
        // single ChatIdsModel row, not one row per id.
        if (ids.size() > 0) {
            TextOption header = new TextOption(LocaleHelper.getString(2131821990));
            ArrayList rows = new ArrayList();
            rows.add(new ChatIdsModel(ids));
            chatList.add(header);
            chatList.addAll(rows);
        }
        // Stored even when zero, so the presenter always holds the count from the latest pass.
        groupUserSearch.pendingOtherCount = otherGroups.size();
        if (otherGroups.size() > 0) {
            TextOption textOption =
                    new TextOption(LocaleHelper.getString(R.string.OtherGroups), true);
            chatList.add(textOption);
            chatList.addAll(otherGroups);
        }

        // If no view is attached, the built list is dropped.
        PagedListUpdateListener<Object> front = groupUserSearch.view;
        if (front != null) {
            front.onReplaced(chatList);
        }
    }

    public ChatListBuilder(GroupUserSearch request) {
        super();
        this.presenter = request;
    }

    @Override
    public void onChatroomsLoaded(List list) {
    }
}
