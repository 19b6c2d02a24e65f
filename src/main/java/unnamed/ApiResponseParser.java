/*
 * Turns server JSON responses into app models and side effects: auth tokens, version checks,
 * chatrooms, messages and services. updateChatroomFromJson is the central path: it merges one
 * chatroom payload into the stored or a new ChatroomModel, builds the last message through
 * buildLastMessage, then either queues a ChatroomUpdateTask or writes the chatroom and refreshes
 * its message directly, and finally reports to the listener. The static lock serializes chatroom
 * updates with the starting of member-sync threads. Most parsers catch their exceptions and return
 * an empty, null or partly filled result instead of throwing. handleVersionCheck and
 * shouldShowUpdateDialog share the SHOW_UPDATE_CONFIRM_DIALOG preference flag: the first sets it
 * for a newer version, the second reads it together with a show count and a last-shown time.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.ServiceModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles parsing of API responses for various data types.
 * Manages JSON serialization/deserialization for chatrooms, messages, and services.
 */
public class ApiResponseParser {
    
    /**
     * Monitor held by updateChatroomFromJson for its whole run and by syncChatroomAsync while it
     * creates and starts a thread. Java monitors are reentrant, so the syncChatroomAsync call made
     * from inside updateChatroomFromJson does not block on itself.
     */
    public static final Object lock = new Object();
    
    /*
     * Parse authentication token from API response
     */
    public static String parseToken(String input) {
        // Stays empty when decoding or parsing fails, or when data or data.token is absent. For
        // example {"data":{}} yields "".
        String token = "";
        try {
            // The raw input is passed through AppUtils.decodeResponse before it is parsed, and a
            // failure at either step lands in the catch below.
            JSONObject jsonData = new JSONObject(AppUtils.decodeResponse(input));
            if (jsonData.has("data")) {
                // getJSONObject throws if data is not an object, and the catch then returns the
                // empty token.
                if (jsonData.getJSONObject("data").has("token")) {
                    token = jsonData.getJSONObject("data").getString("token");
                }
            }
        } catch (Exception e) {
            // Return empty string on error
        }
        return token;
    }
    
    /*
     * Determines if update confirmation dialog should be shown
     * based on timing rules and user preferences
     */
    public static boolean shouldShowUpdateDialog() {
        // Number of times the dialog has counted as shown, read with a default of 0.
        int counts = PrefsManager.getInstance().getInt("SHOW_UPDATE_CONFIRM_DIALOG_COUNTS", 0);
        boolean show = false;
        // Stays 0 unless counts is 1, 2 or 3. With a count of 0, any positive elapsed time is
        // enough to show the dialog.
        long timeBetweenShow = 0;
        
        if (AppConfig.getInstance().updateDialogEnabled) {
            // The flag defaults to true. A count above 3 stops the dialog for good, whatever time
            // has passed. Example: counts = 2 selects UPDATE_DIALOG_INTERVAL_SECOND, and the
            // dialog shows only if more milliseconds than that have passed since the last recorded
            // time.
            if (PrefsManager.getInstance().getBoolean("SHOW_UPDATE_CONFIRM_DIALOG", true) && counts <= 3) {
                switch (counts) {
                    case 1: timeBetweenShow = ApiConfig.UPDATE_DIALOG_INTERVAL_FIRST; break;
                    case 2: timeBetweenShow = ApiConfig.UPDATE_DIALOG_INTERVAL_SECOND; break;
                    case 3: timeBetweenShow = ApiConfig.UPDATE_DIALOG_INTERVAL_THIRD; break;
                }
                
                // Elapsed milliseconds since the saved last-shown time. With no saved time the
                // default 0 makes this the current epoch time, so the check passes unless the
                // chosen interval is larger than that.
                long lastTimeModified = System.currentTimeMillis() - PrefsManager.getInstance().getLong("SHOW_UPDATE_CONFIRM_DIALOG_LAST_TIME", 0);
                //if time diff > timeBetweenShow show it
                if (lastTimeModified > timeBetweenShow)
                    show = true;
            }
        }
        return show;
    }
    
