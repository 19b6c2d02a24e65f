/*
 * Per-account SQLite store for messages, chats, contacts, the blacklist, chat folders and their
 * members, the call log, gallery items, stickers, event counters and pending commands. getInstance
 * keeps one helper per account slot, and each helper opens its writable connection in the
 * constructor, so every method of that helper runs on that one connection. Most chat row
 * operations match on group_id, while updateChatroom and deleteChatroom match a private chat by
 * user_id. Messages link to chats through chatroom_id and are matched either by local _id or by
 * the chat and server id pair. insertMessage, markMessageDeleted and the five-argument
 * updateMessage hold the lock object while they write.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChatDatabase extends SQLiteOpenHelper {

    /**
     * The schema version handed to SQLiteOpenHelper; a file opened with an older stored version
     * gets onUpgrade.
     */
    private static final int VERSION = 1;
    /**
     * One slot per account id, so ids run from 0 to 2; any other id throws
     * ArrayIndexOutOfBoundsException in getInstance or clearAccount.
     */
    private static final ChatDatabase[] instances = new ChatDatabase[3];

    public final int accountId;
    /**
     * Held by the message writes that first try an update and then insert. Two threads storing the
     * same server message therefore run one after the other: the second finds the first's row and
     * updates it instead of adding a second row.
     */
    public final Object lock = new Object();
    /**
     * db below is the same SQLiteDatabase object. getPendingCommands reads through db, and every
     * other method uses database.
     */
    public final SQLiteDatabase database;
    public final SQLiteDatabase db;

    public ChatDatabase(Context context, int accountId) {
        // Account 0 uses messenger.db and every other account uses messenger plus its id, e.g.
        // account 2 opens messenger2.db.
        super(context, accountId == 0 ? "messenger.db" : "messenger" + accountId + ".db", null, VERSION);
        this.accountId = accountId;
        // Opening the writable database here runs onCreate on first use, on the calling thread, so
        // the first getInstance for an account can do disk work.
        this.database = getWritableDatabase();
        this.db = database;
    }

    /**
     * Double-checked: the unlocked read serves the common case. The second read under the class
     * lock stops two threads that both saw null from each creating a helper for the same account.
     */
    public static ChatDatabase getInstance(int accountId) {
        ChatDatabase helper = instances[accountId];
        if (helper == null) {
            synchronized (ChatDatabase.class) {
                helper = instances[accountId];
                if (helper == null) {
                    instances[accountId] = helper = new ChatDatabase(SmsApp.appContext, accountId);
                }
            }
        }
        return helper;
    }

    /**
     * getDatabase and forAccount below both just return getInstance's helper.
     */
    public static ChatDatabase getDatabase(int accountId) {
        return getInstance(accountId);
    }

    public static ChatDatabase forAccount(int accountId) {
        return getInstance(accountId);
    }

    /**
     * Closes and forgets the account's helper, and the next getInstance opens a new one. A helper
     * obtained before this call must not be used afterwards, because it is closed here.
     */
    public static void clearAccount(int accountId) {
        synchronized (ChatDatabase.class) {
            ChatDatabase helper = instances[accountId];
            instances[accountId] = null;
            if (helper != null) {
                helper.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table uses IF NOT EXISTS, so onUpgrade can rerun this method on an existing file
        // without failing on tables already present. Existing tables never gain new columns this
        // way.
        db.execSQL("CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT, chatroom_id INTEGER, server_id INTEGER DEFAULT 0,"
                + " user_id INTEGER, body TEXT, date INTEGER, data_type TEXT, description TEXT, type INTEGER DEFAULT 0, uri TEXT,"
                + " edited INTEGER DEFAULT 0, inline_keyboard TEXT, reply_keyboard TEXT, form TEXT, state INTEGER DEFAULT 0,"
                + " view_count INTEGER DEFAULT 0, opengraph TEXT, open_graph TEXT, ads INTEGER DEFAULT 0, like_count INTEGER DEFAULT 0,"
                + " comment_count INTEGER DEFAULT 0, view INTEGER DEFAULT 0, like INTEGER DEFAULT 0, download_id INTEGER DEFAULT 0,"
                + " forward TEXT, poll_id TEXT, poll TEXT, file TEXT, reply_id INTEGER DEFAULT 0, brief INTEGER DEFAULT 0,"
                + " cell_width INTEGER DEFAULT 0, cell_height INTEGER DEFAULT 0, cell_width_landscape INTEGER DEFAULT 0,"
                + " cell_height_landscape INTEGER DEFAULT 0, identifier TEXT, topic TEXT)");
        // group_id is UNIQUE, which makes the IGNORE and REPLACE conflict modes in insertChatroom,
        // saveChatroom, updateChatroom and moveChatroom act per chat.
        db.execSQL("CREATE TABLE IF NOT EXISTS chatroom (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INTEGER UNIQUE, user_id INTEGER DEFAULT 0,"
                + " is_group INTEGER DEFAULT 0, is_channel INTEGER DEFAULT 0, service_id INTEGER DEFAULT 0, name TEXT, identifier TEXT,"
                + " hash TEXT, description TEXT, avatar_large TEXT, avatar_small TEXT, member_count INTEGER DEFAULT 0, owner_id INTEGER DEFAULT 0,"
                + " is_owner INTEGER DEFAULT 0, is_admin INTEGER DEFAULT 0, muted INTEGER DEFAULT 0, pinned INTEGER DEFAULT 0,"
                + " unread_count INTEGER DEFAULT 0, mention_count INTEGER DEFAULT 0, last_read_id INTEGER DEFAULT 0, deleted_to INTEGER DEFAULT 0,"
                + " last_message_id INTEGER DEFAULT 0, date INTEGER DEFAULT 0, position INTEGER DEFAULT 0, draft TEXT, draft_time INTEGER DEFAULT 0,"
                + " draft_reference INTEGER DEFAULT 0, comment INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER UNIQUE, number TEXT, gap_name TEXT,"
                + " user_name TEXT, desc TEXT, gap_photo TEXT, thumb_gap_photo TEXT, status TEXT, status_date INTEGER DEFAULT 0, sort_name TEXT,"
                + " first_name TEXT, last_name TEXT, local_name TEXT, active INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0)"); // deleted: the contact search leaves out deleted contacts
        // UNIQUE(chatroom_id, user_id): listing a member twice for one chat leaves a single row,
        // and the later values win under REPLACE.
        db.execSQL("CREATE TABLE IF NOT EXISTS chatroom_member (_id INTEGER PRIMARY KEY AUTOINCREMENT, chatroom_id INTEGER, user_id INTEGER,"
                + " admin INTEGER DEFAULT 0, UNIQUE(chatroom_id, user_id))");
        // user_id is the key, so insertBlock's IGNORE keeps one row for a user who is blocked
        // twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist (user_id INTEGER PRIMARY KEY)");
        // New folders are active unless saveCategory says otherwise; loadCategories orders by
        // sort_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_category (category_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, active INTEGER DEFAULT 1, sort_id INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS call_log (log_id INTEGER PRIMARY KEY AUTOINCREMENT, from_id INTEGER DEFAULT 0, to_id INTEGER DEFAULT 0,"
                + " log_to TEXT, name TEXT, receiver INTEGER DEFAULT 0, time INTEGER, duration INTEGER DEFAULT 0, type TEXT, user TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS gallery_contact (_id TEXT PRIMARY KEY, user_id INTEGER, url TEXT, path TEXT, filename TEXT,"
                + " caption TEXT, date INTEGER, type TEXT, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0, thumbnails TEXT, likes INTEGER DEFAULT 0,"
                + " liked INTEGER DEFAULT 0, is_avatar INTEGER DEFAULT 0, download_id INTEGER DEFAULT 0, upload_id TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sticker (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT UNIQUE, name TEXT, title TEXT, description TEXT,"
                + " cover TEXT, emoji TEXT, config TEXT, server_id INTEGER DEFAULT 0, sort_id INTEGER DEFAULT 0, seq INTEGER DEFAULT 0,"
                + " installed INTEGER DEFAULT 0, animate INTEGER DEFAULT 0, static INTEGER DEFAULT 0, embed INTEGER DEFAULT 0,"
                + " last_update INTEGER DEFAULT 0, time INTEGER DEFAULT 0)");
        // One counter row per event name, created and incremented by logEventSilent.
        db.execSQL("CREATE TABLE IF NOT EXISTS event_log (name TEXT PRIMARY KEY, count INTEGER DEFAULT 0)");
        // The composite key makes each chat appear in a folder at most once; saveSubCategories
        // ignores repeats.
        db.execSQL("CREATE TABLE IF NOT EXISTS chat_sub_category (category_id INTEGER, chatroom_id INTEGER, PRIMARY KEY(category_id, chatroom_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS pending_command (identifier TEXT PRIMARY KEY, data TEXT, groupId INTEGER, topic TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only reruns the CREATE statements: tables missing from an older file are added, but
        // columns are not changed.
        onCreate(db);
    }

    /**
     * Returns the same writable connection; no separate read-only handle is opened.
     */
    public SQLiteDatabase getReadableDb() {
        return database;
    }

    /**
     * First column of the first row, or 0 when there is no row or the value is NULL; e.g.
     * MAX(server_id) over a chat with no messages gives 0. The cursor is closed by
     * try-with-resources.
     */
    private long queryLong(String sql, String... args) {
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        }
    }

    // ---- contacts

    public int countContact(int userId) {
        // user_id is UNIQUE in contact, so the count is 0 or 1.
        return (int) queryLong("SELECT COUNT(*) FROM contact WHERE user_id = ?", String.valueOf(userId));
    }

    /**
     * Writes user_id into the caller's ContentValues, so the passed map is changed. REPLACE
     * deletes any row for that user before inserting, so columns missing from values go back to
     * their defaults.
     */
    public void insertContact(ContentValues values, int userId) {
        values.put("user_id", userId);
        database.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes a contact's row (insert or replace by user id). */
    public void insertContact(UserContact c) {
        // These getter-to-column pairs are read back by loadCurrentUser's setters column by
        // column, e.g. number is filled from getDisplayName and read back through setMobile, so
        // both sides must change together.
        ContentValues values = new ContentValues();
        values.put("number", c.getDisplayName(accountId));
        values.put("gap_name", c.getNickname());
        values.put("user_name", c.getUsername());
        values.put("desc", c.getDescription());
        values.put("gap_photo", c.getOrCreateAvatars().getFirstName());
        values.put("thumb_gap_photo", c.getOrCreateAvatars().getLastName());
        values.put("status", c.getStatus());
        values.put("status_date", c.getExpireTime());
        values.put("sort_name", c.getContactNickname());
        insertContact(values, c.getUserId());
    }

    /**
     * Always returns a contact with the session's user id; when no row exists, only the id is set.
     */
    public UserContact loadCurrentUser() {
        int userId = AccountSession.getInstance(accountId).getUserId();
        try (Cursor c = database.rawQuery("SELECT * FROM contact WHERE user_id = ?", new String[]{String.valueOf(userId)})) {
            UserContact contact = new UserContact();
            contact.setUserId(userId);
            // Columns are looked up by name, so a missing column throws IllegalArgumentException
            // from getColumnIndexOrThrow.
            if (c.moveToFirst()) {
                contact.setMobile(c.getString(c.getColumnIndexOrThrow("number")));
                contact.setNickname(c.getString(c.getColumnIndexOrThrow("gap_name")));
                contact.setUsername(c.getString(c.getColumnIndexOrThrow("user_name")));
                contact.setDescription(c.getString(c.getColumnIndexOrThrow("desc")));
                contact.setAvatarLarge(c.getString(c.getColumnIndexOrThrow("gap_photo")));
                contact.setAvatarMedium(c.getString(c.getColumnIndexOrThrow("thumb_gap_photo")));
                contact.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                contact.setExpireTime(c.getLong(c.getColumnIndexOrThrow("status_date")));
                contact.setContactNickname(c.getString(c.getColumnIndexOrThrow("sort_name")));
            }
            return contact;
        }
    }

    // ---- blacklist

    public int getBlockCount(int userId) {
        // user_id is the blacklist key, so the result is 0 or 1.
        return (int) queryLong("SELECT COUNT(*) FROM blacklist WHERE user_id = ?", String.valueOf(userId));
    }

    public void insertBlock(int userId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // IGNORE: blocking an already blocked user is a no-op, not an error.
        database.insertWithOnConflict("blacklist", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeBlock(int userId) {
        database.delete("blacklist", "user_id = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * An empty table gives an empty set, never null.
     */
    public HashSet<Integer> selectBlacklist() {
        HashSet<Integer> ids = new HashSet<>();
        try (Cursor c = database.rawQuery("SELECT user_id FROM blacklist", null)) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    // ---- chatrooms

    private ContentValues chatroomValues(ChatroomModel chatroom) {
        // Shared by insertChatroom, saveChatroom and updateChatroom. Columns not set here, such as
        // mention_count, position, the draft fields, and date when there is no last message, keep
        // their stored values on update. On a REPLACE insert they take their defaults.
        ContentValues values = new ContentValues();
        values.put("group_id", chatroom.id);
        values.put("user_id", chatroom.userId);
        values.put("is_group", chatroom.isGroup ? 1 : 0);
        values.put("is_channel", chatroom.isChannel ? 1 : 0);
        values.put("service_id", chatroom.serviceId);
        values.put("name", chatroom.name);
        values.put("identifier", chatroom.identifier);
        values.put("hash", chatroom.hash);
        values.put("description", chatroom.description);
        values.put("avatar_large", chatroom.avatarLarge);
        values.put("avatar_small", chatroom.avatarSmall);
        values.put("member_count", chatroom.memberCount);
        values.put("owner_id", chatroom.ownerId);
        values.put("is_owner", chatroom.isOwner ? 1 : 0);
        values.put("is_admin", chatroom.isAdmin ? 1 : 0);
        values.put("comment", chatroom.commentEnabled ? 1 : 0); // the flag GroupCommentUpdateTask sets
        values.put("muted", chatroom.muted ? 1 : 0);
        values.put("pinned", chatroom.isPinned ? 1 : 0);
        values.put("unread_count", chatroom.unreadCount);
        values.put("last_read_id", chatroom.lastReadId);
        values.put("deleted_to", chatroom.deletedTo);
        // With no last message, last_message_id and date are left out, so an update keeps the
        // stored ones.
        if (chatroom.lastMessage != null) {
            values.put("last_message_id", chatroom.lastMessage.serverId);
            values.put("date", chatroom.lastMessage.getDate());
        }
        return values;
    }

    public void insertChatroom(ChatroomModel chatroom) {
        // IGNORE: a chat whose group_id is already stored is left unchanged, including fields that
        // differ.
        database.insertWithOnConflict("chatroom", null, chatroomValues(chatroom), SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void saveChatroom(ChatroomModel chatroom) {
        ContentValues values = chatroomValues(chatroom);
        // Update first, so the columns chatroomValues leaves out survive. Only when no row has
        // this group_id is a new row inserted.
        if (database.update("chatroom", values, "group_id = ?", new String[]{String.valueOf(chatroom.id)}) == 0) {
            database.insertWithOnConflict("chatroom", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void updateChatroom(long userId, ChatroomModel chatroom) {
        ContentValues values = chatroomValues(chatroom);
        // Matches the private chat by the peer's user id, not by group_id. When none matches, the
        // REPLACE insert removes any other row already holding this group_id.
        if (database.update("chatroom", values, "user_id = ? AND is_group = 0", new String[]{String.valueOf(userId)}) == 0) {
            database.insertWithOnConflict("chatroom", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<ChatroomModel> loadChatrooms() {
        List<ChatroomModel> list = new ArrayList<>();
        // Pinned chats come first, then each group runs from the newest date to the oldest.
        try (Cursor c = database.rawQuery("SELECT * FROM chatroom ORDER BY pinned DESC, date DESC", null)) {
            while (c.moveToNext()) {
                ChatroomModel chatroom = new ChatroomModel();
                chatroom.id = c.getLong(c.getColumnIndexOrThrow("group_id"));
                // id, chatroomId, roomId and chatId all receive the same group_id value.
                chatroom.chatroomId = chatroom.id;
                chatroom.roomId = chatroom.id;
                chatroom.chatId = chatroom.id;
                chatroom.userId = c.getLong(c.getColumnIndexOrThrow("user_id"));
                chatroom.isGroup = c.getInt(c.getColumnIndexOrThrow("is_group")) > 0;
                chatroom.isChannel = c.getInt(c.getColumnIndexOrThrow("is_channel")) > 0;
                chatroom.serviceId = c.getInt(c.getColumnIndexOrThrow("service_id"));
                chatroom.name = c.getString(c.getColumnIndexOrThrow("name"));
                chatroom.identifier = c.getString(c.getColumnIndexOrThrow("identifier"));
                chatroom.hash = c.getString(c.getColumnIndexOrThrow("hash"));
                chatroom.description = c.getString(c.getColumnIndexOrThrow("description"));
                chatroom.avatarLarge = c.getString(c.getColumnIndexOrThrow("avatar_large"));
                chatroom.avatarSmall = c.getString(c.getColumnIndexOrThrow("avatar_small"));
                chatroom.memberCount = c.getInt(c.getColumnIndexOrThrow("member_count"));
                chatroom.ownerId = c.getInt(c.getColumnIndexOrThrow("owner_id"));
                chatroom.isOwner = c.getInt(c.getColumnIndexOrThrow("is_owner")) > 0;
                chatroom.isAdmin = c.getInt(c.getColumnIndexOrThrow("is_admin")) > 0;
                chatroom.commentEnabled = c.getInt(c.getColumnIndexOrThrow("comment")) > 0;
                chatroom.setMuted(c.getInt(c.getColumnIndexOrThrow("muted")) > 0);
                chatroom.isPinned = c.getInt(c.getColumnIndexOrThrow("pinned")) > 0;
                chatroom.unreadCount = c.getInt(c.getColumnIndexOrThrow("unread_count"));
                chatroom.lastReadId = c.getLong(c.getColumnIndexOrThrow("last_read_id"));
                chatroom.deletedTo = c.getLong(c.getColumnIndexOrThrow("deleted_to"));
                // maxServerId comes from the chat row's last_message_id, not from the message
                // table; getLastStoredMessageId gives the latter.
                chatroom.maxServerId = c.getLong(c.getColumnIndexOrThrow("last_message_id"));
                chatroom.mentions.chatroomId = chatroom.id;
                chatroom.mentions.count = c.getInt(c.getColumnIndexOrThrow("mention_count"));
                chatroom.draft.text = c.getString(c.getColumnIndexOrThrow("draft"));
                chatroom.draft.time = c.getLong(c.getColumnIndexOrThrow("draft_time"));
                chatroom.draft.referenceId = c.getLong(c.getColumnIndexOrThrow("draft_reference"));
                list.add(chatroom);
            }
        }
        return list;
    }

    /**
     * Only a private chat, matched by the peer's user id; unlike deleteChatroomById, the chat's
     * messages stay.
     */
    public void deleteChatroom(int userId) {
        database.delete("chatroom", "user_id = ? AND is_group = 0", new String[]{String.valueOf(userId)});
    }

    /** Gives a chat's row and messages a new chat id. */
    public void moveChatroom(long fromId, long toId) {
        // OR REPLACE: if a row already holds toId, that row is dropped in favour of the moved one.
        // The chat row moves first and its messages are re-pointed after.
        database.execSQL("UPDATE OR REPLACE chatroom SET group_id = ? WHERE group_id = ?", new Object[]{toId, fromId});
        database.execSQL("UPDATE message SET chatroom_id = ? WHERE chatroom_id = ?", new Object[]{toId, fromId});
    }

    /**
     * Removes the chat row and every message whose chatroom_id matches.
     */
    public void deleteChatroomById(long chatroomId) {
        database.delete("chatroom", "group_id = ?", new String[]{String.valueOf(chatroomId)});
        database.delete("message", "chatroom_id = ?", new String[]{String.valueOf(chatroomId)});
    }

    /**
     * These column setters only update; for an unknown chat id no row matches and nothing is
     * written or inserted.
     */
    private void updateChatroomColumn(long chatroomId, String column, long value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        database.update("chatroom", values, "group_id = ?", new String[]{String.valueOf(chatroomId)});
    }

    public void setPinned(long chatroomId, boolean pinned) {
        updateChatroomColumn(chatroomId, "pinned", pinned ? 1 : 0);
    }

    public void updateChatroomTime(long chatroomId, long time) {
        updateChatroomColumn(chatroomId, "date", time);
    }

    public void updateUnreadCount(long chatroomId, int count) {
        updateChatroomColumn(chatroomId, "unread_count", count);
    }

    public void updatePosition(long chatroomId, long position) {
        updateChatroomColumn(chatroomId, "position", position);
    }

    public void updateMentionCount(long chatroomId, int count) {
        updateChatroomColumn(chatroomId, "mention_count", count);
    }

    public void updateMessage(long chatroomId, long messageId) {
        updateChatroomColumn(chatroomId, "last_message_id", messageId);
    }

    /**
     * A null draft clears the text and sets time and reference to 0.
     */
    public void saveDraft(long chatroomId, DraftMessage draft) {
        ContentValues values = new ContentValues();
        values.put("draft", draft == null ? null : draft.text);
        values.put("draft_time", draft == null ? 0 : draft.time);
        values.put("draft_reference", draft == null ? 0 : draft.referenceId);
        database.update("chatroom", values, "group_id = ?", new String[]{String.valueOf(chatroomId)});
    }

    /**
     * Rows are read by position: column 0 is the id, 1 the title and 2 the active flag.
     */
    public List<ChatMessage> loadCategories(boolean activeOnly) {
        List<ChatMessage> categories = new ArrayList<>();
        try (Cursor c = database.rawQuery(activeOnly
                ? "SELECT category_id, title, active FROM chat_category WHERE active = 1 ORDER BY sort_id"
                : "SELECT category_id, title, active FROM chat_category ORDER BY sort_id", null)) {
            while (c.moveToNext()) {
                ChatMessage category = new ChatMessage(c.getLong(0), c.getString(1));
                category.enabled = c.getInt(2) > 0;
                categories.add(category);
            }
        }
        // Falls back to AppConfig's categories when the query yields nothing. With activeOnly this
        // also happens when every stored folder is inactive, e.g. three folders all with active =
        // 0.
        if (categories.isEmpty()) {
            categories.addAll(AppConfig.getInstance().categories);
        }
        return categories;
    }

    /**
     * Replaces the whole member list in one transaction: each ChatMember's value is stored as
     * user_id and enabled as admin. An empty list clears the chat's members.
     */
    public void saveGroupMembers(long chatroomId, ArrayList<ChatMember> members) {
        database.beginTransaction();
        try {
            // If any delete or insert throws, endTransaction runs without setTransactionSuccessful
            // and rolls back, so the old list stays.
            database.delete("chatroom_member", "chatroom_id = ?", new String[]{String.valueOf(chatroomId)});
            for (ChatMember member : members) {
                ContentValues values = new ContentValues();
                values.put("chatroom_id", chatroomId);
                values.put("user_id", member.value);
                values.put("admin", member.enabled ? 1 : 0);
                database.insertWithOnConflict("chatroom_member", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // ---- messages

    public long findServerId(long localId) {
        // Gives 0 both for an unknown local id and for a row still holding server_id 0.
        return queryLong("SELECT server_id FROM message WHERE _id = ?", String.valueOf(localId));
    }

    /**
     * Reads the chat row's last_message_id; getLastStoredMessageId below instead takes the highest
     * server_id stored in messages.
     */
    public long getLastMessageId(long chatroomId) {
        return queryLong("SELECT last_message_id FROM chatroom WHERE group_id = ?", String.valueOf(chatroomId));
    }

    /**
     * 0 for a chat with no stored messages, through queryLong's NULL handling.
     */
    public long getLastStoredMessageId(long chatroomId) {
        return queryLong("SELECT MAX(server_id) FROM message WHERE chatroom_id = ?", String.valueOf(chatroomId));
    }

    /**
     * Reads only these columns; state, reply_id, topic, view_count and the other columns stay at
     * MessageModel's defaults.
     */
    private static MessageModel readMessage(Cursor c) {
        MessageModel message = new MessageModel();
        message.to = c.getLong(c.getColumnIndexOrThrow("chatroom_id"));
        message.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        message.serverId = c.getLong(c.getColumnIndexOrThrow("server_id"));
        message.setMsgData(c.getString(c.getColumnIndexOrThrow("body")));
        message.updateDate(c.getLong(c.getColumnIndexOrThrow("date")));
        message.updateMsgType(c.getString(c.getColumnIndexOrThrow("data_type")));
        message.uri = c.getString(c.getColumnIndexOrThrow("uri"));
        message.description = c.getString(c.getColumnIndexOrThrow("description")); // the caption, which MessageController.insertMessage stores
        message.fileStringModel = c.getString(c.getColumnIndexOrThrow("file"));
        message.updateDownloadId(c.getInt(c.getColumnIndexOrThrow("download_id")));
        return message;
    }

    private List<MessageModel> readMessages(String sql, String... args) {
        List<MessageModel> list = new ArrayList<>();
        try (Cursor c = database.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(readMessage(c));
            }
        }
        return list;
    }

    /** The chat's playlist; each entry is prepared as VoiceMessageLoader prepares its row, so the player finds its url. */
    public List<MessageModel> getVoiceMessages(long chatroomId) {
        // Oldest first by server id, then by date for rows that share a server id, e.g. unsent
        // rows with server_id 0.
        List<MessageModel> list = readMessages("SELECT * FROM message WHERE chatroom_id = ? AND data_type IN ('msgVoice', 'msgAudio') ORDER BY server_id, date",
                String.valueOf(chatroomId));
        for (MessageModel message : list) {
            MessageController.getInstance(accountId).prepareMessage(message);
            message.currentAccount = accountId;
        }
        return list;
    }

    public List<MessageModel> findMessagesByDownload(int downloadId) {
        return readMessages("SELECT * FROM message WHERE download_id = ?", String.valueOf(downloadId));
    }

    /**
     * Stores a message row; a message with a server id already stored in its chat is updated
     * instead. The message takes its row's id (a received one came with the sender's). The
     * callback is not used here.
     */
    public long insertMessage(MessageModel message, Object callback) {
        // description and view_count are not written here, so an update keeps their stored values
        // and a new row takes the defaults.
        ContentValues values = new ContentValues();
        values.put("chatroom_id", message.to);
        values.put("server_id", message.serverId);
        values.put("user_id", message.from.id);
        values.put("identifier", message.deviceIdentifier);
        values.put("body", message.msgData);
        values.put("date", message.date);
        values.put("data_type", message.msgType);
        values.put("type", message.type);
        values.put("uri", message.uri);
        values.put("state", message.state);
        values.put("reply_id", message.replyId);
        values.put("ads", message.ads ? 1 : 0);
        values.put("download_id", message.downloadId);
        values.put("file", message.fileStringModel);
        values.put("topic", message.topic);
        values.put("reply_keyboard", message.replyKeyboard); // a bot's keys, which the chat shows again when it opens
        synchronized (lock) {
            // Only a message that already has a server id can match a stored row; a local unsent
            // one with serverId 0 always becomes a new row.
            if (message.serverId > 0) {
                int updated = database.update("message", values, "chatroom_id = ? AND server_id = ?",
                        new String[]{String.valueOf(message.to), String.valueOf(message.serverId)});
                if (updated > 0) {
                    // update does not return row ids, so the matched row's _id is read back and
                    // given to the message.
                    return message.id = queryLong("SELECT _id FROM message WHERE chatroom_id = ? AND server_id = ?",
                            String.valueOf(message.to), String.valueOf(message.serverId));
                }
            }
            // insert returns -1 on failure; message.id then stays as it was and -1 is returned.
            long rowId = database.insert("message", null, values);
            if (rowId > 0) {
                message.id = rowId;
            }
            return rowId;
        }
    }

    /**
     * Keeps the row of a deleted message but marks it "deleted" and drops its text.
     */
    public void markMessageDeleted(long chatroomId, long serverId) {
        // Matches by chat and server id, so a message never sent to the server (server_id 0) is
        // only changed if another 0 row of that chat also matches.
        ContentValues values = new ContentValues();
        values.put("data_type", "deleted");
        values.putNull("body");
        synchronized (lock) {
            database.update("message", values, "chatroom_id = ? AND server_id = ?",
                    new String[]{String.valueOf(chatroomId), String.valueOf(serverId)});
        }
    }

    /**
     * No row changes when the chat and server id pair is unknown.
     */
    public void updateMessageViews(long chatroomId, long serverId, int viewCount) {
        ContentValues values = new ContentValues();
        values.put("view_count", viewCount);
        database.update("message", values, "chatroom_id = ? AND server_id = ?",
                new String[]{String.valueOf(chatroomId), String.valueOf(serverId)});
    }

    /**
     * After the server's answer: the local row gets the server id, time and state. The callback
     * is not used here.
     */
    public void updateMessageStatus(long localId, long date, long serverId, int state, Object callback) {
        // Matches the local _id only, and sets server_id, date and state together.
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("server_id", serverId);
        values.put("state", state);
        database.update("message", values, "_id = ?", new String[]{String.valueOf(localId)});
    }

    /**
     * A delivery report: the row found by its local id or by chat and server id gets the server id
     * and the state. The message is not used here.
     */
    public void updateMessage(long chatroomId, long serverId, long localId, int state, MessageModel message) {
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("state", state);
        synchronized (lock) {
            // Matching by either key finds the row whether the report arrives before or after the
            // row got its server id. localId 0 matches no row, because AUTOINCREMENT ids start at
            // 1.
            database.update("message", values, "_id = ? OR (chatroom_id = ? AND server_id = ?)",
                    new String[]{String.valueOf(localId), String.valueOf(chatroomId), String.valueOf(serverId)});
        }
    }

    /**
     * Sent messages of the chat up to serverId count as seen (state 3).
     */
    public void markMessagesRead(long chatroomId, long serverId) {
        ContentValues values = new ContentValues();
        // Only states 1 and 2 change. E.g. with serverId 50, rows of the chat with server_id up to
        // 50 and state 1 or 2 become 3, while state 0, negative states and states of 3 or more are
        // left alone.
        values.put("state", 3);
        database.update("message", values, "chatroom_id = ? AND server_id <= ? AND state > 0 AND state < 3",
                new String[]{String.valueOf(chatroomId), String.valueOf(serverId)});
    }

    /**
     * Sets the chat row's last_message_id through updateChatroomColumn; message rows are not
     * touched.
     */
    public void updateLastMessage(long chatroomId, long messageId) {
        updateMessage(chatroomId, messageId);
    }

    public void saveGalleryItem(ContentValues values) {
        saveMediaItem(values);
    }

    /** The message saved with the given local id, chat, time and state. */
    public long saveMessage(long localId, long chatroomId, long date, int state, MessageModel message) {
        // The message object is overwritten with these values, and the row with this local id is
        // updated. insertMessage then updates the row of that chat holding the same server id, or,
        // when there is none or serverId is 0, inserts a row and gives the message its new id.
        message.id = localId;
        message.to = chatroomId;
        message.date = date;
        message.state = state;
        updateMessageStatus(localId, date, message.serverId, state, null);
        return saveMessage(message, null);
    }

    public long saveMessage(MessageModel message, Object callback) {
        return insertMessage(message, callback);
    }

    public long findNextServerId(long chatroomId) {
        // Highest server id among rows with a positive state in the chat, or 0 when there are
        // none.
        return queryLong("SELECT MAX(server_id) FROM message WHERE chatroom_id = ? AND state > 0", String.valueOf(chatroomId));
    }

    /**
     * Returns the chat ids filed under this folder, in no particular order.
     */
    public List<Long> getSubCategories(long categoryId) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT chatroom_id FROM chat_sub_category WHERE category_id = ?",
                new String[]{String.valueOf(categoryId)})) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        return ids;
    }

    /** Stores a new folder after the stored ones. */
    public void saveCategory(ChatMessage category) {
        ContentValues values = new ContentValues();
        values.put("category_id", category.id);
        values.put("title", category.name);
        values.put("active", category.enabled ? 1 : 0);
        // sort_id is the row count before the insert, e.g. with three stored folders the new one
        // gets 3 and loads last. Re-saving an existing id counts that row too, so it also moves to
        // the end.
        values.put("sort_id", DatabaseUtils.queryNumEntries(database, "chat_category"));
        database.insertWithOnConflict("chat_category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveSubCategories(long categoryId, ArrayList<Long> chatroomIds) {
        for (Long chatroomId : chatroomIds) {
            ContentValues values = new ContentValues();
            values.put("category_id", categoryId);
            values.put("chatroom_id", chatroomId);
            // IGNORE skips chats already in the folder, so repeated ids in the list are harmless.
            database.insertWithOnConflict("chat_sub_category", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public void saveMediaItem(ContentValues values) {
        // Rows are keyed by the _id text; saving one again replaces it whole.
        database.insertWithOnConflict("gallery_contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearCache() {
        // Empties only gallery_contact; messages and chats are untouched.
        database.delete("gallery_contact", null, null);
    }

    // ---- call log

    public void saveMessage(MediaInfo call, boolean outgoing, boolean notify) {
        // Each MediaInfo field goes to the column shown; outgoing and notify are not used.
        ContentValues values = new ContentValues();
        values.put("from_id", call.simSlot);
        values.put("to_id", call.sentFlag);
        values.put("log_to", call.endTime);
        values.put("name", call.phone);
        values.put("type", call.type);
        values.put("time", call.duration);
        values.put("duration", call.size);
        values.put("receiver", call.url);
        values.put("user", call.name);
        database.insert("call_log", null, values);
    }

    public void storeMedia(MediaInfo call, boolean hasUrl, boolean notify) {
        // Same as saveMessage(MediaInfo, ...); hasUrl and notify do not change what is stored.
        saveMessage(call, hasUrl, notify);
    }

    public void logEventSilent(String name) {
        // The first statement creates the row at 0 only for a new name, and the second adds one,
        // so the first call leaves count 1 and each later call adds 1.
        database.execSQL("INSERT OR IGNORE INTO event_log (name, count) VALUES (?, 0)", new Object[]{name});
        database.execSQL("UPDATE event_log SET count = count + 1 WHERE name = ?", new Object[]{name});
    }

    public void logEvent(String name) {
        logEventSilent(name);
        // Same counting as logEventSilent, plus a debug log line.
        Log.d("ChatDatabase", "event " + name);
    }

    public void saveStickerPacks(List<com.pelbenix.messenger.model.StickerPackModel> packs) {
        for (com.pelbenix.messenger.model.StickerPackModel pack : packs) {
            ContentValues values = new ContentValues();
            values.put("package_name", pack.getName());
            values.put("name", pack.getName());
            values.put("title", pack.getTitle());
            values.put("description", pack.getDescription());
            // The cover object is stored as JSON from the job queue's serializer, or NULL when the
            // pack has none.
            values.put("cover", pack.getCover() != null ? SmsApp.getJobQueue().toJson(pack.getCover()) : null);
            values.put("server_id", pack.getId());
            values.put("sort_id", pack.getSortId());
            values.put("installed", pack.getInstalled());
            values.put("embed", pack.hasYesEmbed() ? 1 : 0);
            values.put("last_update", pack.getLastUpdate());
            // package_name is UNIQUE, so saving a pack again replaces its row and resets columns
            // not set here, such as seq and time.
            database.insertWithOnConflict("sticker", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * uninstall without keepRow deletes the row; uninstall with keepRow sets installed to 0, and
     * install sets it to 1. Returns false when no row has this package name.
     */
    public boolean updateStickerPack(String packageName, boolean uninstall, boolean keepRow) {
        if (uninstall && !keepRow) {
            return database.delete("sticker", "package_name = ?", new String[]{packageName}) > 0;
        }
        ContentValues values = new ContentValues();
        values.put("installed", uninstall ? 0 : 1);
        return database.update("sticker", values, "package_name = ?", new String[]{packageName}) > 0;
    }

    public void saveStickerItems(List<StickerItem> items) {
        // sticker_detail is created here on each call rather than in onCreate. Its key is (_id,
        // packageId), so the same sticker id in two packs gives two rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS sticker_detail (_id TEXT, packageId INTEGER, package_name TEXT, seq INTEGER DEFAULT 0,"
                + " emoji TEXT, config TEXT, time INTEGER DEFAULT 0, static TEXT, animate TEXT, PRIMARY KEY(_id, packageId))");
        for (StickerItem item : items) {
            ContentValues values = new ContentValues();
            values.put("_id", item.getId());
            values.put("packageId", item.packId);
            values.put("package_name", item.packageName);
            values.put("seq", item.getSeq());
            values.put("emoji", item.getEmoji());
            values.put("config", item.getConfig());
            values.put("time", item.getTime());
            values.put("static", item.getFile() != null ? SmsApp.getJobQueue().toJson(item.getFile()) : null);
            values.put("animate", item.getAnimate());
            database.insertWithOnConflict("sticker_detail", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<MessageModel> loadMessages(long chatroomId, String msgType) {
        // Newest first: by server id, then by date.
        return readMessages("SELECT * FROM message WHERE chatroom_id = ? AND data_type = ? ORDER BY server_id DESC, date DESC",
                String.valueOf(chatroomId), msgType);
    }

    /**
     * The chat's stored images and videos, oldest first (one data type alone: loadMessages).
     */
    public List<MessageModel> getMediaMessages(long chatroomId) {
        return readMessages("SELECT * FROM message WHERE chatroom_id = ? AND data_type IN ('msgImage', 'msgVideo') ORDER BY server_id, date",
                String.valueOf(chatroomId));
    }

    public ArrayList<FileEntry> getPendingCommands() {
        ArrayList<FileEntry> commands = new ArrayList<>();
        // Columns map to FileEntry fields by position: identifier, then data into path, groupId
        // into timestamp, and topic into uri.
        try (Cursor cursor = db.query("pending_command", new String[]{"identifier", "data", "groupId", "topic"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                FileEntry command = new FileEntry();
                command.identifier = cursor.getString(0);
                command.path = cursor.getString(1);
                command.timestamp = cursor.getLong(2);
                command.uri = cursor.getString(3);
                commands.add(command);
            }
        }
        return commands;
    }
}
