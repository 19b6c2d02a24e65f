package com.pelbenix.messenger.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import unnamed.ChatCommandSender;
import unnamed.ChatDatabase;
import unnamed.ChatroomManager;
import unnamed.ContactsController;
import unnamed.MessageIdList;
import unnamed.DraftMessage;
import unnamed.MentionModel;

public class ChatroomModel implements android.os.Parcelable {

    public long id;
    public long chatroomId;
    public long roomId;
    public long chatId;
    public long groupId;
    public long privateId;
    public long userId;
    public int peerId;
    public long linkedId;
    public long peerUserId;
    public long oppositeId;
    public long contactId;
    public long typingUserId;
    public int ownerId;
    public int type;
    public int chatType;
    public int serviceType;
    public int serviceId;
    public int adminLevel;
    public int restrictionsId;
    public int unreadCount;
    public int memberCount;
    public int badge;
    public int memberLevel;
    public int memberStatus;
    public int privacyType;
    public int restrictionLevel;
    public int groupType;
    public int viewType;
    public long clearedMessageId;
    public long lastSeenId;
    public long oldestId;
    public boolean allowsMentions = true;
    public boolean deleteAllowed;
    public boolean deleteOthersAllowed;
    public boolean enabled = true;
    public boolean locked;
    public boolean hasDetails;
    public boolean isLikeDisabled;
    public boolean isReadOnly;
    public boolean loading;
    public boolean signEnabled;
    public String webViewHeader;
    public Bot owner = new Bot();
    public Summary summary = new Summary();
    public long lastReadId;
    public long deletedTo;
    public long maxServerId;
    public long muteUntil;
    public long pinMessageId;
    public long colorValue;

    public String name;
    public String title;
    public String username;
    public String publicUsername;
    public String publicLink;
    public String link;
    public String joinLink;
    public String joinCode;
    public String chatKey;
    public String identifier;
    public String hash;
    public String description;
    public String background;
    public String category;
    public String tags;
    public String access;
    public String avatarLarge;
    public String avatarSmall;
    public String avatarThumb;
    public String typingText;
    public String lastMessageText;
    public String editableText;
    public String color;

    public boolean isGroup;
    public boolean isChannel;
    public boolean isPrivate;
    public boolean isSecretChat;
    public boolean isVerified;
    public boolean isOwner;
    public boolean isAdmin;
    public boolean isAdminsEnabled;
    public boolean isPinned;
    public boolean isMuted;
    public boolean muted;
    public boolean hidden;
    public boolean isLocal;
    public boolean official;
    public boolean ads;
    public boolean commentEnabled;
    public boolean forceUpdate;

    public MessageModel lastMessage = new MessageModel();
    public MentionModel mention;
    public DraftMessage draft = new DraftMessage();
    public DraftMessage draftMessage;
    public ServiceModel service;
    public ServiceModel serviceModel;
    public Details details = new Details();
    public State state = new State();
    public Unread unread = new Unread();
    public MentionModel mentions = new MentionModel();
    public Bot bot = new Bot();
    public Peer peer = new Peer();

    public List<String> topics = new ArrayList<>();
    public Set<String> unreadKeys = new HashSet<>();
    public List<String> subscriptions = new ArrayList<>();
    public Map<Integer, Object> members = new HashMap<>();

    public static class Details {
        public int unreadMessages;
    }

    public static class State {
        public long lastVisitId;
    }

    public static class Unread {
        public int count;
    }

    public static class Summary {
        public long sortKey;
    }

    public static class Bot {
        public int type;
    }

    public static class Peer {
        public long serverId;
    }

    public String getName(int accountId) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!isGroup && userId != 0) {
            return ContactsController.getInstance(accountId).getDisplayName((int) userId);
        }
        return title != null ? title : "";
    }

    public String getDisplayName(int accountId) {
        return getName(accountId);
    }

    public String getTitle(int accountId) {
        return getName(accountId);
    }

    public String getAvatarUrl(int accountId) {
        if (avatarSmall == null && avatarLarge == null && !isGroup && userId != 0) {
            return ContactsController.getInstance(accountId).getLastName((int) userId); // a private chat shows its peer's avatar, as getName its name
        }
        return avatarSmall != null ? avatarSmall : avatarLarge;
    }

    public String getAvatarPath(int accountId) {
        return getAvatarUrl(accountId);
    }

    public String getAvatar(int accountId) {
        return avatarLarge != null ? avatarLarge : avatarSmall;
    }

    public String getColor() {
        if (!TextUtils.isEmpty(color)) {
            return color;
        }
        String[] palette = {"#e57373", "#f06292", "#ba68c8", "#7986cb", "#4fc3f7", "#4db6ac", "#81c784", "#ffb74d"};
        return palette[(int) (Math.abs(id) % palette.length)];
    }

    public String getAvatarColor() {
        return getColor();
    }

    public List<String> getTopics() {
        return topics;
    }

    public void addTopic(String topic) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
    }

    public List<String> getSubscriptions() {
        return subscriptions;
    }

    public void addSubscription(String path) {
        if (!subscriptions.contains(path)) {
            subscriptions.add(path);
        }
    }

    public Set<String> getUnreadKeys() {
        return unreadKeys;
    }

    public Map<Integer, Object> getMembersMap() {
        return members;
    }

    public Map<Integer, Object> getMembers() {
        return members;
    }

    public String getWebViewHeader(int accountId) {
        return webViewHeader;
    }

    public void setUnreadCount(int accountId, int count) {
        unreadCount = count;
        details.unreadMessages = count;
        unread.count = count;
        ChatDatabase.getInstance(accountId).updateUnreadCount(id, count);
    }

    /**
     * Changes the unread count by delta (e.g. -1 when one message is read); it never goes below 0.
     */
    public void updateUnreadCount(int accountId, int delta) {
        setUnreadCount(accountId, Math.max(0, unreadCount + delta));
    }

    public void setLastClearedId(long messageId) {
        clearedMessageId = messageId;
        deletedTo = messageId;
    }

    public void update(int accountId, int unreadCount) {
        setUnreadCount(accountId, unreadCount);
        ChatroomManager.getInstance(accountId).saveChatroom(this, true);
    }

    public long getLastReadId() {
        return lastReadId;
    }

    public void setLastReadId(long lastReadId) {
        this.lastReadId = lastReadId;
    }

    public long getDeletedTo() {
        return deletedTo;
    }

    public void setDeletedTo(long deletedTo) {
        this.deletedTo = deletedTo;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAccess(String access) {
        this.access = access;
        privacyType = "public".equals(access) ? 2 : 0; // the access screen: 2 a public link by identifier, below it an invite link
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        this.isMuted = muted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public long lastSyncId;
    public MessageIdList pendingIds = new MessageIdList();

    @Override
    public int describeContents() {
        return 0;
    }

    /** A chat travels in a bundle by its id; the manager holds the rest of it. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(id);
    }

    /** Sends the chat's stored mute setting to the server again (SyncOnStartTask, when a chat opens). */
    public final transient Syncer syncer = new Syncer();

    public class Syncer {
        public void sync(int accountId) throws JSONException {
            ChatCommandSender.getInstance(accountId).muteConversation(ChatroomModel.this, muted);
        }
    }
}