    /*
     * Updates or creates chatroom from JSON data
     * and reports the result to the listener
     */
    public static void updateChatroomFromJson(final String json, final int accountNumber, ChatEventListener listener) {
        // The entire merge, the database write and the listener callback all run under the shared
        // lock, so updates for every account are handled one at a time.
        synchronized (lock) {
            // If parsing fails before the stored chatroom is looked up, the listener receives this
            // blank model with isNew false.
            ChatroomModel chatroom = new ChatroomModel();
            boolean isNew = false;
            // Every break update skips the direct database write and leaves isNew false. Only
            // falling through to the end of the block sets isNew to true.
            update:
            {
                // Declared outside the try so the second try can use it. Any path that reaches
                // that try has passed through the assignment in the first one.
                MessageModel lastMessageModel;
                try {
                    // A payload without a data object throws here, which ends the update in the
                    // catch.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    chatroom = ChatroomManager.getInstance(accountNumber).getChatroom(data.getLong("groupId"));
                    if (chatroom == null) { // a chat the app does not hold yet (made while it was off) is taken in under the server's id
                        chatroom = new ChatroomModel();
                        chatroom.id = chatroom.chatroomId = chatroom.roomId = chatroom.chatId = data.getLong("groupId");
                    }
                    // A null or missing read id counts as 0. It is read as an int and widened to
                    // long.
                    long read = 0;
                    if (!data.isNull("read")) {
                        read = data.getInt("read");
                    }
                    chatroom.serviceId = data.isNull("service_id") ? 0 : data.getInt("service_id");

                    // For a chatroom with a positive groupId, lastReadId only moves forward: a
                    // stored 10 with read 8 stays 10, while read 12 sets it to 12. Otherwise read
                    // is taken as is, even if it is lower.
                    if (chatroom.groupId > 0) {
                        if (chatroom.getLastReadId() <= read) {
                            chatroom.setLastReadId(read);
                        }
                        // The badge is applied only when this chatroom is the one currently open.
                        if (ChatroomManager.getInstance(accountNumber).getCurrentChatroomId() == chatroom.groupId) {
                            chatroom.setBadge(data.isNull("badge") ? 0 : data.getInt("badge"));
                        }
                    } else {
                        chatroom.setLastReadId(read);
                    }

                    // groupId is assigned only after the checks above, so those checks see the
                    // value the chatroom had before this payload.
                    chatroom.groupId = data.getLong("groupId");
                    // A missing or null deletedTo resets the stored value to 0.
                    chatroom.setDeletedTo((data.has("deletedTo") && !data.isNull("deletedTo")) ? data.getInt("deletedTo") : 0L);
                    chatroom.hash = data.has("hash") && !data.isNull("hash") ? data.getString("hash") : null;
                    chatroom.identifier = data.has("identifier") && !data.isNull("identifier") ? data.getString("identifier") : null;
                    chatroom.background = data.isNull("background") ? null : data.getString("background");
                    // Missing flags mean false. A present value that is not a boolean throws and
                    // aborts the whole update.
                    chatroom.setMuted(data.has("mute") && data.getBoolean("mute"));
                    chatroom.official = data.has("official") && data.getBoolean("official");
                    chatroom.ads = data.has("ads") && data.getBoolean("ads");
                    chatroom.commentEnabled = data.has("comment") && data.getBoolean("comment");

                    // The event fires once the fields above are set, before the type, avatar,
                    // ownership and last-message fields below are parsed.
                    if (ChatroomManager.getInstance(accountNumber).getCurrentChatroomId() == chatroom.groupId) {
                        SmsApp.postEventIfActive(accountNumber, new ChatroomUpdatedEvent(chatroom.groupId));
                    }

                    if (data.has("badge") && !data.isNull("badge")) {
                        data.getInt("badge");
                    }

                    if (data.has("pinMessage") && !data.isNull("pinMessage")) {
                        chatroom.pinMessageId = data.getLong("pinMessage");
                    }

                    if (data.has("description") && !data.isNull("description")) {
                        chatroom.description = data.getString("description");
                    }

                    // A missing or null access value clears the stored access to an empty string.
                    if (data.has("access") && !data.isNull("access")) {
                        chatroom.setAccess(data.getString("access"));
                    } else {
                        chatroom.setAccess("");
                    }

                    // A missing key clears any join link stored earlier.
                    if (data.has("join_link")) {
                        chatroom.joinLink = data.getString("join_link");
                    } else {
                        chatroom.joinLink = null;
                    }

                    // Reading never points below the deleted range. For example, deletedTo 50 with
                    // lastReadId 40 raises it to 50.
                    if (chatroom.getLastReadId() < chatroom.getDeletedTo()) {
                        chatroom.setLastReadId(chatroom.getDeletedTo());
                    }

                    // type is required: if it is missing, getString throws and the update aborts.
                    // Both group and channel set isGroup, and only channel also sets isChannel.
                    if ("group".equalsIgnoreCase(data.getString("type")) || "channel".equalsIgnoreCase(data.getString("type"))) {
                        chatroom.isGroup = true;
                        chatroom.isChannel = "channel".equalsIgnoreCase(data.getString("type"));
                        chatroom.setName(data.getString("name"));

                        // Without an avatars object both avatar URLs are cleared. The 512 key
                        // feeds the large avatar and the 128 key the small one.
                        if (data.has("avatars")) {
                            chatroom.setAvatarLarge(data.getJSONObject("avatars").isNull("512") ? null : data.getJSONObject("avatars").getString("512"));
                            chatroom.setAvatarSmall(data.getJSONObject("avatars").isNull("128") ? null : data.getJSONObject("avatars").getString("128"));
                        } else {
                            chatroom.setAvatarLarge(null);
                            chatroom.setAvatarSmall(null);
                        }

                        chatroom.memberCount = data.isNull("member_count") ? 0 : data.getInt("member_count");

                    } else if ("private".equalsIgnoreCase(data.getString("type")) && !data.isNull("opposite_id")) {
                        // Only the private type with a non-null opposite_id reaches this branch.
                        // Any other type leaves the type-specific fields as they were.
                        int oppositeId = data.getInt("opposite_id");
                        chatroom.oppositeId = oppositeId;
                        chatroom.userId = chatroom.peerUserId = oppositeId; // the private chat's peer, under the names the chat list and screen read

                        if (data.has("avatars")) {
                            chatroom.setAvatarLarge(data.getJSONObject("avatars").isNull("512") ? null : data.getJSONObject("avatars").getString("512"));
                            chatroom.setAvatarSmall(data.getJSONObject("avatars").isNull("128") ? null : data.getJSONObject("avatars").getString("128"));
                        } else {
                            chatroom.setAvatarLarge(null);
                            chatroom.setAvatarSmall(null);
                        }
                        // Contact details are refreshed only for a positive peer id, with null
                        // passed for any name or avatar URL that is absent.
                        if (oppositeId > 0) {
                            ContactsController.getInstance(accountNumber).updatePhotos(oppositeId,
                                    (data.has("name") && !data.isNull("name")) ? data.getString("name") : null,
                                    (data.has("avatars") && !data.getJSONObject("avatars").isNull("512")) ? data.getJSONObject("avatars").getString("512") : null,
                                    (data.has("avatars") && !data.getJSONObject("avatars").isNull("128")) ? data.getJSONObject("avatars").getString("128") : null);
                        }
                    }

                    // Admin and owner flags change only when the payload carries them. Otherwise
                    // the stored values stay.
                    if (data.has("is_admin") && !data.isNull("is_admin")) {
                        chatroom.setAdmin(data.getBoolean("is_admin"));
                    }

                    if (data.has("is_owner") && !data.isNull("is_owner")) {
                        chatroom.setOwner(data.getBoolean("is_owner"));
                    }

                    // A positive owner id is taken as is. Zero or a negative value falls back to
                    // the current user when isOwner, and otherwise to the id already stored.
                    // Example: owner 0, is_owner true, current user 77 gives 77.
                    if(data.has("owner") && !data.isNull("owner"))
                    {
                        int ownerId;
                        ownerId = data.getInt("owner") > 0 ? data.getInt("owner")
                                : chatroom.isOwner() ? AccountSession.getInstance(accountNumber).getUserId() : chatroom.getOwnerId();
                        chatroom.setOwnerId(ownerId);
                    }
                    else if (chatroom.isOwner())
                    {
                        chatroom.setOwnerId(AccountSession.getInstance(accountNumber).getUserId());
                    }

                    if (data.has("pin") && !data.isNull("pin")) {
                        chatroom.setPinned(data.getBoolean("pin"));
                    }

                    // Member sync runs for groups that are not channels, and for channels the user
                    // owns or administers. It receives the whole raw JSON, no callback, and does
                    // not clear other data.
                    if (chatroom.isGroup && !chatroom.isChannel || (chatroom.isChannel && (chatroom.isOwner() || chatroom.isAdmin()))) {
                        // start async
                        syncChatroomAsync(accountNumber, json, false, null);
                    }

                    // Both ids default to 0 and are handed to buildLastMessage, which compares
                    // them with the last message id to choose its state.
                    long delivery = (data.has("delivery") && !data.isNull("delivery")) ? data.getLong("delivery") : 0;
                    long seen = (data.has("seen") && !data.isNull("seen")) ? data.getLong("seen") : 0;

                    // Tags and category are kept as their JSON text, and only for groups and
                    // channels.
                    if (chatroom.isChannel || chatroom.isGroup) {
                        if (data.has("tags") && !data.isNull("tags")) {
                            chatroom.tags = data.getJSONArray("tags").toString();
                        }
                        if (data.has("category") && !data.isNull("category")) {
                            chatroom.category = data.getJSONObject("category").toString();
                        }
                    }

                    // A positive serviceId requires a service_info object; without one the update
                    // aborts. parseService returns a blank ServiceModel rather than null if that
                    // object is malformed.
                    if (chatroom.serviceId > 0) {
                        JSONObject serviceInfo = data.getJSONObject("service_info");
                        if (data.has("badge") && !data.isNull("badge")) {
                            data.getInt("badge");
                        }
                        chatroom.service = ApiResponseParser.parseService(serviceInfo);
                    }

                    // org.json's isNull is true for a missing key as well as a null one. Either
                    // way the chatroom is reported with isNew false and nothing is written.
                    if (data.isNull("lastMessage")) {
                        if (data.has("last_message_time") && !data.isNull("last_message_time")) {
                            MessageModel messageModel = new MessageModel();
                            messageModel.updateDate(data.getLong("last_message_time"));
                        }
                        break update;
                    }

                    // serialize last message
                    lastMessageModel = buildLastMessage(accountNumber, data.getJSONObject("lastMessage"), chatroom.getLastReadId(), seen, delivery);
                    // getJSONObject never yields null, so buildLastMessage always returns a model
                    // here. That model may be only partly filled if a key failed partway through.
                    MessageController.getInstance(accountNumber).updateMessageDataType(lastMessageModel);

                    // lastReadId is capped at the newest message id. For example, read 120 with a
                    // last message of 100 becomes 100.
                    if (chatroom.getLastReadId() > lastMessageModel.getServerId()) {
                        chatroom.setLastReadId(lastMessageModel.getServerId());
                    }

                    // The stored last message is updated only when its state is positive and lower
                    // than the new one.
                    if (chatroom.lastMessage.getState() > 0 && chatroom.lastMessage.getState() < lastMessageModel.getState()) {
                        MessageController.getInstance(accountNumber).processMessageUpdate(lastMessageModel, chatroom.lastMessage);
                    }

                    // The chatroom goes to a queued ChatroomUpdateTask, with isNew staying false,
                    // when three conditions hold: either some chatroom id is current or the
                    // current user is not this peer; the new message has no server id, or the
                    // stored last message is at least as new; and forceUpdate is not set. Example:
                    // stored last id 100 and new id 105 fail the second condition, so the direct
                    // write below runs.
                    if ((ChatroomManager.getInstance(accountNumber).getCurrentChatroomId() >= 0L || !(ChatroomManager.getInstance(accountNumber).getCurrentUserId() == chatroom.oppositeId)) && (lastMessageModel.getServerId() <= 0L || chatroom.lastMessage.getServerId() >= lastMessageModel.getServerId()) && !chatroom.forceUpdate) {
                        AppExecutors.getInstance().post(new ChatroomUpdateTask(accountNumber, chatroom));
                        break update;
                    }
                } catch (Exception e) {
                    // Any parse failure skips the write, and the listener still gets the chatroom
                    // as far as it was filled.
                    AppUtils.reportError();
                    break update;
                }
                try {
                    // Direct path: save the chatroom first, then route service-type messages to
                    // handleAudioMessage and all others to refreshMessage.
                    ChatroomManager.getInstance(accountNumber).updateChatroom(chatroom, 0);
                    if (ApiConfig.serviceMessageTypes.contains(lastMessageModel.getMsgType())) {
                        MessageController.getInstance(accountNumber).handleAudioMessage(lastMessageModel, false);
                    } else {
                        ChatroomManager.getInstance(accountNumber).refreshMessage(chatroom.groupId, lastMessageModel);
                    }
                } catch (Exception e) {
                    // A failure here is reported, but isNew is still set to true below because
                    // that line sits outside this try.
                    AppUtils.reportError();
                }
                isNew = true;
            }
            // The listener is optional. It runs while the lock is still held.
            if (listener!=null)
                listener.onChatroomChanged(chatroom, isNew);
        }
    }
    
