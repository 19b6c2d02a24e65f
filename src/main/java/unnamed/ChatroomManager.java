package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatroomManager {

    private static final ChatroomManager[] instances = new ChatroomManager[3];

    public final int accountId;
    public final Map<Long, ChatroomModel> chatrooms = new ConcurrentHashMap<>();
    public final Map<Integer, List<ChatroomModel>> chatroomsByUser = new HashMap<>();
    public final Map<Long, List<Long>> chatroomIdsMap = new HashMap<>();
    public final Map<Long, Boolean> activeFolders = new HashMap<>();
    public final DataStore dataStore = new DataStore();

    public ChatroomModel currentChatroom = new ChatroomModel();
    public long currentChatroomId = 0;
    public long currentUserId;
    public long currentContactId;
    public long currentLastSyncId;
    public boolean currentHasUnread;
    public long lastSyncId;
    public long lastLoadedId;
    public boolean needsSync;
    public boolean ready;
    public boolean fastLoadDone;
    public boolean isActive;
    public boolean adminsLoaded;
    public boolean pendingChanges;
    public int priority = 50; // the chat list's page size
    public ChatroomNotifyRunnable notifyRunnable; // the refresh ChatroomNotifyTask posted last
    public long lastNotifyTime;
    public long notifyDelay = 500; // refreshes closer together than this collapse into one
    public String lastIdentifier;
    public String pendingIdentifier;
    public List<Object> searchResults = new ArrayList<>();
    private boolean notificationOnScreen;

    public interface ChatroomListener {
        default void onIdsLoaded(List<Long> ids) {
            ChatroomListenerDefaults.onIdsLoaded(this, ids);
        }

        default void onChatroomsLoaded(List<ChatroomModel> chatrooms) {
            ChatroomListenerDefaults.onChatroomsLoaded(this, chatrooms);
        }

        default void onChatroomsUpdated(List<ChatroomModel> chatrooms) {
            ChatroomListenerDefaults.onChatroomsUpdated(this, chatrooms);
        }
    }

    public enum LookupType {
        serviceId, identifier, hash, userId
    }

    public static class DataStore {
        public final List<Object> items = new ArrayList<>();
        public final Map<Integer, String> futureTexts = new HashMap<>();

        public List<Object> getItems() {
            return items;
        }

        public String getFutureText(int accountId) {
            return futureTexts.get(accountId);
        }
    }

    public static class ClearHistoryCallback implements DeletionListener {
        public final ChatroomManager this$0;
        public final MessageModel val$a;
        public final long val$b;

        public ClearHistoryCallback(ChatroomManager manager, MessageModel lastMessage, long clearedTo) {
            this.this$0 = manager;
            this.val$a = lastMessage;
            this.val$b = clearedTo;
        }
    }

    public static class DeletedChatroomHolder {
        public final ChatroomManager outer;
        public final MessageModel model;

        public DeletedChatroomHolder(ChatroomManager outer, MessageModel model) {
            this.outer = outer;
            this.model = model;
        }
    }

    public static class LastMessageUpdate implements Runnable {
        public final ChatroomManager manager;
        public final long chatroomId;
        public final MessageModel message;

        public LastMessageUpdate(ChatroomManager manager, long chatroomId, MessageModel message) {
            this.manager = manager;
            this.chatroomId = chatroomId;
            this.message = message;
        }

        @Override
        public void run() {
            manager.updateLastMessage(chatroomId, message, true);
        }
    }

    public ChatroomManager(int accountId) {
        this.accountId = accountId;
    }

    public static ChatroomManager getInstance(int accountId) {
        ChatroomManager manager = instances[accountId];
        if (manager == null) {
            synchronized (ChatroomManager.class) {
                manager = instances[accountId];
                if (manager == null) {
                    instances[accountId] = manager = new ChatroomManager(accountId);
                }
            }
        }
        return manager;
    }

    public static void sendErrorEvent(ChatroomManager manager, String action, String reason) {
        ApiResult error = new ApiResult();
        error.message = action + ":" + reason;
        SmsApp.postEventIfActive(manager.accountId, error);
    }

    public static void postChatroomUpdate(Object notifier, int kind, MessageModel message, ChatroomModel chatroom, boolean notify) {
        if (chatroom != null) {
            chatroom.lastMessage = message;
        }
        if (notify) {
            SmsApp.postEvent(chatroom);
        }
    }

    private void changed(ChatroomModel chatroom) {
        SmsApp.postEventIfActive(accountId, new ValueHolder(false)); // the chat list redraws its rows (a count of 0 adds none)
    }

    // ---- lookups

    public ChatroomModel getChatroom(long id) {
        if (id == 0 && !chatrooms.containsKey(0L)) return new ChatroomModel(); // no chat (a private chat's groupId): callers read its fields, as of a chat that is no group
        return chatrooms.get(id);
    }

    public ChatroomModel getCurrentChatroom() {
        return currentChatroom;
    }

    public long getCurrentChatroomId() {
        return currentChatroomId;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public ChatroomModel findChatroomByUserId(int userId) {
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (!chatroom.isGroup && chatroom.userId == userId) {
                return chatroom;
            }
        }
        ChatroomModel chatroom = new ChatroomModel();
        chatroom.userId = userId;
        chatroom.peerUserId = userId;
        chatroom.id = userId;
        chatroom.chatroomId = userId;
        chatroom.roomId = userId;
        chatroom.chatId = userId;
        registerChatroom(chatroom);
        return chatroom;
    }

    /**
     * The chat of a received message, made when new. A private chat first made under the peer's
     * user id (findChatroomByUserId) takes the server's chat id that the message carries, with its
     * stored messages. A message of another user counts as unread unless its chat is open.
     */
    public ChatroomModel receive(MessageModel message) {
        ChatroomModel chatroom = chatrooms.get(message.to);
        if (chatroom == null) {
            boolean group = message.topic != null && message.topic.startsWith("g");
            chatroom = group || message.getOppositeId() <= 0 ? new ChatroomModel() : findChatroomByUserId(message.getOppositeId());
            chatroom.isGroup = group;
            long old = chatroom.id;
            chatrooms.remove(old);
            chatroom.id = chatroom.chatroomId = chatroom.roomId = chatroom.chatId = message.to;
            registerChatroom(chatroom);
            ChatDatabase.getInstance(accountId).moveChatroom(old, message.to);
            ChatDatabase.getInstance(accountId).saveChatroom(chatroom);
        }
        if (message.from.id != AccountSession.getInstance(accountId).getUserId() && currentChatroomId != message.to) {
            chatroom.updateUnreadCount(accountId, 1);
        }
        return chatroom;
    }

    public ChatroomModel findChatroom(LookupType type, Object value) {
        String key = String.valueOf(value);
        for (ChatroomModel chatroom : chatrooms.values()) {
            switch (type) {
                case serviceId:
                    if (String.valueOf(chatroom.serviceId).equals(key)) return chatroom;
                    break;
                case identifier:
                    if (key.equalsIgnoreCase(chatroom.identifier)) return chatroom;
                    break;
                case hash:
                    if (key.equals(chatroom.hash)) return chatroom;
                    break;
                case userId:
                    if (String.valueOf(chatroom.userId).equals(key)) return chatroom;
                    break;
            }
        }
        return new ChatroomModel(); // none: its callers read an id of 0
    }

    public List<ChatroomModel> getChatrooms(int userId) {
        synchronized (chatroomsByUser) {
            List<ChatroomModel> list = chatroomsByUser.get(userId);
            if (list == null) {
                list = new ArrayList<>(chatrooms.values());
                chatroomsByUser.put(userId, list);
            }
            return list;
        }
    }

    public List<Long> getChatroomIds(long categoryId) {
        List<Long> ids = chatroomIdsMap.get(categoryId);
        if (ids == null) {
            ids = new ArrayList<>();
            chatroomIdsMap.put(categoryId, ids);
        }
        return ids;
    }

    public List<Long> getCategoryList(long categoryId) {
        return getChatroomIds(categoryId);
    }

    public void ensureCategory(long categoryId) {
        getChatroomIds(categoryId);
    }

    /** The id of the chat of the group (0 when it has none). */
    public Long getChatroomIdByGroupId(long groupId) {
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (chatroom.groupId == groupId || chatroom.chatId == groupId) return chatroom.id;
        }
        return 0L;
    }

    /** Asks the main screen to open the chat, as the drawer's cloud item does (OpenChatRequest). */
    public void openChat(long chatroomId) {
        SmsApp.postEventIfActive(accountId, new OpenChatRequest(chatroomId, 0, false, 0L, null));
    }

    // ---- loading

    public void refreshAllChatrooms() {
        for (ChatroomModel chatroom : ChatDatabase.getInstance(accountId).loadChatrooms()) {
            // a chat held already keeps its place: the sync at connect or a message may bring it in (with its last message, which a
            // stored row lacks) while the stored ones are read, as the chat list does while the manager holds none
            chatroom.peerId = (int) chatroom.userId; // as registerChatroom does
            chatrooms.putIfAbsent(chatroom.id, chatroom);
        }
        synchronized (chatroomsByUser) {
            chatroomsByUser.clear();
        }
        ready = true;
        changed(currentChatroom);
    }

    public void loadChatroomIds(int offset, int count, long categoryId) {
        if (chatrooms.isEmpty()) {
            refreshAllChatrooms();
        }
        List<ChatroomModel> sorted = new ArrayList<>(chatrooms.values());
        Collections.sort(sorted, (a, b) -> a.isPinned != b.isPinned ? (a.isPinned ? -1 : 1) : Long.compare(time(b), time(a))); // pinned chats on top, as the stored list orders them
        if (!ChatRoomRegistry.containsId(categoryId)) { // a folder of the user's lists only the chats added to it
            List<Long> inFolder = ChatRoomRegistry.getInstance(accountId).getConversationIds(categoryId);
            sorted.removeIf(chatroom -> !inFolder.contains(chatroom.id));
        }
        List<Long> ids = getChatroomIds(categoryId);
        ids.clear();
        for (int i = offset; i < sorted.size() && (count <= 0 || i < offset + count); i++) {
            ids.add(sorted.get(i).id);
        }
    }

    private static long time(ChatroomModel chatroom) {
        return chatroom.lastMessage != null ? chatroom.lastMessage.getDate() : 0L;
    }

    public void loadChatrooms(int page, boolean fast, long categoryId) {
        AppExecutors.chatroomThread.postDelayed(new ReloadAndSortTask(this, categoryId, page > 1, (page - 1) * priority, priority), 0L);
        fastLoadDone = true;
    }

    public void loadChatrooms(Object filter, List<Object> out) {
        if (chatrooms.isEmpty()) {
            refreshAllChatrooms();
        }
        out.addAll(chatrooms.values());
    }

    public void fetchMessagesAsync(int page, int priority, long categoryId, boolean fast) {
        loadChatrooms(page, fast, categoryId);
    }

    public void fetchGroupMembers(int page, int priority, long categoryId, ChatroomListener listener) {
        loadChatroomIds((page - 1) * 50, 50, categoryId);
        List<ChatroomModel> list = new ArrayList<>();
        for (Long id : getChatroomIds(categoryId)) {
            ChatroomModel chatroom = chatrooms.get(id);
            if (chatroom != null && chatroom.isGroup) {
                list.add(chatroom);
            }
        }
        if (listener != null) {
            listener.onIdsLoaded(new ArrayList<>(getChatroomIds(categoryId)));
            listener.onChatroomsLoaded(list);
        }
    }

    public void invalidatePage(long chatroomId, int page) {
        chatroomIdsMap.remove(chatroomId);
    }

    // ---- saving

    public void registerChatroom(ChatroomModel chatroom) {
        chatroom.peerId = (int) chatroom.userId; // the chat's peer, which the chat header and the view receipts read as peerId
        chatrooms.put(chatroom.id, chatroom);
    }

    public void saveChatroom(ChatroomModel chatroom, boolean notify) {
        registerChatroom(chatroom);
        ChatDatabase.getInstance(accountId).saveChatroom(chatroom);
        if (notify) {
            changed(chatroom);
        }
    }

    public void updateChatroom(ChatroomModel chatroom, int flags) {
        saveChatroom(chatroom, true);
    }

    /** Reloads the stored chats of a profile's type (2 a user's private chats, else group chats and channels) and tells their listeners. */
    public void refreshByUserType(int type) {
        for (ChatroomModel chatroom : ChatDatabase.getInstance(accountId).loadChatrooms()) {
            if (chatroom.isGroup != (type == 2)) {
                registerChatroom(chatroom);
                changed(chatroom);
            }
        }
    }

    public void refreshChatroom(long chatroomId, boolean reload, boolean notify, boolean sort) {
        ChatroomModel chatroom = chatrooms.get(chatroomId);
        if (chatroom != null && notify) {
            changed(chatroom);
        }
    }

    public void removeChatroom(long chatroomId, boolean notify) {
        ChatroomModel removed = chatrooms.remove(chatroomId);
        ChatDatabase.getInstance(accountId).deleteChatroomById(chatroomId);
        for (List<Long> ids : chatroomIdsMap.values()) {
            ids.remove(chatroomId);
        }
        if (notify && removed != null) {
            changed(removed);
        }
    }

    public void removeChatroom(String identifier, boolean notify) {
        ChatroomModel chatroom = findChatroom(LookupType.identifier, identifier);
        if (chatroom.id != 0) {
            removeChatroom(chatroom.id, notify);
        }
    }

    private void update(long chatroomId, boolean notify, java.util.function.Consumer<ChatroomModel> change) {
        ChatroomModel chatroom = chatrooms.get(chatroomId);
        if (chatroom == null) {
            return;
        }
        change.accept(chatroom);
        ChatDatabase.getInstance(accountId).saveChatroom(chatroom);
        if (notify) {
            changed(chatroom);
        }
    }

    public void setMemberCount(long chatroomId, int count) {
        update(chatroomId, true, c -> c.memberCount = count);
    }

    public void setLastVisit(long chatroomId, int position, long lastVisitId, int offset) {
        update(chatroomId, false, c -> c.state.lastVisitId = lastVisitId);
        ChatDatabase.getInstance(accountId).updatePosition(chatroomId, position);
    }

    public void setCategory(long chatroomId, String category, boolean notify) {
        update(chatroomId, notify, c -> c.category = category);
    }

    public void setDescription(long chatroomId, String description, boolean notify) {
        update(chatroomId, notify, c -> c.description = description);
        if (notify) SmsApp.postEventIfActive(accountId, new GroupEvent(chatroomId, "description", description)); // the info screen that changed it is done
    }

    public void setTags(long chatroomId, String tags, boolean notify) {
        update(chatroomId, notify, c -> c.tags = tags);
    }

    public void setChatroomMuted(long chatroomId, boolean muted, boolean notify) {
        update(chatroomId, notify, c -> c.setMuted(muted));
    }

    public void setMute(long chatroomId, boolean muted, boolean notify) {
        setChatroomMuted(chatroomId, muted, notify);
    }

    public void setAdsEnabled(long chatroomId, boolean enabled) {
        update(chatroomId, true, c -> c.ads = enabled);
    }

    public void setAdmin(long chatroomId, int userId, boolean admin) {
        if (userId == AccountSession.getInstance(accountId).getUserId()) {
            update(chatroomId, true, c -> c.isAdmin = admin);
        }
        SmsApp.postEventIfActive(accountId, new ChatIdentifier("groupAdmin", chatroomId, userId)); // the members and admins screens reload on it
    }

    public void setGroupIdentifier(MessageModel message, String identifier, boolean notify) {
        update(message.to, notify, c -> c.identifier = identifier);
        SmsApp.postEventIfActive(accountId, new GroupEvent(message.to, "groupIdentifier", identifier)); // the link screen that named it is done
    }

    public void setGroupHash(MessageModel message, String hash, boolean notify) {
        update(message.to, notify, c -> c.hash = c.joinLink = hash); // the invite link is made of it
        SmsApp.postEventIfActive(accountId, new GroupEvent(message.to, "groupHash", hash)); // the link screen shows the new one
    }

    public void setGroupName(MessageModel message, String name, boolean notify) {
        update(message.to, notify, c -> c.name = name);
        SmsApp.postEventIfActive(accountId, new ChatroomActionEvent("groupName", message.to, 0)); // the info screen that renamed it is done
    }

    public void setGroupAvatar(MessageModel message, String large, String small, boolean notify) {
        update(message.to, notify, c -> {
            c.avatarLarge = large;
            c.avatarSmall = small;
        });
        SmsApp.postEventIfActive(accountId, new AvatarUpdatedEvent(message.to));
    }

    public void setGroupAccess(MessageModel message, String access, boolean notify) throws JSONException {
        update(message.to, notify, c -> c.setAccess(access));
        SmsApp.postEventIfActive(accountId, new GroupEvent(message.to, "groupAccess", access)); // the info and link screens show the new access
        String identifier = pendingIdentifier; // the public link typed with the change (GroupSettingsFragment.changeAccess) follows it
        pendingIdentifier = null;
        if ("public".equals(access) && identifier != null && message.to == currentChatroomId) sendGroupIdentifier(identifier);
    }

    /** The chat's pinned message, as a "pinMessage" event names it. */
    public void setLastMessageId(long chatroomId, long messageId, boolean notify, Object callback) {
        update(chatroomId, notify, c -> c.pinMessageId = messageId);
    }

    public void clearUnread(long chatroomId, long upToId, boolean notify, Object callback) {
        update(chatroomId, notify, c -> {
            c.unreadCount = 0;
            c.lastReadId = Math.max(c.lastReadId, upToId);
        });
        ChatDatabase.getInstance(accountId).updateUnreadCount(chatroomId, 0);
    }

    public void markReadAsync(long chatroomId, long serverId) {
        AppExecutors.dbThread.post(() -> clearUnread(chatroomId, serverId, true, null));
    }

    public void updateLastMessage(long chatroomId, MessageModel message, boolean notify) {
        update(chatroomId, notify, c -> {
            c.lastMessage = message;
            c.lastMessageText = "msgText".equalsIgnoreCase(message.msgType) ? AppUtils.formatDescription(message.msgData, true) : null;
            c.maxServerId = Math.max(c.maxServerId, message.serverId);
        });
    }

    public void updateLastMessage(long chatroomId, MessageModel message, boolean notify, boolean sort, boolean save) {
        updateLastMessage(chatroomId, message, notify);
    }

    public void refreshLastMessage(long chatroomId, MessageModel message, boolean notify, boolean sort, boolean isLast) {
        if (isLast) {
            updateLastMessage(chatroomId, message, notify);
        }
    }

    /** A chat's message shown anew (a synced last message, a cell leaving the screen) is its last message unless the chat's last one is newer. */
    public void refreshMessage(long chatroomId, MessageModel message) {
        ChatroomModel chatroom = chatrooms.get(chatroomId);
        if (chatroom != null && (chatroom.lastMessage == null || message.serverId >= chatroom.lastMessage.serverId)) {
            updateLastMessage(chatroomId, message, true);
        }
    }

    public void notifyMessageUpdate(long chatroomId, MessageModel message, boolean notify, boolean sort) {
        updateLastMessage(chatroomId, message, notify);
    }

    public void updateMessageAsync(long chatroomId, MessageModel message, boolean notify) {
        AppExecutors.dbThread.post(() -> updateLastMessage(chatroomId, message, notify));
    }

    public void updateChatroomAsync(long chatroomId, MessageModel message, boolean notify, boolean sort, boolean save) {
        AppExecutors.dbThread.post(() -> updateLastMessage(chatroomId, message, notify, sort, save));
    }

    /**
     * A message that reached a chat becomes its last message; it is then read up to its server id,
     * or counted unread, and its sender hears it was delivered. The listener hears of the chat.
     */
    public void applyIncomingMessage(long chatroomId, MessageModel message, boolean markAsRead, boolean updateUnreadCount,
                                     boolean fromServer, boolean updateLastPacket, boolean sendDelivery, ChatEventListener listener) {
        updateLastMessage(chatroomId, message, true);
        if (markAsRead) {
            clearUnread(chatroomId, message.serverId, true, null);
        } else if (updateUnreadCount) {
            update(chatroomId, true, c -> c.unreadCount++);
        }
        if (sendDelivery) {
            MessageController.markDelivered(MessageController.getInstance(accountId), message, chatroomId, message.serverId);
        }
        ChatroomModel chatroom = chatrooms.get(chatroomId);
        if (listener != null && chatroom != null) {
            listener.onChatroomChanged(chatroom, true);
        }
    }

    /**
     * Finds a chat's last message again, in memory or in the database; the chat keeps what is
     * found, and the callback gets it.
     */
    public void resolveLastMessage(long chatroomId, ChatroomModel chatroom, MessageModel message, MessageController.MessageCallback callback) {
        MessageModel found = MessageController.getInstance(accountId).findMessageOrLoad(chatroomId, message.serverId, message.id, true, false);
        if (found != null) {
            chatroom.lastMessage = found;
        }
        MessageModel last = found != null ? found : message;
        callback.onSuccess(last);
        callback.onComplete(last);
    }

    public void handleMention(ChatroomModel chatroom, MessageModel message) {
        if (chatroom == null || message.mention == null) {
            return;
        }
        String me = String.valueOf(AccountSession.getInstance(accountId).getUserId());
        for (int i = 0; i < message.mention.length(); i++) {
            if (me.equals(message.mention.optString(i))) {
                chatroom.mentions.chatroomId = chatroom.id;
                chatroom.mentions.count++;
                chatroom.mentions.countText = String.valueOf(chatroom.mentions.count);
                chatroom.mentions.save(accountId, chatroom.mentions);
                return;
            }
        }
    }

    public void clearHistory(MessageModel lastMessage, long clearedTo) {
        new DeleteMessagesTask(MessageController.getInstance(accountId), lastMessage, clearedTo,
                new ClearHistoryCallback(this, lastMessage, clearedTo)).run();
    }

    public void updateBadge(boolean notify) {
        int unread = 0;
        for (ChatroomModel chatroom : chatrooms.values()) {
            if (!chatroom.muted) {
                unread += chatroom.unreadCount;
            }
        }
        dataStore.futureTexts.put(-1, String.valueOf(unread));
        if (notify) {
            changed(currentChatroom);
        }
    }

    // ---- state of the open chat

    public boolean isChatVisible() {
        return currentChatroomId != 0 && !SmsApp.appPaused;
    }

    public boolean isLocked() {
        return currentChatroom != null && currentChatroom.restrictionsId != 0 && currentChatroom.adminLevel <= 0;
    }

    public boolean isCompactChat(long chatroomId) {
        ChatroomModel chatroom = chatrooms.get(chatroomId);
        return chatroom != null && chatroom.isChannel;
    }

    public boolean isNotifiable(long chatroomId) {
        ChatroomModel chatroom = chatrooms.get(chatroomId);
        return chatroom == null || !chatroom.muted;
    }

    public boolean isNotificationOnScreen() {
        return notificationOnScreen;
    }

    public void setNotificationOnScreen(boolean onScreen) {
        notificationOnScreen = onScreen;
    }

    // ---- server requests

    private String groupUrl(long chatroomId) {
        return ApiConfig.baseUrl + "/group/" + chatroomId + ".json";
    }

    private List<ChatMember> parseMembers(String body) throws Exception {
        List<ChatMember> members = new ArrayList<>();
        JSONObject data = new JSONObject(body).optJSONObject("data");
        JSONArray users = data == null ? null : data.optJSONArray("users");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                members.add(new ChatMember(user.optInt("user_id", user.optInt("id")), user.optBoolean("admin")));
                ContactsController.getInstance(accountId).saveContact(SmsApp.getJobQueue().fromJson(user.toString(), UserContact.class)); // the member rows show the stored contact, as GroupMembersParser stores it
            }
        }
        return members;
    }

    private void requestMembers(String url, GroupMembersCallback callback, boolean adminsOnly) {
        new ApiClient(accountId).request(url, 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                try {
                    List<ChatMember> members = parseMembers(result.message);
                    if (adminsOnly) {
                        List<ChatMember> admins = new ArrayList<>();
                        for (ChatMember member : members) {
                            if (member.enabled) {
                                admins.add(member);
                            }
                        }
                        members = admins;
                        adminsLoaded = true;
                    }
                    callback.onSuccess(members);
                } catch (Exception e) {
                    result.exception = e;
                    callback.onFailure(result);
                }
            }

            @Override
            public void onFailure(ApiResult result) {
                callback.onFailure(result);
            }
        });
    }

    public void loadAdmins(long chatroomId, GroupMembersCallback callback) {
        requestMembers(groupUrl(chatroomId) + "?page=1&get_users=1", callback, true);
    }

    public void loadHistory(long chatroomId, int offset, int count, GroupMembersCallback callback) {
        requestMembers(groupUrl(chatroomId) + "?page=" + (offset / Math.max(count, 1) + 1) + "&get_users=1", callback, false);
    }

    public void loadMembers(long chatroomId, int page, ChatEventListener listener) {
        new ApiClient(accountId).request(groupUrl(chatroomId) + "?page=" + page + "&get_users=1", 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                try {
                    ChatDatabase.getInstance(accountId).saveGroupMembers(chatroomId, new ArrayList<>(parseMembers(result.message)));
                } catch (Exception e) {
                    result.exception = e;
                    listener.onError(result);
                }
            }

            @Override
            public void onFailure(ApiResult result) {
                listener.onError(result);
            }
        });
    }

    private void putGroup(long chatroomId, Map<String, String> params) {
        new ApiClient(accountId).requestWithParams(groupUrl(chatroomId), 2, params, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                ApiResponseParser.updateChatroomFromJson(result.message, accountId, null);
            }

            @Override
            public void onFailure(ApiResult result) {
                sendErrorEvent(ChatroomManager.this, "groupUpdate", String.valueOf(result.code));
            }
        });
    }

    /** As GroupSettingsFragment.changeAccess sends the access: the members hear of the new link (groupIdentifier); an error answer names the request. */
    public void sendGroupIdentifier(String identifier) throws JSONException {
        JSONObject command = new JSONObject();
        command.put("type", "groupIdentifier");
        command.put("data", identifier);
        command.put("identifier", lastIdentifier = ChatCommandSender.generateIdentifier());
        ChatCommandSender.getInstance(accountId).sendRequest(command.toString(), MessageController.getInstance(accountId).getChatroomKey(getChatroom(currentChatroomId)), new GroupAccessCallback(this), 2);
    }

    public void requestGroupHash() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(currentChatroomId));
        params.put("hash", "1");
        putGroup(currentChatroomId, params);
    }

    /** Searches the group's members for the text typed after "@" (MentionSearchTask); a newer search cancels the one under the same tag. */
    public void renameChatroom(long chatroomId, String name, String tag, GroupMembersCallback callback) {
        new SearchUsersInGroupTask(this, chatroomId, name, tag, callback).run();
    }

    /** Returns the request's tag, by which its answer or a cancel finds it. */
    public String kickUser(int userId) {
        String tag = "groupKick_" + currentChatroomId + "_" + userId;
        new ApiClient(accountId).request(groupUrl(currentChatroomId) + "?kick=" + userId, 3, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                update(currentChatroomId, true, c -> c.memberCount = Math.max(0, c.memberCount - 1));
            }

            @Override
            public void onFailure(ApiResult result) {
                sendErrorEvent(ChatroomManager.this, "groupKick", String.valueOf(result.code));
            }
        }).setTag(tag);
        return tag;
    }

    public void searchGroups(int page, int priority, String query, ChatroomListener listener) {
        List<ChatroomModel> found = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        String needle = query == null ? "" : query.toLowerCase();
        for (ChatroomModel chatroom : chatrooms.values()) {
            String name = chatroom.getName(accountId);
            if (chatroom.isGroup && !TextUtils.isEmpty(name) && name.toLowerCase().contains(needle)) {
                found.add(chatroom);
                ids.add(chatroom.id);
            }
        }
        searchResults = new ArrayList<>(ids);
        if (listener != null) {
            listener.onIdsLoaded(ids);
            listener.onChatroomsLoaded(found);
        }
    }

    public void setCommentEnabled(long chatroomId, boolean enabled) {
        update(chatroomId, true, c -> c.commentEnabled = enabled);
    }
}