    /*
     * Handle version check response
     * Returns version number or 0 on error
     */
    public static int handleVersionCheck(String response) {
        try {
            // A null or empty response returns 0 without touching any preferences.
            if (TextUtils.isEmpty(response))
                return 0;
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("version") && !TextUtils.isEmpty(data.getString("version"))) {
                    // The version must be an integer string. Any other value throws
                    // NumberFormatException, which the catch turns into a return of 0.
                    int code = Integer.parseInt(data.getString("version"));
                    Object marker = AppUtils.logMarker;
                    // The threshold is the larger of 704 and the stored
                    // FORCE_DOWNLOADED_APK_VERSION_CODE. Example: stored 710, so code 712 passes,
                    // while code 705 skips the dialog but is still recorded and returned.
                    int lastCodeIgnoreUpdate = Math.max(704, PrefsManager.getInstance().getInt("FORCE_DOWNLOADED_APK_VERSION_CODE", 0));
                    if (code > lastCodeIgnoreUpdate) {
                        // Because code already exceeds the maximum above, it also exceeds the
                        // stored value here, so the flag is set every time this branch is reached.
                        if (code > PrefsManager.getInstance().getInt("FORCE_DOWNLOADED_APK_VERSION_CODE", 0)) {
                            PrefsManager.getInstance().put("SHOW_UPDATE_CONFIRM_DIALOG", Boolean.TRUE);
                        }
                        // The dialog event, carrying the data object, is posted on the object
                        // returned by SmsApp.getImageLoader(), and only if the timing and count
                        // rules allow it.
                        if (ApiResponseParser.shouldShowUpdateDialog()) {
                            SmsApp.getImageLoader().post(new VersionUpdateEvent(data));
                        }
                    }
                    // The check time and version code are stored for every parsed version,
                    // including versions below the threshold.
                    PrefsManager.getInstance().put("LAST_CHECK_VERSION", System.currentTimeMillis());
                    PrefsManager.getInstance().setLastAppVersionCode(code);
                    return code;
                }
            }
        } catch (Exception e) {
            Object marker = AppUtils.logMarker;
        }
        // Reached when data or version is missing or empty, and after any exception.
        return 0;
    }
    
    /*
     * Parse JSON string into a ServiceCategory
     */
    public static ServiceCategory parseJsonModel(String jsonResponse) {
        // Returns null for empty input, and also when deserialization into ServiceCategory fails.
        if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
            try {
                return SmsApp.getJobQueue().fromJson(jsonResponse, ServiceCategory.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Start async thread to extract latest members from chatroom
     */
    public static void syncChatroomAsync(int accountNumber, String result, boolean clear_other_data, GroupMembersCallback callback) {
        synchronized (lock) {
            try {
                // Each call starts a new, separate thread. The lock is held only while the thread
                // is created and started, not while it runs.
                new Thread(new GroupMembersParser(result, accountNumber, clear_other_data, callback)).start();
            } catch (Exception e) {
                Object marker = AppUtils.logMarker;
            }
        }
    }

    /*
     * Build chatroom from JSON response
     */
    public static ChatroomModel buildChatroomFromJson(int accountNumber, String result) {
        // Expects data.type next to a nested data.data object. Returns null for empty input, for
        // any parse failure, and for any type other than channel or group, such as private.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject mainObject = new JSONObject(result).getJSONObject("data");

                String type = mainObject.getString("type");
                if ("channel".equalsIgnoreCase(type)) {
                    JSONObject data = mainObject.getJSONObject("data");
                    ChatroomModel model = new ChatroomModel();

                    model.isChannel = true;
                    model.isGroup = true;

                    // groupId is read as an int here, whereas updateChatroomFromJson reads it as a
                    // long.
                    model.groupId = data.getInt("groupId");

                    model.serviceId = (data.isNull("service_id") ? 0 : data.getInt("service_id"));

                    // access is required on this path, so a missing value makes the whole call
                    // return null.
                    model.setAccess(data.getString("access"));
                    // Only presence is checked here, not null.
                    model.identifier = data.has("identifier") ? data.getString("identifier") : null;
                    model.hash = data.has("hash") ? data.getString("hash") : null;
                    model.memberCount = data.isNull("member_count") ? 0 : data.getInt("member_count");
                    model.background = data.isNull("background") ? null : data.getString("background");
                    // A missing or null description becomes an empty string.
                    model.description = (data.has("description") && !data.isNull("description")) ? data.getString("description") : "";
                    model.name = data.getString("name");
                    // The avatars object is required. Without it the call returns null.
                    model.avatarLarge = data.getJSONObject("avatars").isNull("512") ? null : data.getJSONObject("avatars").getString("512");
                    model.setAvatarSmall(data.getJSONObject("avatars").isNull("128") ? null : data.getJSONObject("avatars").getString("128"));
                    model.setLastReadId(-1);
                    // if member add to group db
                    if ((data.has("is_member")) && (!data.isNull("is_member")) && (data.getBoolean("is_member"))) {
                        try {
                            ChatroomModel dbChatroom = ChatroomManager.getInstance(accountNumber).getChatroom(model.groupId);
                            if (dbChatroom == null || dbChatroom.groupId <= 0) { // getChatroom has no model for a chat it does not hold
                                ChatDatabase.getInstance(accountNumber).insertChatroom(model);
                                MessageModel messageModel = buildLastMessage(accountNumber, data.getJSONObject("lastMessage"), model.lastReadId, 0, 0);
                                // Only a message with a positive server id is stored.
                                if (messageModel != null && messageModel.serverId > 0) {
                                    ChatDatabase.getInstance(accountNumber).insertMessage(messageModel, null);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (!data.isNull("lastMessage")) {
                        model.lastMessage.serverId = data.getJSONObject("lastMessage").getLong("id");
                    }
                    return model;
                } else if ("group".equalsIgnoreCase(type)) {
                    JSONObject data = mainObject.getJSONObject("data");
                    ChatroomModel model = new ChatroomModel();

                    // Same steps as the channel branch, except that isChannel stays false.
                    model.isChannel = false;
                    model.isGroup = true;

                    model.groupId = data.getInt("groupId");

                    model.serviceId = (data.isNull("service_id") ? 0 : data.getInt("service_id"));

                    model.setAccess(data.getString("access"));
                    model.identifier = data.has("identifier") ? data.getString("identifier") : null;
                    model.hash = data.has("hash") ? data.getString("hash") : null;
                    model.memberCount = data.isNull("member_count") ? 0 : data.getInt("member_count");
                    model.background = data.isNull("background") ? null : data.getString("background");
                    model.description = (data.has("description") && !data.isNull("description")) ? data.getString("description") : "";
                    model.name = data.getString("name");
                    model.avatarLarge = data.getJSONObject("avatars").isNull("512") ? null : data.getJSONObject("avatars").getString("512");
                    model.setAvatarSmall(data.getJSONObject("avatars").isNull("128") ? null : data.getJSONObject("avatars").getString("128"));
                    model.setLastReadId(-1);
                    // if member add to group db
                    if ((data.has("is_member")) && (!data.isNull("is_member")) && (data.getBoolean("is_member"))) {
                        try {
                            ChatroomModel dbChatroom = ChatroomManager.getInstance(accountNumber).getChatroom(model.groupId);
                            if (dbChatroom == null || dbChatroom.groupId <= 0) { // getChatroom has no model for a chat it does not hold
                                ChatDatabase.getInstance(accountNumber).insertChatroom(model);
                                MessageModel messageModel = buildLastMessage(accountNumber, data.getJSONObject("lastMessage"), model.lastReadId, 0, 0);
                                if (messageModel != null && messageModel.serverId > 0) {
                                    ChatDatabase.getInstance(accountNumber).insertMessage(messageModel, null);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // For a non-member, only the last message's server id is kept.
                        if (!data.isNull("lastMessage")) {
                            model.lastMessage.serverId = data.getJSONObject("lastMessage").getLong("id");
                        }
                    }
                    return model;
                }

            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    
    /*
     * Build message from JSON response
     */
    public static MessageModel buildMessageFromJson(int accountNumber, JSONObject data) {
        // Null only when data is null. The to, type, id and time keys are required, and a failure
        // on any key returns the model filled up to that point.
        MessageModel messageModel = null;
        try {
            if (data != null) {

                messageModel = new MessageModel();
                messageModel.to = data.getLong("to");
                messageModel.updateMsgType(data.getString("type"));

                // Optional text fields default to an empty string when absent.
                messageModel.replyKeyboard = data.has("reply_keyboard") ? data.getString("reply_keyboard") : "";
                messageModel.inlineKeyboard = data.has("inline_keyboard") ? data.getString("inline_keyboard") : "";
                messageModel.form = data.has("form") ? data.getString("form") : "";
                messageModel.forwardData = data.has("forward") ? data.getString("forward") : "";
                messageModel.serverId = data.getLong("id");
                messageModel.updateDate(data.getLong("time"));
                messageModel.replyId = data.has("reply") ? data.getLong("reply") : 0;
                messageModel.edit = data.has("edited") && !data.isNull("edited") ? data.getLong("edited") : 0;
                messageModel.likeCount = data.has("like") ? data.getInt("like") : 0;
                messageModel.commentsCount = data.has("comments") ? data.getInt("comments") : 0;
                // The liked flag is stored as 1 or 0.
                messageModel.like = data.has("liked") && data.getBoolean("liked") ? 1 : 0;
                messageModel.pollId = data.has("poll_id") ? data.getString("poll_id") : "";
                messageModel.setPollJson(data.has("poll") ? data.getString("poll") : "");
                messageModel.viewCount = data.has("view") ? data.getInt("view") : 0;
                messageModel.ads = data.has("ads") && !data.isNull("ads") && data.getBoolean("ads");

                // Set before the caption and service steps, which both read msgData.
                messageModel.setMsgData(data.has("data") && !data.isNull("data") ? data.getString("data") : "");
                // For caption types other than msgText, msgData is parsed as JSON and its desc
                // field becomes the description. Malformed msgData is printed and otherwise
                // ignored.
                if (!"msgText".equalsIgnoreCase(messageModel.msgType) && ApiConfig.captionMessageTypes.contains(messageModel.msgType)) {
                    try {
                        JSONObject json = new JSONObject(messageModel.msgData);
                        if (json.has("desc") && !json.isNull("desc")) {
                            messageModel.setDescription(json.getString("desc"));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                // A deleted message is forced to state 1.
                if ("deleted".equalsIgnoreCase(messageModel.msgType)) {
                    messageModel.updateState(1);
                }

                // The sender's fields are set, and the contact names updated, only when from.id is
                // present.
                if (data.has("from") && !data.isNull("from")) {
                    JSONObject fromData = data.getJSONObject("from");
                    String name = null, user = null;
                    if (!fromData.isNull("name"))
                        name = fromData.getString("name");
                    if (!fromData.isNull("user"))
                        user = fromData.getString("user");

                    if (!fromData.isNull("id")) {
                        messageModel.from.id = fromData.getInt("id");
                        messageModel.from.name = fromData.isNull("name") ? null : fromData.getString("name");
                        messageModel.from.username = fromData.isNull("user") ? null : fromData.getString("user");

                        ContactsController.getInstance(accountNumber).updateNames(messageModel.from.id, name, user);
                    }

                }

                // Service types get type 3, and their msgData is replaced by the first element of
                // parseGroupAction's result.
                if (ApiConfig.serviceMessageTypes.contains(messageModel.msgType)) {
                    messageModel.type = 3;

                    messageModel.setMsgData(MessageController.getInstance(accountNumber).parseGroupAction(messageModel.msgType, messageModel.msgData).first);

                    // Only userJoin reaches this point. It resets the state to 0 and stores a
                    // mobile number, which requires data.data to be an object with a mobile field;
                    // otherwise the exception ends parsing here.
                    if (!"groupLeave".equalsIgnoreCase(messageModel.msgType) && "userJoin".equalsIgnoreCase(messageModel.msgType)) {
                        messageModel.updateState(0);
                        ContactsController.getInstance(accountNumber).updateName(messageModel.from.id, data.getJSONObject("data").getString("mobile"));
                    }
                } else if (!"deleted".equalsIgnoreCase(messageModel.msgType)) {
                    // Without an inline keyboard or a form: ads give 11, an existing type 3 is
                    // kept, a message sent by the current user gives 2, and any other gives 1.
                    // Example: current user 77 and from.id 77, no ads, gives 2. A keyboard or form
                    // always gives 11.
                    if (TextUtils.isEmpty(messageModel.inlineKeyboard) && TextUtils.isEmpty(messageModel.form)) {
                        messageModel.type = (byte) (messageModel.ads ? 11 : (messageModel.type == 3 ? messageModel.type : (AccountSession.getInstance(accountNumber).getUserId() == messageModel.from.id ? 2 : 1)));
                    } else {
                        messageModel.type = 11;
                    }
                }
            }
        } catch (Exception e) {
        }

        return messageModel;
    }

    
    /*
     * Build last message from JSON response
     */
    public static MessageModel buildLastMessage(int accountNumber, JSONObject data, long chatroomId, long seen, long delivery) {
        // Shares the field parsing of buildMessageFromJson, but also reads file and opengraph,
        // derives the state from seen and delivery, and advances the latest id for the open
        // chatroom. msgData is set later here, after the sender, and the caption step runs after
        // the type.
        MessageModel messageModel = null;
        try {
            if (data != null) {
                messageModel = new MessageModel();
                messageModel.to = data.getLong("to");
                messageModel.updateMsgType(data.getString("type"));

                messageModel.replyKeyboard = data.has("reply_keyboard") ? data.getString("reply_keyboard") : "";
                messageModel.inlineKeyboard = data.has("inline_keyboard") ? data.getString("inline_keyboard") : "";
                messageModel.form = data.has("form") ? data.getString("form") : "";
                messageModel.forwardData = data.has("forward") && !data.isNull("forward") ? data.getString("forward") : "";
                messageModel.serverId = data.getLong("id");
                messageModel.updateDate(data.getLong("time"));
                messageModel.replyId = data.has("reply") ? data.getLong("reply") : 0;
                messageModel.edit = data.has("edited") && !data.isNull("edited") ? data.getLong("edited") : 0;
                messageModel.likeCount = data.has("like") ? data.getInt("like") : 0;
                messageModel.commentsCount = data.has("comments") ? data.getInt("comments") : 0;
                messageModel.like = data.has("liked") && data.getBoolean("liked") ? 1 : 0;
                messageModel.pollId = data.has("poll_id") ? data.getString("poll_id") : "";
                messageModel.setPollJson(data.has("poll") ? data.getString("poll") : "");
                messageModel.viewCount = data.has("view") ? data.getInt("view") : 0;
                messageModel.ads = data.has("ads") && !data.isNull("ads") && data.getBoolean("ads");

                // The file string is set only when present. Otherwise the model's default is kept.
                if (data.has("file")) {
                    messageModel.fileStringModel = data.getString("file");
                }

                messageModel.selectedOpengraph = data.has("opengraph") ? data.getString("opengraph") : "";

                // The state is 3 when the id equals seen, or when there is more than one view and
                // seen is 0. It is 2 when the id equals delivery, and 1 otherwise. Example: seen
                // 0, delivery 100, id 100 and view 0 give 2.
                if (messageModel.serverId == seen || (messageModel.viewCount > 1 && seen == 0)) {
                    messageModel.updateStateByIds(3, messageModel.serverId, messageModel.id);
                } else if (messageModel.serverId == delivery) {
                    messageModel.updateStateByIds(2, messageModel.serverId, messageModel.id);
                } else {
                    messageModel.updateStateByIds(1, messageModel.serverId, messageModel.id);
                }
                // Applied after the seen and delivery step, so a deleted message always ends with
                // state 1.
                if ("deleted".equalsIgnoreCase(messageModel.msgType)) {
                    messageModel.updateState(1);
                }

                if (data.has("from") && !data.isNull("from")) {
                    JSONObject fromData = data.getJSONObject("from");
                    if (!fromData.isNull("id")) {
                        messageModel.from.id = fromData.getInt("id");
                        messageModel.from.name = fromData.isNull("name") ? null : fromData.getString("name");
                        messageModel.from.username = fromData.isNull("user") ? null : fromData.getString("user");

                        ContactsController.getInstance(accountNumber).updateNames(messageModel.from.id, messageModel.from.name, messageModel.from.username);
                    }
                }
                // Set before the service and caption steps below, which both read msgData.
                messageModel.setMsgData(data.has("data") && !data.isNull("data") ? data.getString("data") : "");

                if (ApiConfig.serviceMessageTypes.contains(messageModel.msgType)) {
                    messageModel.type = 3;
                    messageModel.setMsgData(MessageController.getInstance(accountNumber).parseGroupAction(messageModel.msgType, messageModel.msgData).first);

                    if (!"groupLeave".equalsIgnoreCase(messageModel.msgType) && "userJoin".equalsIgnoreCase(messageModel.msgType)) {
                        messageModel.updateState(0);
                        ContactsController.getInstance(accountNumber).updateName(messageModel.from.id, data.getJSONObject("data").getString("mobile"));
                    }
                } else if (!"deleted".equalsIgnoreCase(messageModel.msgType)) {
                    // Same type rule as buildMessageFromJson, except that a keyboard or form does
                    // not force 11 here.
                    messageModel.type = (byte) (messageModel.ads ? 11 : (messageModel.type == 3 ? messageModel.type : (AccountSession.getInstance(accountNumber).getUserId() == messageModel.from.id ? 2 : 1)));
                }

                if (!"msgText".equalsIgnoreCase(messageModel.msgType) && ApiConfig.captionMessageTypes.contains(messageModel.msgType)) {
                    try {
                        JSONObject json = new JSONObject(messageModel.msgData);
                        if (json.has("desc") && !json.isNull("desc")) {
                            messageModel.setDescription(json.getString("desc"));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }

                // When the message belongs to the chatroom currently open, its id is passed on as
                // the latest id.
                if (ChatroomManager.getInstance(accountNumber).currentChatroomId == messageModel.to) {
                    MessageController.getInstance(accountNumber).updateLatestId(messageModel.serverId);
                }
            }
        } catch (Exception e) {
            // On failure, the model filled up to the failing key is returned.
            Object marker = AppUtils.logMarker;
        }
        return messageModel;
    }

    
    /*
     * Parse service data from JSON
     */
    public static ServiceModel parseService(JSONObject value) {
        // title, description, category_id, price, content_provider, avatar, type, suspend and
        // send_type are all required. Any failure returns a fresh blank ServiceModel, never null,
        // and leaves freeServices unchanged.
        try {
            ServiceModel model = new ServiceModel();
            model.id = value.getInt("_id");
            model.title = value.getString("title");
            model.description = value.getString("description");

            model.categoryId = value.getInt("category_id");
            model.price = value.getInt("price");

            model.contentProvider = value.getString("content_provider");

            model.avatarSmall = value.getJSONObject("avatar").getString("128");
            model.avatarLarge = value.getJSONObject("avatar").getString("512");
            model.background = value.isNull("background") ? null : value.getString("background");

            // broadcast maps to 1, interactive to 2, and none or any other value to 0.
            switch (value.getString("type")) {
                case "broadcast": {
                    model.type = 1;
                    break;
                }
                case "interactive": {
                    model.type = 2;
                    break;
                }
                case "none":
                default: {
                    model.type = 0;
                    break;
                }
            }
            // suspend arrives as a string and must parse as an integer, or the whole service parse
            // fails.
            model.suspend = Integer.parseInt(value.getString("suspend"));
            model.sendType = value.getString("send_type");
            model.memberCount = (value.has("member_count") ? value.getInt("member_count") : 0);

            // The literal text "null" in either avatar clears both avatars.
            if ("null".equals(model.avatarSmall) || "null".equals(model.avatarLarge)) {
                model.avatarSmall = null;
                model.avatarLarge = null;
            }

            if (value.has("isSubscribed")) {
                // Only the value 1 means subscribed. If the key is absent, the default is kept.
                model.subscribed = (value.getInt("isSubscribed") == 1);
            }
            if (value.has("subscribeDate")) {
                model.subscribeDate = (value.getInt("subscribeDate"));
            }
            // Stamped with the time of parsing, not with a time from the server.
            model.updateTime = System.currentTimeMillis();

            // freeServices is shared static state keyed by service id. A service with
            // subscriptions is marked not free; otherwise it counts as free exactly when its price
            // is 0. Example: price 0 and no subscriptions gives true.
            if (value.has("subscriptions") && !value.isNull("subscriptions")) {
                ApiConfig.freeServices.put(model.id, false);
            } else {
                ApiConfig.freeServices.put(model.id, model.price == 0);
            }

            return model;
        } catch (Exception e) {
            Object marker = AppUtils.logMarker;
        }
        return new ServiceModel();
    }
    
    /*
     * Parse list of services from JSON
     */
    public static ArrayList<ServiceEntry> parseServiceList(final String result) {
        // Never null: null or empty input, or a failed deserialization, gives an empty list.
        ArrayList<ServiceEntry> entries = new ArrayList<>();
        if (result != null && !TextUtils.isEmpty(result)) {
            try {
                entries.addAll(Arrays.asList(SmsApp.getJobQueue().fromJson(result, ServiceEntry[].class)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entries;
    }
}
