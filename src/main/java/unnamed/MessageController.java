/*
 * Keeps, for each of up to three accounts, the open chat's in-memory message list and keeps it in
 * step with the local SQLite message table, the server's JSON and the chat screen's listener.
 * Server or pushed JSON becomes MessageModel through parseMessageJson and parseMessages, then
 * prepareMessage fills derived fields such as link preview, media file info, forward source and
 * cell size. List changes run on AppExecutors.messageThread or the chat's handler, table writes on
 * messageDbThread, and every walk of the shared list synchronizes on it. Sent, delivered and seen
 * states (1, 2, 3) are set on list items, announced as events for the open chat only, and written
 * to the table.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.android.volley.toolbox.StringRequest;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.view.DownloadManager;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageController {
    /**
     * One controller per account slot. The array has three entries, so getInstance takes indexes 0
     * to 2 and any other index throws ArrayIndexOutOfBoundsException. volatile covers only the
     * array reference, which is why getInstance reads the slot again under the class lock.
     */
    public static volatile MessageController[] Instance = new MessageController[3];
    public StringRequest request;
    public Gson gson;
    public int retryCount;
    /**
     * Highest server id among own messages that markDelivered has marked delivered in the open
     * chat. Own list items older than it that are still in state 1 are then raised to delivered.
     * clearMessages resets it to 0.
     */
    public long maxServerId;
    /**
     * Chat that markDelivered last ran for; clearMessages sets it back to 0.
     */
    public long lastChatroomId;
    /**
     * Index in messages where markSeen begins its scan, so later calls skip items already checked.
     * markSeen resets it to 0 when the chat changes, and processMessageUpdate reads the item at
     * this index to choose between the seen and delivered walks.
     */
    public int scanIndex;
    /**
     * Chat that scanIndex belongs to, compared by markSeen; this is separate from the open chat
     * kept by ChatroomManager.
     */
    public long currentChatroomId;
    /**
     * Holds the client of the last loadMessagesFromServer call.
     */
    public ApiClient chatroomRequest;
    public ApiClient httpClient;
    /**
     * The open chat screen's listener: addMessage, insertIntoOpenChat and deleteMessage report
     * list inserts and reloads to it through onProgress.
     */
    public MessageProgressListener listener;
    /**
     * Handler of the thread that owns the open chat's list. While it is null, handleAudioMessage
     * does not touch the list, and dispatchMessage adds to the list directly on the database
     * thread.
     */
    public Handler handler;
    /**
     * UNKNOWN until getScrollPosition settles it on END or MID; setScrollPosition overrides it.
     */
    public ScrollPosition scrollPosition = ScrollPosition.UNKNOWN;
    /**
     * Key under which the running request is kept in the account's pendingRequests; cancelRequest
     * removes it and clears this field.
     */
    public String requestTag = null;
    /**
     * The open chat's messages, oldest server id first: applyMessages appends newer pages and
     * prepends older ones, and addMessage appends. Every loop over it synchronizes on the list
     * itself, and lookups such as findMessageInList search it from the newest end.
     */
    public List<MessageModel> messages = StringHelpers.synchronizedArrayList();
    /**
     * Highest server id known for the open chat's later pages. It starts at -2, and updateLatestId
     * only raises it unless forced.
     */
    public long latestMessageId = -2L;
    public List<MessageModel> pendingMessages = new ArrayList<>();
    /** The open chat's messages that came while it listed a page; ComposeFragment.setLoading adds them once it has. */
    public final List<MessageModel> arrivedMessages = new ArrayList<>();
    public HashMap<Long, String> userNames = new HashMap<>();
    /**
     * Prefix for buildMessagesUrl: the chat id and the query string are appended to it.
     */
    public final String messageUrl = ApiConfig.baseUrl + "/message/";
    public Random random = new SecureRandom();
    public long lastDeliveredId = 0L;
    public long lastSyncId = 0L;
    public int accountId;
    public long pendingId = -1L;
    public int peerId;
    public Object pendingRequest;
    public final java.util.Map<Long, String> runningJobIds = new java.util.concurrent.ConcurrentHashMap<>();

    public MessageController(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Double-checked creation: the unlocked read is the fast path, and the second read under the
     * class lock stops two threads that both saw null from creating two controllers for the same
     * slot. The slot index becomes the controller's accountId.
     */
    public static MessageController getInstance(int i) {
        MessageController[] instances = Instance;
        MessageController controller = instances[i];
        if (controller == null) {
            synchronized (MessageController.class) {
                controller = instances[i];
                if (controller == null) {
                    controller = new MessageController(i);
                    instances[i] = controller;
                }
            }
        }
        return controller;
    }

    /**
     * Fills the message's fileModel from the media JSON taken from its data. Each field is read in
     * its own try, so one missing or mistyped field leaves the others set. When the JSON has no
     * extension, one is found in turn from the file name, then from the name guessed from the URL,
     * then from the media type, each step running only while the extension is still empty; dots
     * are removed at the end.
     */
    public static void parseMediaInfo(MessageModel messageModel, JSONObject mediaJson) {
        try {
            // No message data means there is no media JSON to read, so the model is left as it is.
            if (TextUtils.isEmpty(messageModel.msgData)) {
                return;
            }
            try {
                try {
                    // uRL feeds the URL-based sid and extension guesses below and, later,
                    // downloadFile.
                    if (mediaJson.has("path") && !mediaJson.isNull("path"))
                        messageModel.uRL = mediaJson.getString("path");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {

                    if (mediaJson.has("screenshots") && !mediaJson.isNull("screenshots")) {
                        // getString also accepts an object and returns its text, so this test only
                        // filters out an empty value. getJSONObject then throws for a plain
                        // string, and the catch leaves the thumbnail unset.
                        if (!TextUtils.isEmpty(mediaJson.getString("screenshots"))) {
                            JSONObject jsonObject = mediaJson.getJSONObject("screenshots");
                            // The thumbnail is the entry keyed "128" of the screenshots object.
                            messageModel.fileModel.setThumbnail(jsonObject.getString("128"));

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (mediaJson.has("filename") && !mediaJson.isNull("filename"))
                        messageModel.fileModel.setFilename(mediaJson.getString("filename"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {

                    // has and isNull are both checked first, so inside this branch the inner
                    // isNull test picks getDouble. A non-numeric value throws JSONException and
                    // leaves the duration unset.
                    if (mediaJson.has("duration") && !mediaJson.isNull("duration"))
                        messageModel.fileModel.setDuration(mediaJson.isNull("duration") ? 0 : mediaJson.getDouble("duration"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (mediaJson.has("filesize") && !mediaJson.isNull("filesize"))
                        messageModel.fileModel.setFilesize(mediaJson.isNull("filesize") ? 0 : mediaJson.getLong("filesize"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (mediaJson.has("width") && !mediaJson.isNull("width"))
                        messageModel.fileModel.setWidth(mediaJson.isNull("width") ? 0 : mediaJson.getInt("width"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (mediaJson.has("height") && !mediaJson.isNull("height"))
                        messageModel.fileModel.setHeight(mediaJson.isNull("height") ? 0 : mediaJson.getInt("height"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (mediaJson.has("extension") && !mediaJson.isNull("extension")) {
                        // Dots are dropped, so ".mp3" is stored as "mp3".
                        messageModel.fileModel.setExtension(mediaJson.isNull("extension") ? ".bin" : mediaJson.getString("extension").replace(".", ""));
                    } else {


                        // First fallback: the text after the file name's last dot. "song.MP3"
                        // gives "MP3". "clip.bin" or a trailing dot gives an empty extension, so
                        // the later steps try again, and the literal text "null" gives null. A
                        // missing file name throws inside this try and skips only this step.
                        try {

                            if (TextUtils.isEmpty(messageModel.fileModel.getExtension())) {
                                int ind = messageModel.fileModel.getFilename().lastIndexOf(".");
                                if (ind > -1) {

                                    String uriExtension = messageModel.fileModel.getFilename().substring(ind + 1);
                                    if (TextUtils.isEmpty(uriExtension)
                                            || uriExtension.equalsIgnoreCase("bin"))
                                        messageModel.fileModel.setExtension("");
                                    else
                                        messageModel.fileModel.setExtension((uriExtension
                                                .equalsIgnoreCase("null") ? null
                                                : uriExtension));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            // sid becomes the URL's guessed file name up to its first dot, so
                            // "abc.def.jpg" gives "abc". For a name without a dot, indexOf returns
                            // -1, substring throws, and sid is left as it was. A "SID" field read
                            // further down replaces this value.
                            String name = URLUtil.guessFileName(messageModel.uRL, null, null).substring(0,
                                    URLUtil.guessFileName(messageModel.uRL, null, null).indexOf("."));
                            messageModel.fileModel.setSid(name);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {


                            // Second fallback, with the same rules as the file-name step but
                            // applied to the URL's guessed name and its last dot, so "abc.def.jpg"
                            // gives "jpg".
                            if (TextUtils.isEmpty(messageModel.fileModel.getExtension())) {
                                int ind = URLUtil.guessFileName(messageModel.uRL, null, null).lastIndexOf(".");
                                if (ind > -1) {

                                    String uriExtension = URLUtil.guessFileName(messageModel.uRL, null, null).substring(ind + 1);
                                    if (TextUtils.isEmpty(uriExtension)
                                            || uriExtension.equalsIgnoreCase("bin"))
                                        messageModel.fileModel.setExtension("");
                                    else
                                        messageModel.fileModel.setExtension((uriExtension
                                                .equalsIgnoreCase("null") ? null
                                                : uriExtension));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {

                            // Last fallback, by media type. Unlike the earlier steps, an unknown
                            // type stores "bin" itself rather than leaving the extension empty.
                            // With no type the extension stays empty.
                            if (TextUtils.isEmpty(messageModel.fileModel.getExtension())) {
                                if (mediaJson.has("type") && !mediaJson.isNull("type")) {
                                    switch (mediaJson.getString("type")) {
                                        case "audio":
                                        case "msgAudio":
                                            messageModel.fileModel.setExtension("mp3");
                                            break;
                                        case "image":
                                        case "msgImage":
                                            messageModel.fileModel.setExtension("jpg");
                                            break;
                                        case "video":
                                        case "msgVideo":
                                            messageModel.fileModel.setExtension("mp4");
                                            break;
                                        case "voice":
                                        case "msgVoice":
                                            messageModel.fileModel.setExtension("ogg");
                                            break;
                                        default:
                                            messageModel.fileModel.setExtension("bin");
                                            break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Strips any dots a fallback let through, so the result has the same form
                        // as an explicit extension.
                        if (!TextUtils.isEmpty(messageModel.fileModel.getExtension()))
                            messageModel.fileModel.setExtension(messageModel.fileModel.getExtension().replace(".", ""));
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                try {
                    // An explicit SID wins over the name taken from the URL above, because this
                    // step runs after that one.
                    if (mediaJson.has("SID") && !mediaJson.isNull("SID"))
                        messageModel.fileModel.setSid(mediaJson.getString("SID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The waveform is stored as the decoded bytes written as signed decimals
                    // joined by commas: bytes 5, -3 and 12 give "5,-3,12". Invalid Base64 throws
                    // IllegalArgumentException, which this catch does not take. The outer catch
                    // then ends the method, and the tag fields below stay unset.
                    if (mediaJson.has("wavebytes") && !mediaJson.isNull("wavebytes")) {
                        byte[] bytes = Base64.decode(mediaJson.getString("wavebytes"), Base64.NO_WRAP);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < bytes.length; i++) {
                            stringBuilder.append(bytes[i])
                                    .append(i == bytes.length - 1 ? "" : ",");
                        }
                        messageModel.fileModel.setWaveform(stringBuilder.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {

                    // org.json's isNull is also true when the key is absent, so a missing "tags"
                    // gives an empty object and every field below takes its default.
                    JSONObject jsonObject = mediaJson.isNull("tags") ? new JSONObject() : mediaJson.getJSONObject("tags");

                    // The file name is only filled from the tags while it is still empty. A
                    // missing or empty tag value falls back to a string resource, as the artist
                    // does, while album and title fall back to "".
                    if (TextUtils.isEmpty(messageModel.fileModel.getFilename())) {
                        messageModel.fileModel.setFilename(jsonObject.has("filename") ? (TextUtils.isEmpty(jsonObject.getString("filename")) ? SmsApp.appContext.getResources().getString(2131822106) : jsonObject.getString("filename")) : SmsApp.appContext.getResources().getString(2131822106));
                    }
                    messageModel.fileModel.getTags()
                            .setArtist(jsonObject.has("artist") ? (TextUtils.isEmpty(jsonObject.getString("artist")) ? SmsApp.appContext.getString(2131822105) : jsonObject.getString("artist")) : SmsApp.appContext.getResources().getString(2131822105));
                    messageModel.fileModel.getTags()
                            .setAlbum(jsonObject.has("album") ? (TextUtils.isEmpty(jsonObject.getString("album")) ? "" : jsonObject.getString("album")) : "");
                    messageModel.fileModel.getTags()
                            .setTitle(jsonObject.has("title") ? (TextUtils.isEmpty(jsonObject.getString("title")) ? "" : jsonObject.getString("title")) : "");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Object tag = AppUtils.TAG;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises own messages (type 2) to seen (3). Items are only marked when chatroomId is the chat
     * ChatroomManager has open; otherwise the walk only moves scanIndex to a matching server id.
     * Example: own items in states 3, 3, 1, 2 with scanIndex 0 end with indexes 2 and 3 set to 3
     * and scanIndex at 3, so the next call starts there. Each raised item gets a seen event and a
     * queued table write.
     */
    public static void markSeen(MessageController messageController, MessageModel message, long chatroomId, long serverId) {
        // In a different chat the old scan position does not apply, so the walk starts from the
        // top again.
        if (messageController.currentChatroomId != chatroomId) {
            messageController.currentChatroomId = chatroomId;
            messageController.scanIndex = 0;
        }

        // The message passed in is marked first, even if it is not in the list;
        // MessageMarkReadTask stores it on the database thread.
        if (message.type == 2 && ChatroomManager.getInstance(messageController.accountId).currentChatroomId == chatroomId) {
            message.updateState(3);
            messageController.postStatusEvent(chatroomId, message.id, message.serverId, 3, 0L);


            AppExecutors.messageDbThread.postDelayed(new MessageMarkReadTask(messageController, chatroomId, message), 0L);
        }

        synchronized (messageController.messages) {
            // size is read once; holding the list's lock keeps it from changing during the loop.
            int size = messageController.messages.size();
            for (int i = messageController.scanIndex; i < size; i++) {

                long messageId = messageController.messages.get(i).serverId;
                if (!messageController.messages.isEmpty())
                    if (messageController.messages.get(i).serverId == serverId) {
                        messageController.scanIndex = i;
                    }
                // Only own messages already sent or delivered (state 1 or 2) are raised. Pending
                // or failed states (below 1) and messages already seen are left alone.
                if (ChatroomManager.getInstance(messageController.accountId).currentChatroomId == chatroomId && !messageController.messages.isEmpty() && messageController.messages.get(i).type == 2 && messageController.messages.get(i).state >= 1 && messageController.messages.get(i).state < 3) {

                    messageController.scanIndex = i;

                    messageController.messages.get(i).updateState(3);

                    messageController.postStatusEvent(chatroomId, messageController.messages.get(i).id, messageController.messages.get(i).serverId, 3, 0L);


                    // Each raised item queues the same chat-wide update, which sets every own row
                    // of the chat in state 1 or 2 to 3. The table ends the same however many of
                    // these are queued.
                    AppExecutors.messageDbThread.postDelayed(() -> messageController.saveOutgoingSeen(chatroomId), 0L);
                    long lastSeenMessageId = messageController.messages.get(i).serverId;
                }
            }
        }
    }

    /**
     * Raises own messages of the open chat to delivered (2) and keeps maxServerId as the highest
     * delivered own server id. The message itself is marked when it is own, when it is older than
     * an own first list item, or when maxServerId is above it. The list is then walked from the
     * second-to-last item down. Items below maxServerId in state 1 become 2, items at or above it
     * are passed over, and the first lower item not in state 1 ends the walk.
     */
    public static void markDelivered(MessageController messageController, MessageModel messageModel, long chatroomId, long deliverId) {

        if (messageController.lastChatroomId != chatroomId) {
            messageController.lastChatroomId = chatroomId;
        }
        Runnable deliveredTask = () -> messageController.saveMessageState(chatroomId, messageModel, 2);
        if (ChatroomManager.getInstance(messageController.accountId).currentChatroomId == chatroomId && messageModel.type == 2) {
            // Only a higher id replaces the mark, so an echo for an older message cannot lower it.
            if (messageModel.serverId > messageController.maxServerId) {
                messageController.maxServerId = messageModel.serverId;
            }
            messageModel.updateState(2);
            messageController.postStatusEvent(chatroomId, messageModel.id, messageModel.serverId, 2, 0L);

            AppExecutors.messageDbThread.postDelayed(deliveredTask, 0L);

        } else if (ChatroomManager.getInstance(messageController.accountId).currentChatroomId == chatroomId
                && !messageController.messages.isEmpty() && messageModel.serverId < messageController.messages.get(0).serverId && messageController.messages.get(0).type == 2) {

            // Reached in the open chat for a message that is not own but is older than the list's
            // first item, when that first item is own.
            messageModel.updateState(2);

            messageController.postStatusEvent(chatroomId, messageModel.id, messageModel.serverId, 2, 0L);


            AppExecutors.messageDbThread.postDelayed(() -> messageController.saveMessageState(chatroomId, messageModel, 2), 0L);

        }

        // This test is independent of the branches above: any message below the delivered mark is
        // itself set to delivered.
        if (messageController.maxServerId > messageModel.serverId) {
            messageModel.updateState(2);

            messageController.postStatusEvent(chatroomId, messageModel.id, messageModel.serverId, 2, 0L);


            AppExecutors.messageDbThread.postDelayed(deliveredTask, 0L);

        }
        synchronized (messageController.messages) {

            // Worked case: maxServerId 50 and server ids 40 (state 1), 45 (2), 48 (1), 50 (1), 51
            // (1). The walk starts at 50 and passes it because it is not below 50. It marks 48
            // delivered, stops at 45 because its state is 2, and never reaches 40. The last item
            // is never visited.
            for (int i = messageController.messages.size() - 2; i >= 0; i--) {

                MessageModel message = messageController.messages.get(i);
                if (message.serverId < messageController.maxServerId) {
                    if (message.state == 1) {
                        message.updateState(2);

                        messageController.postStatusEvent(chatroomId, message.id, message.serverId, 2, 0L);

                        AppExecutors.messageDbThread.postDelayed(() -> messageController.saveMessageState(chatroomId, message, 2), 0L);


                    } else {
                        break;
                    }
                }

            }


        }

    }

    /**
     * Turns one page from the messages API into models. The response's data object holds
     * "messages" plus the chat's "seen" and "delivery" marks, which set each message's state. Each
     * message then gets its display type (1 other, 2 own, 3 service, 11 ad, keyboard or form), its
     * emoji and download flags, and prepareMessage. Returns null for an empty page, otherwise a
     * list that can be empty if every item failed. A failing item is skipped without stopping the
     * rest.
     */
    public static List parseMessages(MessageController messageController, String response, boolean isFetch, boolean silent, boolean after, long serverId, long chatroomId, boolean cancel) throws JSONException {
        String.valueOf(serverId);
        JSONObject jData = new JSONObject(response).getJSONObject("data");
        // getString also accepts an array and returns its JSON text, so "messages" works both as
        // an array and as a string holding one.
        JSONArray messages = new JSONArray(jData.getString("messages"));
        List messageModels = null;
        if (messages.length() > 0) {
            // Absent or null marks count as 0, which leaves every message in state 1.
            long seen = jData.has("seen") ? (jData.isNull("seen") ? 0 : jData.getLong("seen")) : 0;
            long delivered = jData.has("delivery") ? (jData.isNull("delivery") ? 0 : jData.getLong("delivery")) : 0;


            messageModels = new ArrayList<>();
            int i = 0;
            for (; i < messages.length(); i++) {
                try {

                    MessageModel messageModel = messageController.parseMessageJson(null, false,
                            messages.get(i).toString());

                    if (messageModel == null)
                        continue;
                    messageModel.getFormattedDate();
                    // A message at or below the seen mark is seen, at or below the delivery mark
                    // it is delivered, and otherwise it is sent. With seen 100 and delivery 105,
                    // ids 98, 103 and 110 get states 3, 2 and 1.
                    if (messageModel.serverId <= seen)
                        messageModel.updateState(3);
                    else if (messageModel.serverId <= delivered)
                        messageModel.updateState(2);
                    else
                        messageModel.updateState(1);

                    ContactsController.getInstance(messageController.accountId).updateNames(messageModel.from.id, messageModel.from.name, messageModel.from.username);
                    // The order decides the type: ads first, then service types, then own versus
                    // others. A keyboard or form further down can still turn any non-deleted
                    // message into type 11.
                    if (messageModel.ads) {
                        messageModel.type = 11;
                    } else if (ApiConfig.userTypes
                            .contains(messageModel.msgType)) {
                        if ("userJoin".equalsIgnoreCase(messageModel.msgType)) {
                            // A userJoin payload carries a "mobile" value, which is stored as that
                            // sender's contact name.
                            ContactsController.getInstance(messageController.accountId).updateName(messageModel.from.id, new JSONObject(messageModel.msgData).getString("mobile"));
                        }
                        messageModel.type = 3;
                        // A service message keeps only the short value from parseGroupAction as
                        // its data, and spannedText is the text ServiceMessageFormatter builds for
                        // the chat.
                        messageModel.setMsgData(messageController.parseGroupAction(messageModel.msgType, messageModel.msgData).first, true);
                        messageModel.spannedText = new ServiceMessageFormatter(messageController.accountId).format(ChatroomManager.getInstance(messageController.accountId).getChatroom(chatroomId), messageModel);
                    } else if (AccountSession.getInstance(messageController.accountId).getUserId() == messageModel.from.id)
                        messageModel.type = 2;
                    else messageModel.type = 1;


                    // These models come from the server rather than the local table. Lookups by
                    // local id need a positive id, so they never match -1.
                    messageModel.id = -1;

                    if (!TextUtils.isEmpty(messageModel.uri)) {
                        if (new File(messageModel.uri.replace("file://", "")).exists())
                            messageModel.isDownloaded = true;
                    }
                    // A text made only of emoji is marked isSingleEmoji; when it is a single emoji
                    // it also gets its animation data through lottiePath.
                    if ("msgText"
                            .equalsIgnoreCase(messageModel.msgType) && EmojiAdapterHost.isOnlyEmoji(messageModel.msgData)) {
                        messageModel.isSingleEmoji = true;
                        if (EmojiAdapterHost.isSingleEmoji(messageModel.msgData)) {
                            messageModel.lottiePath = EmojiAdapterHost.getEmojiData(messageModel.msgData);
                        }
                    }


                    if (!TextUtils.isEmpty(messageModel.uri)) {
                        if (new File(messageModel.uri.replace("file://", "")).exists())
                            messageModel.isDownloaded = true;
                    }

                    messageModel.brief = Boolean.valueOf(false);
                    if (!"deleted"
                            .equalsIgnoreCase(messageModel.msgType) && (!TextUtils.isEmpty(messageModel.inlineKeyboard) || !TextUtils.isEmpty(messageModel.form))) {
                        messageModel.type = 11;
                        if (!TextUtils.isEmpty(messageModel.inlineKeyboard))
                            messageModel.hasInlineKeyboard = true;
                        if (!TextUtils.isEmpty(messageModel.form))
                            messageModel.hasForm = true;
                    }
                    if ("msgCall".equalsIgnoreCase(messageModel.msgType)) {
                        CallNotificationManager.getInstance(messageController.accountId).handleMessage(messageModel);
                    }
                    messageModels.add(messageModel);
                    // prepareMessage runs after the model is added to the returned list. For a
                    // chat that is not open it only sets the description.
                    messageController.prepareMessage(messageModel);

                    if (ApiConfig.groupTypes.contains(messageModel.msgType)) {
                        AppUtils.addToChatHistory(messageController.accountId, messageModel);
                    }
                    // Only pages of the open chat move latestMessageId, which getNextServerId and
                    // reloadMessages rely on.
                    if (ChatroomManager.getInstance(messageController.accountId).currentChatroomId == messageModel.to) {
                        messageController.updateLatestId(messageModel.serverId);
                    }
                } catch (Exception ignored) {
                    Object tag = AppUtils.TAG;
                }

            }


        }
        return messageModels;
    }

    /**
     * Newest message of the list by server id. On API 24 and up only positive ids count; below
     * that every item counts. An empty list, or on API 24+ a list with no positive ids, throws
     * inside the try, and a new blank MessageModel is returned instead.
     */
    public MessageModel getLastMessage() {
        try {
            MessageModel message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    messages.stream().filter(item -> item.serverId > 0).max(Comparator.comparingLong(item -> item.serverId)).orElseThrow(NoSuchElementException::new) :
                    Collections.max(this.messages, Comparator.comparingLong(item -> item.serverId));
            long serverId = message.serverId;
            return message;
        } catch (Exception ignored) {
            return new MessageModel();
        }
    }

    /**
     * The list copy changes on messageThread and the row on messageDbThread. The two queues are
     * separate, so neither write waits for the other. If the message is not in the list,
     * findMessage returns a blank model and only the row changes.
     */
    public void updateMessageText(long chatroomId, long localMessageId, String text) {
        AppExecutors.messageThread.postDelayed(() -> findMessage(chatroomId, 0L, localMessageId).setMsgData(text, true), 0L);

        AppExecutors.messageDbThread.postDelayed(() -> saveMessageColumn(localMessageId, "body", text), 0L);

    }

    public void requestChatroomInfo(MessageCallback callback) {

        // The open chat's groupId is read when the task runs on messageThread, not at the time of
        // the call.
        AppExecutors.messageThread.postDelayed(() -> fetchGroup(ChatroomManager.getInstance(accountId).currentChatroom.groupId, callback), 0L);
    }

    /**
     * Runs on the caller's thread, and findMessage starts with AppUtils.ensureBackgroundThread.
     * When the message is not in the open chat's list, the uri set here lands on a blank model
     * that nothing keeps, while the row is still written.
     */
    public void setMessageData(long chatroomId, long message, String mediaData) {
        MessageModel messageModel = findMessage(chatroomId, 0L, message);
        messageModel.uri = mediaData;
        AppExecutors.messageDbThread.postDelayed(() -> saveMessageColumn(message, "uri", mediaData), 0L);
    }

    public Gson getGson() {
        // Built on first use and reused afterwards; only fields marked for exposure take part in
        // conversion.
        if (gson == null) {
            gson = new SerializerBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
        return gson;
    }


    /**
     * Starts the upload of an outgoing media message. Only media types with a local uri are
     * handled. A missing file removes the upload entry under the message's downloadId and shows a
     * toast; otherwise the file is uploaded for the chat id, with the upload type chosen by
     * msgType. scheduleMessageCheck then sets the message to state -2, both on its list copy and
     * on its row.
     */
    public void sendMediaFile(MessageModel messageModel) {
        Object tag = AppUtils.TAG;
        long time = System.currentTimeMillis();
        AppUtils.startTrace();
        if (ApiConfig.mediaTypes.contains(messageModel.msgType) && !TextUtils.isEmpty(messageModel.uri)) {


            String path = AppUtils.getPath(Uri.parse(Uri.decode(messageModel.uri.replace("file://", ""))));
            File file = new File(path);
            if (!file.exists()) {
                UploadQueue.registry.getInstance(accountId).uploads.remove(messageModel.downloadId);
                AppUtils.showToast(2131821741);
                return;
            }
            // A media type with no branch below leaves messageType null when it is passed to
            // uploadFile.
            UploadType messageType = null;
            if ("msgImage".equalsIgnoreCase(messageModel.msgType)) {
                messageType = UploadType.TypeMessageImages;
            } else if ("msgVideo".equalsIgnoreCase(messageModel.msgType)) {
                messageType = UploadType.TypeMessageVideos;
            } else if ("msgAudio".equalsIgnoreCase(messageModel.msgType)) {
                messageType = UploadType.TypeMessageAudios;
            } else if ("msgFile".equalsIgnoreCase(messageModel.msgType)) {
                messageType = UploadType.TypeMessageFiles;
            } else if ("msgVoice".equalsIgnoreCase(messageModel.msgType)) {
                messageType = UploadType.TypeMessageVoices;
            }


            UploadQueue.registry.getInstance(accountId).uploadFile(messageModel.downloadId, file,
                    String.valueOf(messageModel.to),
                    messageType);


            scheduleMessageCheck(messageModel.to, messageModel.id, messageModel.downloadId, -2);


        }
    }

    public CallThread getTaskQueue() {
        return AppExecutors.messageThread;
    }

    /**
     * While scrollPosition is UNKNOWN, it becomes END when the list's newest server id equals the
     * open chat's last message id, and MID otherwise. It then stays until setScrollPosition
     * changes it. The string built first is discarded, but building it still needs currentChatroom
     * and its lastMessage to be non-null.
     */
    public ScrollPosition getScrollPosition() {
        new StringBuilder("scrollPosition : ").append
                (scrollPosition).append(" , getCurrentLastMessage().getServerId() : ").append(getLastMessage().serverId)
                .append(" , ChatroomController.getInstance(currentAccount).getCurrentChatroom().lastMessage.getServerId() : ")
                .append(ChatroomManager.getInstance(accountId).currentChatroom.lastMessage.serverId).toString();
        if (scrollPosition == ScrollPosition.UNKNOWN)
            scrollPosition = getLastMessage().serverId == ChatroomManager.getInstance(accountId).currentChatroom.lastMessage.serverId ?
                    ScrollPosition.END : ScrollPosition.MID;


        return scrollPosition;
    }

    public void fetchGroup(long groupId, MessageCallback callback) {
        // Requests the group without its user list. On success the chat is refreshed on
        // messageThread before the callback runs, so the last message passed to onSuccess is the
        // refreshed one.
        new ApiClient(accountId).request(ApiConfig.baseUrl + "/group/" +
                groupId + ".json?get_users=0", 0, new ApiClient.ResponseCallback() {

            @Override
            public void onFailure(ApiResult error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(ApiResult response) {
                AppExecutors.messageThread.postDelayed(() -> {
                    ChatroomManager.getInstance(accountId).refreshChatroom(groupId, true, true, false);
                    callback.onSuccess(ChatroomManager.getInstance(accountId).getChatroom(groupId).lastMessage);
                }, 0L);
            }


        });
    }



    /**
     * Provisional server id for a new message of the chat. For the open chat it is the chat's last
     * message id when positive. Otherwise it is latestMessageId, raised by one when it equals the
     * chat's maxServerId, so 40 and 40 give 41. For other chats it is the database's next id,
     * likewise plus one when it equals that chat's maxServerId.
     */
    public long getNextServerId(long chatroomId) {


        if (ChatroomManager.getInstance(accountId).currentChatroomId == chatroomId) {
            if (ChatroomManager.getInstance(accountId).getChatroom(chatroomId).lastMessage.serverId > 0) {
                return ChatroomManager.getInstance(accountId).getChatroom(chatroomId).lastMessage.serverId;
            }

            if (latestMessageId == ChatroomManager.getInstance(accountId).currentChatroom.maxServerId) {
                updateLatestId(this.latestMessageId + 1);
                return latestMessageId;
            }
            return latestMessageId;
        } else {

            long query = ChatDatabase.getDatabase(accountId).findNextServerId(chatroomId);
            return query == ChatroomManager.getInstance(accountId).getChatroom(chatroomId).maxServerId ? query + 1 : query;
        }

    }

    /**
     * Looks up by server id only: in the open chat's list, or in the table for other chats.
     */
    public MessageModel getMessage(long chatroomId, long id) {
        Object tag = AppUtils.TAG;

        return findMessage(chatroomId, id, 0L);
    }

    /**
     * Tries the server id first, then the local id. For the open chat only the list is searched,
     * never the table.
     */
    public MessageModel findMessage(long chatroomId, long messageId, long localId) {
        return findMessageOrLoad(chatroomId, messageId, localId, false, false);
    }

    public MessageModel findMessageOrLoad(long chatroomId, long messageId, long localId, boolean loadFromDB, boolean reverse) {
        return findMessageInList(chatroomId, messageId, localId, loadFromDB, reverse, false);
    }

    /**
     * Never returns null: when nothing is found a new blank MessageModel is returned, so callers
     * compare the id they looked for (for example item.id == localId). For the open chat the list
     * is searched from the end by server id, then by local id, and the table only when loadFromDB
     * is set; other chats go straight to the table. removeAfterFind is passed to queryMessage as
     * includeDeleted.
     */
    public MessageModel findMessageInList(long chatroomId, long messageId, long localId, boolean loadFromDB, boolean reverse, boolean removeAfterFind) {

        AppUtils.ensureBackgroundThread();

        MessageModel messageModel = null;
        if (ChatroomManager.getInstance(accountId).currentChatroomId == chatroomId) {
            // The server id search needs both ids positive. Passing -2 or 0 goes straight to the
            // local id search, as updateMessageBody and renameFile do.
            if (chatroomId > 0 && messageId > 0) {
                synchronized (messages) {
                    int size = messages.size();
                    // Both loops run from the newest end. reverse only adds the rule that a match
                    // must have a state above 0, so a pending copy sharing the server id is passed
                    // over.
                    if (reverse) {
                        for (int i = size - 1; i >= 0; i--) {
                            if (messages.get(i).serverId == messageId) {
                                if (messages.get(i).state > 0) {
                                    messageModel = messages.get(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        for (int i = size - 1; i >= 0; i--) {
                            if (messages.get(i).serverId == messageId) {
                                messageModel = messages.get(i);
                                break;
                            }
                        }
                    }
                }
            }
            if (messageModel == null && localId > 0) {
                synchronized (messages) {
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i).id == localId) {
                            messageModel = messages.get(i);
                            break;
                        }
                    }
                }
            }
            if (messageModel == null && loadFromDB)
                messageModel = queryMessage(chatroomId, messageId, localId, reverse, removeAfterFind);

        } else
            messageModel = queryMessage(chatroomId, messageId, localId, reverse, removeAfterFind);

        System.currentTimeMillis();
        if (messageModel != null)
            return messageModel;
        messageModel = new MessageModel();
        return messageModel;

    }

    /**
     * Builds the JSON a message or command is sent as. The identifier is "<MQTT client id>:<local
     * id>", which parseMessageJson splits back so an echo can be matched to its local row. For
     * "delete" the id field holds the JSONArray in overLoad; otherwise it holds the server id, and
     * only when positive. Returns null if building the JSON fails.
     */
    public String serialize(MessageModel message) {
        try {

            JSONObject msgData = new JSONObject();

            msgData.put("type", message.msgType);
            msgData.put("identifier", AccountSession.getInstance(accountId).getMqttClientId() + ":" + message.id);

            msgData.put("time", message.date);

            // org.json's put with a null value removes the key, so absent keyboards and forms are
            // left out of the payload.
            msgData.put("reply_keyboard", message.replyKeyboard);
            msgData.put("inline_keyboard", message.inlineKeyboard);
            msgData.put("form", message.form);
            if (message.mention != null && message.mention.length() > 0)
                msgData.put("mention", message.mention);
            if ("delete".equalsIgnoreCase(message.msgType)) {
                msgData.put("id", message.overLoad);
            } else {
                if (message.serverId > 0)
                    msgData.put("id", message.serverId);
            }
            if (message.replyId > 0)
                msgData.put("reply", message.replyId);
            msgData.put("data", message.msgData);
            if (message.to != 0)
                msgData.put("to", message.to);
            msgData.put("topic", message.topic);
            // from is embedded as a JSON string, not a nested object, and only when the sender id
            // is not 0.
            if (message.from != null) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("name", message.from.name);
                jsonObject.put("id", message.from.id);
                jsonObject.put("user", message.from.username);
                if (message.from.id != 0)
                    msgData.put("from", jsonObject.toString());
            }

            // An edit sends its link preview even when it is empty, so the edit can clear it;
            // other types send it only when it is non-empty.
            if ("edit".equalsIgnoreCase(message.msgType)) {
                if (message.selectedOpengraph != null)
                    msgData.put("opengraph", message.selectedOpengraph);
            } else {
                if (message.selectedOpengraph != null && !message.selectedOpengraph.isEmpty())
                    msgData.put("opengraph", message.selectedOpengraph);
            }
            if (message.isSecret)
                msgData.put("secret", true);
            return msgData.toString();
        } catch (JSONException e) {
            Object tag = AppUtils.TAG;
            return null;
        }
    }

    public void fetchMessages(long chatroomId, long fromServerId, boolean isFetchingChatroom, MessageCallback callback) {
        // The loading runs in LoadMessageRunnable on messageThread.
        AppExecutors.messageThread.postDelayed(new LoadMessageRunnable(this, chatroomId, fromServerId, isFetchingChatroom, callback), 0L);

    }

    /**
     * Returns at most one match from the open chat's list, the newest. Only if the list has none
     * does it return every table row with this download id. The table query runs while the list
     * lock is held.
     */
    public List getMessagesByDownloadId(int downloadId) {
        List list = new ArrayList();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).downloadId == downloadId) {
                    list.add(messages.get(i));
                    break;
                }
            }
            if (list.isEmpty()) {
                list.addAll(ChatDatabase.getDatabase(accountId).findMessagesByDownload(downloadId));
            }
        }
        return list;
    }


    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Reads one stored message. First it searches by chat and server id when both are positive,
     * newest row first, skipping deleted rows unless includeDeleted is set; with onlyNew it also
     * skips rows in state 0 or below unless they are type 3. A match there goes through
     * prepareMessage of its account's controller. If that finds nothing, it searches by local id,
     * never returning deleted rows and without prepareMessage. Returns null when neither search
     * finds a row; a read that fails partway returns the fields read so far.
     */
    @Nullable
    public MessageModel queryMessage(long chatroomId, long messageId, long localId, boolean onlyNew, boolean includeDeleted) {

        ChatDatabase database;
        MessageModel message = null;
        Cursor cursor;
        if (chatroomId > 0 && messageId > 0) {
            database = ChatDatabase.getDatabase(accountId);
            message = null;
            cursor = null;
            String query =
                    "SELECT  * FROM message where chatroom_id = " + chatroomId +
                            " AND server_id = " + messageId;
            if (!includeDeleted) {
                query += " AND data_type != 'deleted'";
            }
            if (onlyNew) {
                query += " AND (state > 0 or type =3 ) ";

            }
            // Several rows can share a server id; the newest _id wins.
            query += "  order by _id desc";
            try {
                cursor = database.db.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    message = new MessageModel();
                    message.to = cursor.getInt(cursor.getColumnIndexOrThrow("chatroom_id"));
                    message.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    message.serverId = cursor.getLong(cursor.getColumnIndexOrThrow("server_id"));
                    message.from.id = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                    message.setMsgData(cursor.getString(cursor.getColumnIndexOrThrow("body")));
                    message.updateDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
                    message.updateMsgType(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                    message.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                    message.type = (byte) cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    message.uri = cursor.getString(cursor.getColumnIndexOrThrow("uri"));

                    message.edit = cursor.getLong(cursor.getColumnIndexOrThrow("edited"));


                    message.inlineKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("inline_keyboard"));
                    message.form = cursor.getString(cursor.getColumnIndexOrThrow("form"));

                    message.updateState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));

                    message.viewCount = cursor.getInt(cursor.getColumnIndexOrThrow("view_count"));
                    message.selectedOpengraph = cursor.getString(cursor.getColumnIndexOrThrow("opengraph"));
                    message.ads = cursor.getInt(cursor.getColumnIndexOrThrow("ads")) > 0;
                    message.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
                    message.commentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
                    message.view = cursor.getInt(cursor.getColumnIndexOrThrow("view"));
                    message.like = cursor.getInt(cursor.getColumnIndexOrThrow("like"));

                    message.replyKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("reply_keyboard"));
                    message.updateDownloadId(cursor.getInt(cursor.getColumnIndexOrThrow("download_id")));
                    message.forwardData = cursor.getString(cursor.getColumnIndexOrThrow("forward"));
                    message.pollId = cursor.getString(cursor.getColumnIndexOrThrow("poll_id"));
                    message.setPollJson(cursor.getString(cursor.getColumnIndexOrThrow("poll")));

                    message.updateDownloadId(cursor.getInt(cursor.getColumnIndexOrThrow("download_id")));
                    message.to = cursor.getLong(cursor.getColumnIndexOrThrow("chatroom_id"));
                    message.fileStringModel = cursor.getString(cursor.getColumnIndexOrThrow("file"));

                    // The assignment inside the argument sets the model's account and picks that
                    // account's controller.
                    MessageController.getInstance(message.currentAccount = database.accountId).prepareMessage(message);
                }


            } catch (Exception ignored) {

            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        if (message == null && localId > 0) {
            database = ChatDatabase.getDatabase(accountId);
            cursor = null;
            String query = "SELECT  * FROM message where _id = " + localId + " AND data_type != 'deleted'";


            try {
                cursor = database.db.rawQuery(query, null);

                if (cursor.moveToFirst()) {
                    message = new MessageModel();

                    try {
                        message.to = cursor.getLong(cursor.getColumnIndexOrThrow("chatroom_id"));
                        message.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        message.serverId = cursor.getLong(cursor.getColumnIndexOrThrow("server_id"));
                        message.from.id = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                        message.setMsgData(cursor.getString(cursor.getColumnIndexOrThrow("body")));
                        message.forwardData = cursor.getString(cursor.getColumnIndexOrThrow("forward"));
                        message.updateDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
                        message.updateMsgType(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                        message.type = (byte) cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                        message.replyId = cursor.getLong(cursor.getColumnIndexOrThrow("reply_id"));


                        message.uri = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
                        message.updateDownloadId(cursor.getInt(cursor.getColumnIndexOrThrow("download_id")));
                        message.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                        message.updateState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));

                        message.inlineKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("inline_keyboard"));
                        message.form = cursor.getString(cursor.getColumnIndexOrThrow("form"));

                        message.replyKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("reply_keyboard"));
                        message.viewCount = cursor.getInt(cursor.getColumnIndexOrThrow("view_count"));
                        message.selectedOpengraph = cursor.getString(cursor.getColumnIndexOrThrow("opengraph"));

                        // Only this local-id path reads the stored cell sizes and the reply id;
                        // the server-id path leaves them at their defaults.
                        message.fallbackWidth = cursor.getInt(cursor.getColumnIndexOrThrow("cell_width"));
                        message.fallbackHeight = cursor.getInt(cursor.getColumnIndexOrThrow("cell_height"));
                        message.layoutWidth = cursor.getInt(cursor.getColumnIndexOrThrow("cell_width_landscape"));
                        message.layoutHeight = cursor.getInt(cursor.getColumnIndexOrThrow("cell_height_landscape"));

                        message.ads = cursor.getInt(cursor.getColumnIndexOrThrow("ads")) > 0;
                        message.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
                        message.commentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
                        message.view = cursor.getInt(cursor.getColumnIndexOrThrow("view"));
                        message.like = cursor.getInt(cursor.getColumnIndexOrThrow("like"));
                        message.replyKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("reply_keyboard"));
                        message.updateDownloadId(cursor.getInt(cursor.getColumnIndexOrThrow("download_id")));
                        message.forwardData = cursor.getString(cursor.getColumnIndexOrThrow("forward"));
                        message.pollId = cursor.getString(cursor.getColumnIndexOrThrow("poll_id"));
                        message.setPollJson(cursor.getString(cursor.getColumnIndexOrThrow("poll")));


                        message.currentAccount = database.accountId;
                    } catch (Exception e) {
                        Object tag = AppUtils.TAG;
                    }
                }

            } catch (Exception ignored) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            return message;
        }


        return message;

    }

    /**
     * Returns the topic text before its first slash, so "g/15" gives "g". For a topic without a
     * slash, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    public String getTopicPrefix(MessageModel messageModel) {
        int index = messageModel.topic.indexOf("/");
        return messageModel.topic.substring(0, index);
    }

    /**
     * After a 50 ms delay on the database thread the download id is stored, and only then is the
     * callback told with true.
     */
    public void postDelayedDownload(MessageModel message, MessageActionListener callback) {
        AppExecutors.messageDbThread.postDelayed(() -> {
            new SaveDownloadIdRunnable(this, message, message.downloadId).run();
            if (callback != null) {
                callback.onMessageUpdated(message, true);
            }
        }, 50L);
    }

    /**
     * Handles a message pushed to this account. Audio is queued for playback, and so is voice
     * while the player's current message is also voice. A call message goes to
     * CallNotificationManager. A message with a chat id above 0 is then handled on the database
     * thread: it is set to sent, handed to ChatroomManager.receive, notified when it comes from
     * someone else in a notifiable chat, passed to ChatDatabase.insertMessage, shown in the open
     * chat, and made the chat's last message.
     */
    public void handleAudioMessage(MessageModel message, boolean... reply) {
        long messageId = message.serverId;
        if ("msgAudio".equalsIgnoreCase(message.msgType) || ("msgVoice".equalsIgnoreCase(message.msgType) && "msgVoice".equalsIgnoreCase(VoiceMessagePlayer.getInstance().getCurrentMessage().msgType))) {

            VoiceMessagePlayer.getInstance().enqueue(message);


        } else if ("msgCall".equalsIgnoreCase(message.msgType)) {
            CallNotificationManager.getInstance(accountId).handleMessage(message);
        }

        if (message.to > 0) {
            AppExecutors.messageDbThread.postDelayed(() -> {
                // A received message is kept in its chat, shown if that chat is open, and becomes the chat's last message.
                message.updateState(1); // it came from the server, so it is sent
                ChatroomModel chatroom = ChatroomManager.getInstance(accountId).receive(message);
                // Another user's message is told in a notification unless its chat is muted.
                if (message.from.id != AccountSession.getInstance(accountId).getUserId() && ChatroomManager.getInstance(accountId).isNotifiable(message.to)) {
                    SmsApp.instance.getMessageQueue(accountId).add(message);
                    // The number tells NotificationDispatchTask the kind of chat: 0 for a channel,
                    // 1 for a group, 2 for a private chat.
                    AppExecutors.notificationQueue.post(new NotificationDispatchTask(ChatroomManager.getInstance(accountId), message, chatroom.isGroup ? (chatroom.isChannel ? 0 : 1) : 2, false, chatroom));
                }
                // The row is written before the open chat's list change is posted to its handler.
                ChatDatabase.getInstance(accountId).insertMessage(message, null);
                if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to && handler != null) {
                    prepareMessage(message); // the open chat's message: its link preview, media path and file
                    // the open chat's list changes on its thread; its listener takes the insert through onProgress, or, while the chat lists a
                    // page (which replaces its list, and one asked for before this message came doesn't hold it), the chat adds it after that page
                    handler.post(() -> {
                        updateLatestId(message.serverId); // the chat's later pages reach it
                        if (listener instanceof MessageListListener && ((MessageListListener) listener).fragment.isLoading) arrivedMessages.add(message);
                        else insertIntoOpenChat(message);
                    });
                }
                // The optional flag counts as true when it is absent.
                ChatroomManager.getInstance(accountId).updateLastMessage(message.to, message, reply.length == 0 || reply[0]);
                // The chat list reloads its page.
                SmsApp.postEventIfActive(accountId, new PayloadHolder(ChatRoomRegistry.getInstance(accountId).getSelectedId()));
            }, 0L);
        }


    }

    /**
     * True when the message's time is more than 20 seconds from the server clock. Seconds are
     * whole numbers cut toward zero, so 20.9 seconds away counts as 20 and is not expired. If the
     * clock has no offset yet, the server time is fetched synchronously (hence WorkerThread),
     * synced, and the test repeated. With an offset already set, an out-of-range time counts as
     * expired at once: a clock at 1,000,000 ms and a date of 970,000 ms give 30.
     */
    @WorkerThread
    public boolean isMessageExpired(MessageModel message) {
        long timeDiff =
                (ServerClock.getInstance()
                        .now() - message.date) / 1000;
        if (timeDiff < -20 || timeDiff > 20) {
            if (ServerClock.getInstance()
                    .timeOffset == 0) {
                long time = 0;
                ApiClient albumController = new ApiClient(0);
                String params = ApiConfig.timeUrl;
                ApiResult apiResult = albumController.requestSync(params, 0, null);
                ApiResponse responseTime = SmsApp.getJobQueue().fromJson(apiResult.message, ApiResponse.class);
                // Only a 200 code with a positive time syncs the clock. Otherwise time stays 0,
                // and the second test uses the clock unchanged.
                if (responseTime != null && responseTime.getCode() != null && responseTime.getCode() == 200) {
                    ApiResponse.Data data = responseTime.getData();
                    new StringBuilder(" = ").append(data != null ? Long.valueOf(data.getTime()) : null).toString();
                    data = responseTime.getData();
                    time = data != null ? data.getTime() : 0;
                }
                if (time > 0)
                    ServerClock.getInstance().sync(time);
                timeDiff =
                        (ServerClock.getInstance()
                                .now() - message.date) / 1000;
                return timeDiff < -20 || timeDiff > 20;
            }

            return true;
        }
        return false;
    }

    /**
     * Returns the newest entry that is not a synced divider (type 9), searching from the end. A
     * single-item list is returned as it is, divider or not. An empty list, or one made only of
     * dividers, reaches index -1 and get throws.
     */
    public final MessageModel getLatestRealMessage(List<MessageModel> list) {

        if (list.size() == 1)
            return list.get(0);
        int lastRealMessage = list.size() - 1;
        while (lastRealMessage >= 0) {
            if (list.get(lastRealMessage).type != 9)
                break;
            lastRealMessage--;
        }
        String.valueOf(lastRealMessage);
        return list.get(lastRealMessage);
    }

    public void loadMessages(long chatroomId, LoadAction loadAction, long messageId, boolean syncMessages, Handler host, boolean b, MessageProgressListener listener) {

        // Loading and the merge into the list happen in LoadMessagesTask on messageThread.
        AppExecutors.messageThread.postDelayed(new LoadMessagesTask(this, chatroomId, messageId, syncMessages, host, loadAction, listener, b), 0L);

    }

    /**
     * Asks the server for the chat's messages starting after messageId, so 99 gives
     * message_id=100&count=-1. When offline nothing is sent and the listener is never called.
     */
    public void loadMessagesFromServer(long chatroomId, long messageId, MessagesCallback listener) {
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatroomId);
        String url = buildMessagesUrl(chatroomId, messageId + 1L, -1L);
        if (AppUtils.isConnected(accountId)) {
            (chatroomRequest = new ApiClient(accountId)).request(url, 0, new ErrorLoggingCallback(this, chatroom, listener, url, chatroomId));
        }
    }

    /**
     * Fills the forward fields from forwardData. For a user source, forwardUserId is the sender
     * id, made negative when the contacts list whitelists it. forwardName becomes that contact's
     * display name when the contact exists. For a group or channel source, the source chat and
     * server ids go into the reference fields. Any JSON error leaves the fields set so far.
     */
    public void parseForwardInfo(MessageModel messageModel) {

        try {
            if (!TextUtils.isEmpty(messageModel.forwardData)) {
                JSONObject forwardMeta = new JSONObject(messageModel.forwardData);
                messageModel.forwardName =
                        forwardMeta.has("name") ?
                                forwardMeta.getString("name") : "";
                messageModel.forwardType =
                        !forwardMeta.isNull("type") && forwardMeta.has("type") ?
                                forwardMeta.getString("type") : "";

                // getString throws here when "type" is absent, which ends the parse with only
                // forwardName and forwardType set.
                if ("user".equalsIgnoreCase(forwardMeta.getString("type"))) {
                    if (forwardMeta.has("user_id")) {
                        messageModel.forwardUserId =
                                forwardMeta
                                        .getInt(
                                                "user_id");
                        // The sign flip happens before the contact lookup, so the lookup uses the
                        // negative id.
                        if (ContactsController.getInstance(accountId).isWhiteListed(messageModel.forwardUserId)) {
                            messageModel.forwardUserId = -messageModel.forwardUserId;
                        }

                        if (ContactsController.getInstance(accountId)
                                .getContact(messageModel.forwardUserId).getUserId() != 0) {

                            String userDisplayName = ContactsController.getInstance(accountId).getDisplayName(messageModel.forwardUserId);

                            if (!TextUtils.isEmpty(userDisplayName))
                                messageModel.forwardName = userDisplayName;
                        }

                    }
                } else if ("group".equalsIgnoreCase(forwardMeta.getString("type")) || "channel".equalsIgnoreCase(forwardMeta.getString("type"))) {
                    if (forwardMeta.has("group_id"))
                        messageModel.referenceChatroomId = forwardMeta.getLong("group_id");
                    if (forwardMeta.has("id")) {
                        messageModel.referenceServerId = forwardMeta.getLong("id");
                    }
                }

            }

        } catch (Exception ignored) {
            Object tag = AppUtils.TAG;
        }
    }

    /**
     * Builds a model from one message JSON and the topic it arrived on. A model is returned even
     * on a parse error, which is reported, and the fields read so far are kept. Group topics look
     * like "g/<chat>", private ones like "u/<a>/<b>" or have four parts. to comes from the JSON,
     * else from the topic, else it is -1. The sender comes from "from", else from the topic's last
     * part, and the identifier decides the local id and the device.
     */
    public MessageModel parseMessageJson(String topic, Boolean briefMode, String response) {
        MessageModel messageModel = new MessageModel();
        if (!TextUtils.isEmpty(response))
            try {
                JSONObject messageData = new JSONObject(response);

                try {
                    // A missing topic is written into the JSON from the argument, so the topic
                    // copy further down picks it up; a null topic adds nothing.
                    if (!messageData.has("topic")) {
                        messageData.put("topic", topic);
                    }
                } catch (JSONException e) {
                    e.toString();
                    e.printStackTrace();
                }

                messageModel = new MessageModel();
                messageModel.brief = briefMode;
                messageModel.updateMsgType(messageData.getString("type"));
                if (messageData.has("to")) {
                    messageModel.to = messageData.getInt("to");

                    // In a private topic "u/7/12" read by user 12 the other side is 7, and read by
                    // user 7 it is 12. A topic naming neither user leaves the opposite id unset.
                    if (!TextUtils.isEmpty(topic) && topic.startsWith("u")) {

                        String[] topicArray = topic.split("/");

                        if (topicArray.length == 3) {

                            if (Integer.valueOf(topicArray[2]) == AccountSession.getInstance(accountId).getUserId()) {
                                messageModel.updateOppositeId(Integer.valueOf(topicArray[1]));
                            } else if (Integer.valueOf(topicArray[1]) == AccountSession.getInstance(accountId).getUserId())
                                messageModel.updateOppositeId(Integer.valueOf(topicArray[2]));
                        }


                    }
                } else if (!TextUtils.isEmpty(topic)) {
                    if (topic.startsWith("g")) {
                        // "g/15" gives chat 15.
                        messageModel.to = Integer.valueOf(topic.split("/")[1]);
                    } else if (topic.startsWith("u")) {
                        String[] topicArray = topic.split("/");

                        if (topicArray.length == 3) {

                            // Private chats are found by user id: the second part of a three-part
                            // topic, or the third part of a four-part one.
                            messageModel.to = ChatroomManager.getInstance(accountId).findChatroomByUserId(Integer.valueOf(topicArray[1])).id;
                        } else if (topicArray.length == 4) {
                            messageModel.to = ChatroomManager.getInstance(accountId).findChatroomByUserId(Integer.valueOf(topicArray[2])).id;

                        }


                    }
                } else messageModel.to = -1;
                if (messageData.has("data")) {
                    messageModel.setMsgData(messageData.getString("data"));
                    try {
                        // Data that is not a JSON object, such as plain text, throws here and is
                        // ignored. Only an object's "desc" becomes the description.
                        JSONObject jsonObject = new JSONObject(messageModel.msgData);
                        if (jsonObject.has("desc") && !jsonObject.isNull("desc")) {
                            messageModel.setDescription(jsonObject.getString("desc"));
                        }
                    } catch (Exception ignored) {

                    }
                }
                if (messageData.has("file")) {
                    messageModel.fileStringModel = messageData.getString("file");

                }
                if (messageData.has("reply_keyboard")) {
                    messageModel.replyKeyboard = messageData.getString("reply_keyboard");
                }
                if (messageData.has("inline_keyboard")) {
                    messageModel.inlineKeyboard = messageData.getString("inline_keyboard");

                    messageModel.hasInlineKeyboard = true;
                } else {
                    messageModel.hasInlineKeyboard = false;
                }

                if (messageData.has("form")) {
                    messageModel.form = messageData.getString("form");

                    messageModel.hasForm = true;
                } else {
                    messageModel.hasForm = false;
                }

                if (messageData.has("from")) {

                    JSONObject userObj = new JSONObject(messageData.getString("from"));
                    messageModel.from.id = userObj.isNull("id") ? 0 : userObj.getInt("id");

                    messageModel.from.name = (userObj.isNull("name") ? null : userObj.getString("name"));
                    messageModel.from.username = (userObj.isNull("user") ? null : userObj.getString("user"));

                    // A keyboard or form makes the message type 11. Otherwise a type already set
                    // to 3 is kept, and the rest become 2 for own messages and 1 for others.
                    if (!TextUtils.isEmpty(messageModel.inlineKeyboard) || !TextUtils.isEmpty(messageModel.form)) {
                        messageModel.type = 11;
                    } else
                        messageModel.type = (byte) (messageModel.ads ? 11 : messageModel.type == 3 ? messageModel.type :
                                (AccountSession.getInstance(accountId).getUserId() == messageModel.from.id) ?
                                        2 : 1);

                } else {
                    // Without "from", the sender is the topic's last part, so "g/15" gives 15 and
                    // "u/7/12" gives 12. With no topic, split throws and the outer catch reports
                    // the error.
                    String[] topicArray = topic.split("/");
                    if (topicArray.length == 2) {
                        messageModel.from.id = Integer.valueOf(topicArray[1]);
                    } else if (topicArray.length == 3) {
                        messageModel.from.id = Integer.valueOf(topicArray[2]);
                        messageModel.from.id = Integer.valueOf(topicArray[2]);
                    } else if (topicArray.length == 4) {
                        messageModel.from.id = Integer.valueOf(topicArray[3]);
                        messageModel.from.id = Integer.valueOf(topicArray[3]);
                    }

                }


                String identifier = messageData.has("identifier") ? messageData.getString("identifier") : null;

                if (identifier != null) {
                    try {
                        // "dev1:45" sets device dev1 and local id 45, and "12345" alone sets only
                        // the local id. Another value with one colon sets only the device, and
                        // anything else gives -2, as does a missing identifier or a parse failure.
                        // processMessageUpdate uses the device part to recognize echoes of this
                        // device's own sends.
                        if (AppUtils.matches(identifier, "\\w*:\\d+")) {
                            String[] values = identifier.split(":");
                            if (values.length == 2) {
                                messageModel.deviceIdentifier = (values[0]);
                                messageModel.id = Long.parseLong(values[1]);
                            }
                        } else if (AppUtils.matches(identifier, "\\d{2,9}")) {
                            messageModel.id = Long.parseLong(identifier);
                        } else {
                            String[] values = identifier.split(":");
                            if (values.length == 2) {
                                messageModel.deviceIdentifier = (values[0]);
                            } else {
                                messageModel.id = -2;
                            }
                        }
                    } catch (Exception ignored) {

                        messageModel.id = -2;
                    }


                } else messageModel.id = -2;
                if ("delete".equalsIgnoreCase(messageModel.msgType)) {
                    // A delete carries an array of the server ids it removes, kept in overLoad;
                    // serialize writes it back the same way.
                    messageModel.overLoad = messageData.getJSONArray("id");
                } else
                    messageModel.serverId =
                            messageData.has("id") ?
                                    messageData.getInt("id") : messageModel.serverId;

                if (messageData.has("mention"))
                    messageModel.mention =
                            messageData.getJSONArray("mention");
                // A missing time gives date 0. For outgoing messages, dispatchMessage replaces 0
                // with the current time.
                messageModel.updateDate(
                        messageData.has("time") ? messageData.getLong("time") : 0);

                messageModel.replyId = messageData.has("reply") ? messageData.getLong("reply") : 0;
                messageModel.ads = messageData.has("ads") && !messageData.isNull("ads") ? messageData.getBoolean("ads") : false;
                if (messageData.has("topic"))
                    messageModel.topic = messageData.getString("topic");
                if (messageData.has("opengraph") && !messageData.isNull("opengraph"))
                    messageModel.selectedOpengraph = messageData.getString("opengraph");

                messageModel.forwardData = messageData.has("forward") && !messageData.isNull("forward") ? messageData.getString("forward") : null;

                messageModel.isSecret = messageData.has("secret") && !messageData.isNull("secret") ? messageData.getBoolean("secret") : false;
                if (messageData.has("seenTryTime"))
                    messageModel.seenTryTime = messageData.getInt("seenTryTime");
                if (messageData.has("deliveryTryTime")) {
                    messageModel.deliveryTryTime = messageData.getInt("deliveryTryTime");
                }

                if (messageData.has("edited") && !messageData.isNull("edited"))
                    messageModel.edit = messageData.getLong("edited");
                if (messageData.has("poll_id") && !messageData.isNull("poll_id"))
                    messageModel.pollId = messageData.getString("poll_id");

            } catch (Exception e) {

                AppUtils.reportException(new Exception("MessageModel -> parseJsonIM Error : " + response + "\ntopic=" + topic + "\n\n*****" +
                        (e != null ? e.getMessage() : "e.getMessage is null")));

            }


        return messageModel;
    }

    /**
     * Tells the open chat's screen about a state change: 1 sent, 2 delivered, 3 seen. Other
     * states, such as -2, post nothing, and so does a chat that is not open. time is only used for
     * the sent event.
     */
    public final void postStatusEvent(long chatroomId, long localId, long serverId, int status, long time) {
        if (ChatroomManager.getInstance(accountId).currentChatroomId == chatroomId)
            switch (status) {
                case 1:
                    SmsApp.postEventIfActive(accountId, new MessageSentEvent(localId, chatroomId, time, serverId));
                    break;
                case 2:
                    SmsApp.postEventIfActive(accountId, new MessageDeliveredEvent(serverId, chatroomId, localId));
                    break;
                case 3:
                    SmsApp.postEventIfActive(accountId, new MessageSeenEvent(chatroomId, serverId));
                    break;
            }
    }


    /**
     * Reduces a group service message to the short value kept as its data, and records member
     * names in the contacts. A join gives the comma-joined ids (users 5 and 9 give "5,9"). A kick
     * gives the first user's id, a name change or group creation gives the new name, and a leave
     * gives an empty string. An avatar change gives "1" or "0" for whether its "128" image is set.
     * The count in the returned pair is always 0.
     */
    public Pair<String, Integer> parseGroupAction(String messageType, String data) {

        int memCount = 0;
        String memberStr = "";
        try {

            int state = -1;
            // A null type throws in the switch, and the outer catch then leaves the result as an
            // empty string.
            switch (messageType) {
                case "groupLeave":
                    state = 0;
                    break;
                case "groupKick":
                    state = 2;
                    break;
                case "groupJoin":
                    state = 1;
                    break;
                case "groupName":
                    state = 3;
                    break;
                case "groupAvatar":
                    state = 4;
                    break;
                case "groupCreate":
                    state = 5;
                    break;
            }
            // unknown types and unparsable payloads keep the raw data
            String value = data;
            if (state == 0) {
                value = "";
            } else if (state == 1) {
                try {
                    JSONObject actionObj = new JSONObject(data);
                    JSONArray usersArr = actionObj.getJSONArray("users");
                    List<Integer> usersId = new ArrayList<>();
                    for (int i = 0; i < usersArr.length(); i++) {
                        JSONObject userObj = usersArr.getJSONObject(i);
                        usersId.add(userObj.getInt("id"));

                        ContactsController.getInstance(accountId).updateNames(userObj.getInt("id"), userObj.getString("name"), userObj.getString("user"));
                    }

                    // The join text is built only after every user has been parsed, so one bad
                    // entry leaves the raw data, though names already read have been recorded.
                    value = TextUtils.join(",", usersId);
                } catch (JSONException ignored) {

                }
            } else if (state == 2) {
                try {
                    JSONObject kickObj = new JSONObject(data);
                    JSONObject userObj = kickObj.getJSONArray("users").getJSONObject(0);

                    value = String.valueOf(userObj.getInt("id"));
                    ContactsController.getInstance(accountId).updateNames(userObj.getInt("id"), userObj.getString("name"), userObj.getString("user"));
                } catch (JSONException ignored) {

                }
            } else if (state == 3) {
                try {
                    JSONObject titleObj = new JSONObject(data);
                    value = titleObj.getString("name");
                } catch (Exception ignored) {

                }
            } else if (state == 4) {
                try {
                    JSONObject avatarObj = new JSONObject(data);
                    JSONObject imageObj = avatarObj.getJSONObject("avatar");
                    if (imageObj.isNull("128")) {
                        value = "0";
                    } else {
                        value = "1";
                    }
                } catch (Exception ignored) {

                }
            } else if (state == 5) {
                try {
                    JSONObject titleObj = new JSONObject(data);
                    value = titleObj.getString("name");
                } catch (Exception ignored) {

                }
            }
            memberStr = value;
        } catch (Exception ignored) {
            Object tag = AppUtils.TAG;
        }
        return Pair.create(memberStr, memCount);
    }

    /**
     * Unlike getMessagesByDownloadId, every list item of the chat with this download id gets the
     * uri, not only the newest. The row is written by DownloadIdUpdater.
     */
    public void notifyDownloadState(long chatroomId, String uri, int downloadId) {
        AppExecutors.messageThread.postDelayed(() -> {
            synchronized (messages) {
                for (MessageModel item : messages) {
                    if (item.to == chatroomId && item.downloadId == downloadId) {
                        item.uri = uri;
                    }
                }
            }
        }, 0L);
        AppExecutors.messageDbThread.postDelayed(new DownloadIdUpdater(this, uri, downloadId), 0L);
    }


    /**
     * Fills fields derived from the stored data, once per model. isPrepared is set first, so a
     * failure partway is not retried. For the open chat this covers the link preview, the
     * description, the media URL, file info (from the stored file JSON, else from the data),
     * forward info and cell size. For other chats, non-text messages only get their description.
     */
    public void prepareMessage(MessageModel message) {
        if (!message.isPrepared) {
            message.isPrepared = true;
            JSONObject dataObj = null;
            if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to) {
                try {
                    if (message.msgType.equals("msgText")) {
                        message.setDescription(null);
                        // A preview is fetched only for a text that is not type 11, has a stored
                        // link, and has no preview loaded yet. The result is attached to the
                        // message only if its chat is still open.
                        if (message.type != 11 && message.selectedOpengraph != null && !message.selectedOpengraph.isEmpty() && message.webLinkModel == null) {
                            WebLinkPreviewFetcher linkPreviewHandler = WebLinkPreviewFetcher.getInstance(accountId);
                            linkPreviewHandler.fetchLinkPreview(message.selectedOpengraph, message, new MessageEventListener() {
                                @Override
                                public void onRefresh() {

                                }

                                @Override
                                public void onMessageReceived(MessageSender messageSender, String link, MessageModel type) {
                                    if (ChatroomManager.getInstance(accountId).currentChatroomId == type.to) {
                                        type.webLinkModel = messageSender;
                                        SmsApp.getImageLoader().post(new LinkPreviewEvent(type.id, messageSender));
                                    }
                                    // The preview is written to the table whichever chat is open.
                                    AppExecutors.messageDbThread.postDelayed(new UpdateOpenGraphRunnable(this, type, messageSender), 0L);
                                }

                                @Override
                                public void onMessageSent(String url, MessageModel message) {
                                    message.setDescription(null);
                                    message.webLinkModel = null;
                                }

                            });
                        }
                    } else if (message.msgData != null) {
                        JSONObject dataJson = new JSONObject(message.msgData);

                        if (dataJson.has("desc") && !dataJson.isNull("desc")) {
                            message.setDescription(dataJson.getString("desc"), true);
                        } else {
                            message.setDescription(null);
                            message.webLinkModel = null;
                        }
                    }


                } catch (Exception ignored) {

                }

                try {
                    if (!TextUtils.isEmpty(message.msgData))
                        if (ApiConfig.mediaTypes.contains(message.msgType)) {
                            dataObj = new JSONObject(message.msgData);
                            if (dataObj.has("path") && !dataObj.isNull("path"))
                                message.uRL = dataObj.getString("path");

                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (!TextUtils.isEmpty(message.fileStringModel)) {
                        // A stored file JSON takes priority over the data's media fields;
                        // parseMediaInfo runs only when there is none.
                        message.fileModel = getGson()
                                .fromJson(message.fileStringModel,
                                        MediaAttachment.class);
                        if (!TextUtils.isEmpty(message.fileModel.getExtension()))
                            message.fileModel.setExtension(message.fileModel.getExtension().replace(".", ""));
                    } else if (dataObj != null && ApiConfig.mediaTypes.contains(message.msgType)) {
                        MessageController.parseMediaInfo(message, dataObj);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    parseForwardInfo(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A media cell takes the media's shape, fitted into half the screen's width (dp), once; the size is kept with the message.
                Integer mediaWidth = message.fileModel.getWidth(), mediaHeight = message.fileModel.getHeight();
                if (message.fallbackWidth == 0 && mediaWidth != null && mediaHeight != null && mediaWidth > 0 && mediaHeight > 0) {
                    // Worked case: a 1080 px wide screen at density 3 gives 180 dp. A 1280 by 720
                    // image gets width min(1280, 180) = 180 and height 180 * 720 / 1280 = 101 in
                    // integer math. A non-zero fallbackWidth, such as one read from the table,
                    // skips this step.
                    int width = Math.min(mediaWidth, (int) (AppUtils.screenSize.x * 0.5f / SmsApp.appContext.getResources().getDisplayMetrics().density));
                    message.fallbackWidth = width;
                    message.fallbackHeight = width * mediaHeight / mediaWidth;
                    AppExecutors.messageDbThread.postDelayed(new CellSizeUpdateTask(accountId, message, new int[]{message.fallbackWidth, message.fallbackHeight}), 0L);
                }
            } else if (!message.msgType.equals("msgText")) {
                try {
                    if (message.msgData != null) {
                        JSONObject dataJson = new JSONObject(message.msgData);


                        if (dataJson.has("desc") && !dataJson.isNull("desc")) {
                            message.setDescription(dataJson.getString("desc"));
                        } else {
                            message.setDescription(null);
                            message.webLinkModel = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Restores a message found deleted here when the server sends it again. Its type is restored
     * in the open chat's copy and in its table rows with a state above 0. The lookup includes
     * deleted rows, and a message that is not found or not deleted is left alone.
     */
    public void updateMessageDataType(MessageModel receivedMsg) {
        MessageModel exist = findMessageInList(receivedMsg.to, receivedMsg.serverId, 0L, true, true, true);
        if (exist.serverId > 0 && "deleted".equalsIgnoreCase(exist.msgType)) {
            if (ChatroomManager.getInstance(accountId).currentChatroomId == receivedMsg.to) {
                exist.updateMsgType(receivedMsg.msgType);
            }
            ChatDatabase database = ChatDatabase.getDatabase(accountId);
            long chatroomId = receivedMsg.to;
            long serverId = receivedMsg.serverId;
            ContentValues values = StringHelpers.contentValuesOf("data_type", receivedMsg.msgType);
            SQLiteDatabase db = database.db;
            db.update("message", values,
                    "chatroom_id = " + chatroomId + " AND server_id = " + serverId + "  AND state > 0 ", null);
        }
    }

    /**
     * Removes only the first list item with the message's server id.
     */
    public void removeMessage(MessageModel messageModel) {

        messageModel.toString();
        synchronized (messages) {
            Iterator<MessageModel> composerTypeIterator = messages.iterator();
            while (composerTypeIterator.hasNext()) {
                MessageModel composerType = composerTypeIterator.next();

                if (messageModel.serverId == composerType.serverId) {
                    composerTypeIterator.remove();
                    break;

                }

            }
        }
    }

    public void fetchMessage(long chatroomId, MessageModel message, MessageListener listener) {
        AppExecutors.messageThread.postDelayed(new MessageSendTask(this, message, chatroomId, listener), 0L);
    }

    /**
     * Appends a message with a local id to the open chat's list and posts NotifyInsertRunnable to
     * the handler. A message without a positive local id is ignored, but the method still returns
     * true. A pending message (state below 0) whose server id is past the list's newest id is not
     * added. Instead the loading row is shown, the list reloads upward from that id, and false is
     * returned. Example: newest listed 80, pending id 85, so the list reloads.
     */
    public boolean addMessage(MessageModel message, boolean cancelRequest) {

        long localId = message.id;
        Object tag = AppUtils.TAG;
        if (localId > 0) {

            if (message.state < 0 && getLastMessage().serverId > 0 && getLastMessage().serverId < message.serverId) {
                if (handler != null)
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onProgress(MessageUpdateType.INSERT_LOADING, 1, messages.size(), false);
                        }
                    });

                // syncMessages is true only when offline.
                loadMessages(ChatroomManager.getInstance(accountId).currentChatroom.id, LoadAction.GoUp, message.serverId, !AppUtils.isConnected(accountId), SmsApp.mainHandler, true, new ForwardingListener(this));

                return false;
            }
            messages.add(message);

            if (handler != null)
                handler.post(new NotifyInsertRunnable(this, cancelRequest, message));
        }
        return true;

    }

    public void sendNewMessage(long chatroomId, String topic, String type, String text, MessageSender sender, MessageModel message, long replyId, String keepSynced, boolean updateUI, String caption, MessageListener listener) {

        sendMessageTask(chatroomId, topic, type, text, sender, message, replyId, keepSynced, updateUI, caption, null, null, listener);
    }

    /**
     * Merges a loaded page into the open chat's list; a page for another chat is dropped. When
     * given a handler, it re-posts itself with none, so the merge runs on that thread. The ends
     * are compared while skipping dividers. With 10 to 20 listed, a page of 21 to 30 is appended
     * at position 11, a page of 1 to 9 goes to the front, and a page of 15 to 25 only adds 21 to
     * 25 at the end. Errors are swallowed.
     */
    public void applyMessages(long chatroomId, List<MessageModel> messages, MessageProgressListener messageProgressListener, Handler handler, LoadAction loadAction, boolean animListen) {

        if (chatroomId != ChatroomManager.getInstance(accountId).currentChatroomId)
            return;
        if (handler != null) {
            handler.post(() -> applyMessages(chatroomId, messages, messageProgressListener, null, loadAction, animListen));

        } else {
            try {
                synchronized (this.messages) {

                    try {

                        if (messages.isEmpty()) {
                            // postRangeEvent is given no listener here, so an empty page posts
                            // nothing.
                            postRangeEvent(-1, null);
                        } else {

                            // Loading a specific message starts the list over, so the page fills
                            // an empty list and the screen reloads in full.
                            if (loadAction == LoadAction.SpecificMessage) {
                                this.messages.clear();
                            }

                            if (this.messages.isEmpty()) {

                                getOldestRealMessage(messages);
                                this.messages.addAll(messages);

                                messageProgressListener.onProgress(MessageUpdateType.UPDATEALL, messages.size(), 0, animListen);
                            }

                            else {
                                List<MessageModel> addedMessages;
                                MessageModel newMessageStart = getLatestRealMessage(messages);
                                MessageModel newMessageEnd = getOldestRealMessage(messages);
                                MessageModel oldMessageStart = getLatestRealMessage(this.messages);
                                MessageModel oldMessageEnd = getOldestRealMessage(this.messages);
                                if (newMessageEnd.serverId > oldMessageStart.serverId) {
                                    addedMessages = messages;
                                    this.messages.size();
                                    postRangeEvent(this.messages.size() - 1, null);

                                    int position = this.messages.size();
                                    this.messages.addAll(this.messages.size(), addedMessages);
                                    messageProgressListener.onProgress(MessageUpdateType.RANGE_INSERT, addedMessages.size(), position, false);


                                } else {
                                    if (newMessageStart.serverId < oldMessageEnd.serverId) {
                                        addedMessages = messages;
                                        postRangeEvent(0, null);
                                        this.messages.addAll(0, addedMessages);
                                        messageProgressListener.onProgress(MessageUpdateType.RANGE_INSERT, addedMessages.size(), 0, false);

                                    } else {

                                        // For an overlapping page, only server ids not yet listed
                                        // are kept, each compared against the whole list.
                                        List<MessageModel> filterList = new ArrayList<>();
                                        for (MessageModel message :
                                                messages) {
                                            boolean isOkay = false;
                                            for (MessageModel mMsg :
                                                    this.messages) {
                                                if (mMsg.serverId == message.serverId) {
                                                    isOkay = true;
                                                    break;
                                                }
                                            }
                                            if (!isOkay)
                                                filterList.add(message);
                                        }

                                        this.messages.size();
                                        postRangeEvent(this.messages.size() - 1, null);
                                        int position = this.messages.size();
                                        this.messages.addAll(this.messages.size(), filterList);

                                        messageProgressListener.onProgress(MessageUpdateType.RANGE_INSERT, filterList.size(), position, false);


                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            } catch (Exception ignored) {

            }
        }

    }

    public void sendMessageTask(long chatroomId, String topic, String type, String text, MessageSender sender, MessageModel message, long replyId, String keepSynced, boolean updateUI, String caption, JSONObject data, Uri uri, MessageListener listener) {
        AppExecutors.messageThread.postDelayed(new FileSendTask(this, type, message, uri, topic, caption, chatroomId, replyId, keepSynced, sender, text, updateUI, listener, data), 0L);
    }

    /**
     * Inserts, in place, a synced divider (type 9) with server id lastSyncId + 1 into a loaded
     * page, when ChatroomManager needs a sync and the page reaches that id. The walk goes from the
     * end to the first item at or below that id with a state above 0. With lastSyncId 49 and ids
     * 45, 48, 52, 55, the divider 50 goes after 48; an item with id 50 itself gets the divider
     * before it. The divider takes that item's date, and the list is returned either way.
     */
    public final List<MessageModel> sendMessagesBatch(List<MessageModel> messages) {

        long syncMessageId = ChatroomManager.getInstance(accountId).lastSyncId + 1;

        /**
         * Add synced layout
         */
        ChatroomManager.getInstance(accountId);
        long lastName = ChatroomManager.getInstance(accountId).currentChatroom.lastReadId;
        if (messages.size() > 0 && messages.get(messages.size() - 1).serverId >= syncMessageId && ChatroomManager.getInstance(accountId).needsSync) {
            int index = messages.size();
            while (--index >= 0) {
                if (messages.get(index).serverId <= syncMessageId) {
                    if (messages.get(index).state > 0) {
                        MessageModel syncedDividerMessage = new MessageModel();
                        syncedDividerMessage.type = 9;
                        syncedDividerMessage.updateDate(messages.get(index).date);
                        syncedDividerMessage.serverId = syncMessageId;
                        if (messages.get(index).serverId < syncMessageId && index + 1 <= messages.size() - 1) {
                            messages.add(index + 1, syncedDividerMessage);
                        } else {
                            messages.add(index, syncedDividerMessage);
                        }
                        return messages;
                    }
                }
            }
            return messages;
        }
        return messages;

    }

    /**
     * Only the users list is checked: when it is non-empty, the listener gets the list's newest
     * message on messageThread.
     */
    public void processMessageLists(List users, List distances, List messageIds, MessageListener messageListener) {


        try {
            if (users != null && !users.isEmpty())
                AppExecutors.messageThread.postDelayed(() -> {
                    if (messageListener != null) {
                        messageListener.onSuccess(getLastMessage(), true);
                    }
                }, 0L);


        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Cancels the running request and forgets its tag; with no request, nothing changes.
     */
    public void cancelRequest() {
        if (request != null) {


            request.cancel();
            request = null;
            AccountSession.getInstance(accountId).pendingRequests.remove(requestTag);
            requestTag = null;
        }
    }

    /**
     * Queues a "seen" command for the chat while holding the chat model's lock, but only when its
     * read mark is below serverId or it has unread messages. Nothing is sent when the user id is
     * -2, or for a private chat with oneself. Groups use the topic "g/<chat>"; private chats use
     * "u/<peer>/<self>" with the peer's sign dropped, so peer -7 and user 12 give "u/7/12". The
     * job carries the serialized seen model.
     */
    public void sendSeenStatus(long chatroomId, long serverId, int userId, boolean isGroup) {
        synchronized (ChatroomManager.getInstance(accountId).getChatroom(chatroomId)) {
            long lastReadId = ChatroomManager.getInstance(accountId).getChatroom(chatroomId).lastReadId;
            int unreadCount = ChatroomManager.getInstance(accountId).getChatroom(chatroomId).unreadCount;
            if ((ChatroomManager.getInstance(accountId).getChatroom(chatroomId).lastReadId < serverId)
                    || ChatroomManager.getInstance(accountId).getChatroom(chatroomId).unreadCount > 0) {

                if (AccountSession.getInstance(accountId).getUserId() == -2)
                    return;
                MessageModel message = new MessageModel();
                message.to = (int) chatroomId;
                message.serverId = serverId;
                message.updateMsgType("seen");

                if (isGroup) {
                    message.topic = "g/" + chatroomId;
                } else {
                    if (AccountSession.getInstance(accountId).getUserId() == userId)
                        return;
                    message.topic = "u/" + Math.abs(userId) + "/" + AccountSession.getInstance(accountId).getUserId();
                }
                try {
                    JobManagerProvider.getInstance(accountId)
                            .getJobManager(JobManagerProvider.getInstance(accountId).queueName)
                            .addJobInBackground(new ChatActionJob(accountId,
                                    serialize(message),
                                    message.topic,
                                    message.msgType, 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                    Object tag = AppUtils.TAG;
                }
            }
        }
    }

    /**
     * Reads stored, non-deleted messages of the chat in one of three ways. If toServerId is not 0,
     * it reads every id from fromServerId to toServerId inclusive, ascending. Else, if count is
     * above 0, it reads count rows from fromServerId upward. Otherwise it reads up to -count rows
     * below fromServerId and at or above minServerId, newest first, so count -20 from 100 with
     * minimum 0 gives 99 downward. A failing row is skipped; any other error is logged and the
     * rows read so far are returned.
     */
    public final List<MessageModel> queryMessages(long chatroomId, long fromServerId, long toServerId, boolean showBriefs, int count, long minServerId) {
        ChatDatabase database = ChatDatabase.getDatabase(accountId);
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatroomId);
        ArrayList<MessageModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            long lastChatroomId = chatroom.lastMessage.to;
            String query;
            if (toServerId != 0L) {
                query = String.format(Locale.US,
                        "SELECT * FROM message WHERE data_type != 'deleted' AND chatroom_id = %d AND server_id >= %d AND server_id <= %d  AND brief = %d ORDER BY server_id,date  ",
                        Long.valueOf(chatroom.id), Long.valueOf(fromServerId), Long.valueOf(toServerId),
                        Integer.valueOf(0));
            } else if (count > 0) {
                // toServerId is 0 in this branch and the next, so it fills the brief placeholder
                // with 0, as in the first query.
                query = String.format(Locale.US,
                        "SELECT * FROM message WHERE data_type != 'deleted' AND chatroom_id = %d AND server_id >= %d AND brief = %d ORDER BY server_id,date LIMIT %d ",
                        Long.valueOf(chatroom.id), Long.valueOf(fromServerId), Long.valueOf(toServerId),
                        Integer.valueOf(count));
            } else {
                query = String.format(Locale.US,
                        "SELECT * FROM message WHERE data_type != 'deleted' AND chatroom_id = %d AND server_id < %d AND server_id >= %d AND brief = %d ORDER BY server_id desc,date desc LIMIT %d ",
                        Long.valueOf(chatroom.id), Long.valueOf(fromServerId), Long.valueOf(minServerId),
                        Long.valueOf(toServerId), Integer.valueOf(count * -1));
            }
            if (!TextUtils.isEmpty(query)) {
                cursor = database.getReadableDb().rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        MessageModel message = new MessageModel();
                        try {
                            message.updateMsgType(cursor.getString(cursor.getColumnIndexOrThrow("data_type")));
                            if (!message.getMsgType().equalsIgnoreCase("deleted")) {
                                message.currentAccount = (database.accountId);
                                message.to = cursor.getLong(cursor.getColumnIndexOrThrow("chatroom_id"));
                                message.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                message.serverId = (cursor.getLong(cursor.getColumnIndexOrThrow("server_id")));
                                message.updateState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                                message.from.id = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
                                message.updateDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
                                message.edit = cursor.getLong(cursor.getColumnIndexOrThrow("edited"));
                                message.type = (byte) cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                                message.replyId = cursor.getLong(cursor.getColumnIndexOrThrow("reply_id"));
                                message.uri = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
                                message.updateDownloadId(cursor.getInt(cursor.getColumnIndexOrThrow("download_id")));
                                message.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")),
                                        Boolean.TRUE);
                                message.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
                                message.commentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
                                message.viewCount = cursor.getInt(cursor.getColumnIndexOrThrow("view_count"));
                                message.like = cursor.getInt(cursor.getColumnIndexOrThrow("like"));
                                message.view = cursor.getInt(cursor.getColumnIndexOrThrow("view"));
                                message.selectedOpengraph = cursor.getString(cursor.getColumnIndexOrThrow("opengraph"));
                                message.replyKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("reply_keyboard"));
                                message.forwardData = cursor.getString(cursor.getColumnIndexOrThrow("forward"));
                                message.fallbackWidth = (cursor.getInt(cursor.getColumnIndexOrThrow("cell_width")));
                                message.fallbackHeight = (cursor.getInt(cursor.getColumnIndexOrThrow("cell_height")));
                                message.layoutWidth = (cursor.getInt(cursor.getColumnIndexOrThrow("cell_width_landscape")));
                                message.layoutHeight = (cursor.getInt(cursor.getColumnIndexOrThrow("cell_height_landscape")));
                                message.ads = cursor.getInt(cursor.getColumnIndexOrThrow("ads")) > 0;
                                message.pollId = cursor.getString(cursor.getColumnIndexOrThrow("poll_id"));
                                message.setPollJson(cursor.getString(cursor.getColumnIndexOrThrow("poll")));
                                // The stored link preview is read back into webLinkModel, so
                                // prepareMessage does not fetch it again.
                                String openGraph = cursor.getString(cursor.getColumnIndexOrThrow("open_graph"));
                                if (!TextUtils.isEmpty(openGraph)) {
                                    message.webLinkModel = (new Gson().fromJson(openGraph, MessageSender.class));
                                }
                                message.setMsgData(cursor.getString(cursor.getColumnIndexOrThrow("body")), true);
                                message.fileStringModel = (cursor.getString(cursor.getColumnIndexOrThrow("file")));
                                getInstance(database.accountId).prepareMessage(message);
                                if (message.type == 3) {
                                    message.spannedText = (new ServiceMessageFormatter(database.accountId).format(chatroom, message));
                                }
                                if (ApiConfig.groupTypes.contains(message.getMsgType())) {
                                    AppUtils.addToChatHistory(database.accountId, message);
                                }
                                try {
                                    if (EmojiAdapterHost.isOnlyEmoji(message.getMsgData())) {
                                        message.isSingleEmoji = true;
                                        if (EmojiAdapterHost.isSingleEmoji(message.getMsgData())) {
                                            message.lottiePath = (EmojiAdapterHost.getEmojiData(message.getMsgData()));
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                message.inlineKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("inline_keyboard"));
                                message.form = cursor.getString(cursor.getColumnIndexOrThrow("form"));
                                if (!TextUtils.isEmpty(message.uri)
                                        && new File(message.uri.replace("file://", "")).exists()) {
                                    message.isDownloaded = true;
                                }
                                // A keyboard or form longer than four characters, or an ad, makes
                                // the message type 11 and sets its flags.
                                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("inline_keyboard")))
                                        && message.inlineKeyboard.length() > 4
                                        || !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("form")))
                                        && message.form.length() > 4 || message.ads) {
                                    message.type = 11;
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("inline_keyboard")))) {
                                        message.inlineKeyboard = cursor.getString(cursor.getColumnIndexOrThrow("inline_keyboard"));
                                        message.hasInlineKeyboard = true;
                                    }
                                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("form")))) {
                                        message.form = cursor.getString(cursor.getColumnIndexOrThrow("form"));
                                        message.hasForm = true;
                                    }
                                }
                                list.add(message);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppUtils.logError(ChatDatabase.class, "selectMessages()", e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    public void setScrollPosition(ScrollPosition position) {
        AppUtils.log("whereIsScrollPosition    setScrollPosition : " + position);
        scrollPosition = position;
    }

    /**
     * Reloads the open chat around latestMessageId; SpecificMessage makes applyMessages clear the
     * list before the page goes in.
     */
    public void reloadMessages() {

        AppExecutors.messageThread.postDelayed(() -> loadMessages(ChatroomManager.getInstance(accountId).currentChatroomId, LoadAction.SpecificMessage, latestMessageId, !AppUtils.isConnected(accountId), SmsApp.mainHandler, true, listener), 0L);
    }

    /**
     * Starts downloading a message's media to <media>/<type folder>/[Sent/ for
     * own]<sid>.<extension>. The download id is stored on the message, and the list items and row
     * take the URL as their uri. Downloads that are not streamed are added to pendingIds. With no
     * URL a toast is shown; with no storage available nothing happens.
     */
    public void downloadFile(MessageModel message, boolean streaming) {
        if (!TextUtils.isEmpty(message.uRL)) {
            if (AppUtils.isStorageAvailable()) {

                File destinationFile = new File(SmsApp.mediaPath.concat(VoiceMessagePlayer.MessageFolderType.valueOf(message.msgType).getFolderType()).concat((message.type == 2 ? "Sent".concat(File.separator) : "")).
                        concat(message.fileModel.getSid()
                                .concat(".")
                                .concat(message.fileModel.getExtension())));
                // A sid or extension holding ".." can resolve outside the media folder; such a
                // path ends the call here.
                if (!isInsideFolder(new File(SmsApp.mediaPath), destinationFile)) {
                    return;
                }
                String destinationPath =
                        Uri.fromFile(destinationFile).toString();

                DownloadManager manager = DownloadManager.getInstance();
                DownloadManager.Builder builder = new DownloadManager.Builder(accountId,
                        message.uRL,
                        destinationPath);
                Request downloadRequest = builder.request;
                downloadRequest.priority = Priority.HIGH;
                builder.dataTag = new DownloadManager.Builder.DataTAGDownloadManager(null, message.to, message.serverId, message.id);
                downloadRequest.identifier = 2L;
                int downloadId = manager.updateDownload(builder);

                if (!streaming) {
                    SmsApp.instance.pendingIds.add(Integer.valueOf(downloadId));
                }

                setDownloadId(message, downloadId);
                notifyDownloadState(message.to, message.uRL, downloadId);
            }
        } else
            AppUtils.runOnUiThread(() -> AppUtils.showToast(2131821741), 0L);
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The trailing separator keeps a
     * sibling such as /media2 from passing as inside /media. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empties the list and resets the scan and delivery marks; latestMessageId and scrollPosition
     * are kept.
     */
    public void clearMessages() {
        AppUtils.log("NEWLOADMESSAGE");

        messages.clear();

        maxServerId = 0;
        scanIndex = 0;
        lastChatroomId = 0;
        currentChatroomId = 0;

    }

    public void notifyNewMessage(ChatroomModel chatroom, MessageModel message, Boolean isActive) {
        final long serverId = message.serverId;
        Object tag = AppUtils.TAG;
        // The subscription task runs on messageThread after a 2 second delay.
        AppExecutors.messageThread.postDelayed(new MessageTopicSubscribeTask(this, message, chatroom, isActive), 2000L);
    }

    public void refreshChatroom(long chatroomId) {
        AppExecutors.globalTaskQueue.postDelayed(() -> ChatroomManager.getInstance(accountId).refreshChatroom(chatroomId, true, true, true), 0L);
    }

    public void postMessageUpdate(ChatroomModel chatroom, MessageModel message, boolean... update) {
        final long serverId = message.serverId;
        Object tag = AppUtils.TAG;
        AppExecutors.messageThread.postDelayed(new MessageCacheCleanupTask(this, serverId, message, chatroom, update), 0L);


    }


    /**
     * Topic of a private chat: "u/<self>" when the user is oneself, else "u/<peer>/<self>" with
     * both signs dropped, so -7 and 12 give "u/7/12".
     */
    public String getUserChannelKey(int userId) {
        if (userId == AccountSession.getInstance(accountId).getUserId()) {
            Math.abs(userId);
            return "u/" + userId;
        }
        Math.abs(userId);
        Math.abs(AccountSession.getInstance(accountId).getUserId());
        return "u/" + Math.abs(userId) + "/" + Math.abs(AccountSession.getInstance(accountId).getUserId());
    }

    /** The open chat's list takes the message; its listener takes the insert through onProgress. Another user's message is then read, while the screen is on. */
    public void insertIntoOpenChat(MessageModel message) {
        // When addMessage returns false, a reload has taken over, so no single insert is reported.
        // The new item's position is the list's last index.
        if (addMessage(message, false) && listener != null) listener.onProgress(MessageUpdateType.INSERT, 1, messages.size() - 1, false);
        if (message.from.id != AccountSession.getInstance(accountId).getUserId() && SmsApp.screenOn) markRead(message.to, message.serverId);
    }

    /**
     * The chat is read up to serverId: its peer (a group, its members) first hears "seen", as
     * IncomingMessageRunnable tells it, for sendSeenStatus tells only what is past the chat's read mark.
     */
    public void markRead(long chatroomId, long serverId) {
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatroomId);
        // Groups and channels are both sent as group topics by sendSeenStatus.
        sendSeenStatus(chatroomId, serverId, (int) chatroom.userId, chatroom.isGroup || chatroom.isChannel);
        ChatroomManager.getInstance(accountId).markReadAsync(chatroomId, serverId);
    }

    /**
     * Only raises latestMessageId: with 50 stored, 45 is ignored and 60 is kept. A true force
     * stores any value.
     */
    public void updateLatestId(long messageId, boolean... force) {
        if (messageId > this.latestMessageId || force.length > 0 && force[0]) {
            this.latestMessageId = messageId;
        }
    }

    /**
     * Groups and channels give "g/<chat id>"; private chats follow the same rules as
     * getUserChannelKey.
     */
    public String getChatroomKey(ChatroomModel chatroom) {
        if (!chatroom.isGroup && !chatroom.isChannel) {
            if (chatroom.userId == AccountSession.getInstance(accountId).getUserId()) {
                Math.abs(chatroom.userId);
                return "u/" + chatroom.userId;
            }
            Math.abs(chatroom.userId);
            Math.abs(AccountSession.getInstance(accountId).getUserId());
            return "u/" + Math.abs(chatroom.userId) + "/" + Math.abs(AccountSession.getInstance(accountId).getUserId());
        }
        return "g/" + chatroom.id;
    }

    public void sendTextMessage(long chatroomId, long serverId, String text, long messageId, String topic, String caption, String file, String msgType) {
        // applyEdit runs on messageThread with these values.
        AppExecutors.messageThread.postDelayed(() -> applyEdit(chatroomId, serverId, messageId, text, caption, file, msgType, topic), 0L);
    }

    /**
     * The third value is sent as count: chat 15, from 100 and 20 give
     * <messageUrl>15.json?message_id=100&count=20.
     */
    public final String buildMessagesUrl(long chatroomId, long fromServerId, long toServerId) {

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(messageUrl).append(chatroomId).append(".json?message_id=");
        return urlBuilder.append(fromServerId).append("&count=").append(toServerId).toString();
    }

    /**
     * Updates the open chat's list copy, found by local id because -2 skips the server id search,
     * then the passed model, then its row.
     */
    public void updateMessageBody(MessageModel message, String newBody) {
        if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to) {
            MessageModel tempMessage = findMessage(message.to, -2L, message.id);

            tempMessage.setMsgData(newBody, true);
        }
        message.setMsgData(newBody);
        AppExecutors.messageDbThread.postDelayed(() -> saveMessageColumn(message.id, "body", newBody), 0L);


    }

    /**
     * Deletes a message locally. Messages already deleted, or without a server id above 0 and a
     * state above 0, are left alone. Its file under the media folder is removed, and its pin,
     * playback, unread count, download and upload are released. It is then marked deleted in the
     * model and the table, and the chat's last message is refreshed. In the open chat, its
     * subscription key is removed, latestMessageId follows the chat's new last message, the screen
     * may reload, and DeleteMessageRunnable takes it out of the list.
     */
    public final void deleteMessage(MessageModel message, boolean animate) {
        if ("deleted".equalsIgnoreCase(message.msgType)) {
            return;
        }
        if (message.serverId > 0L && message.state > 0) {
            if (!TextUtils.isEmpty(message.uri) && message.uri.contains(SmsApp.mediaPath)) {
                File file = new File(AppUtils.getPath(Uri.parse(Uri.decode(message.uri))));
                if (file.exists()) {
                    file.delete();
                }
            }
            ChatroomManager chatroomManager = ChatroomManager.getInstance(accountId);
            JSONArray ids = new JSONArray().put(message.serverId);
            // The server id is removed from the chat's pending ids.
            chatroomManager.getChatroom(message.to).pendingIds.removeIds(ids);
            // An unpin event is posted only for the selected account's open, active group whose
            // pinned message this is.
            if (accountId == AccountSession.getSelectedAccountIndex() && ChatroomManager.getInstance(accountId).getChatroom(message.to).id > 0L
                    && ChatroomManager.getInstance(accountId).getChatroom(message.to).isGroup
                    && ChatroomManager.getInstance(accountId).getChatroom(message.to).pinMessageId == message.serverId
                    && ChatroomManager.getInstance(accountId).currentChatroom.id == ChatroomManager.getInstance(accountId).getChatroom(message.to).id
                    && ChatroomManager.getInstance(accountId).isActive) {
                SmsApp.postEventIfActive(accountId, new ChatroomActionEvent("unpinMessage", ChatroomManager.getInstance(accountId).getChatroom(message.to).id, 0));
            }
            String playingType = VoiceMessagePlayer.getInstance().getCurrentMessage().msgType;
            if ("msgAudio".equalsIgnoreCase(VoiceMessagePlayer.getInstance().getCurrentMessage().msgType)
                    || "msgVoice".equalsIgnoreCase(VoiceMessagePlayer.getInstance().getCurrentMessage().msgType)) {
                long playingChatroomId = VoiceMessagePlayer.getInstance().getCurrentMessage().to;
                long playingLocalId = VoiceMessagePlayer.getInstance().getCurrentMessage().id;
                long playingServerId = VoiceMessagePlayer.getInstance().getCurrentMessage().serverId;
                // If this is the playing message it is stopped; otherwise any matching entry is
                // dropped from the playlist on the player's thread.
                if (VoiceMessagePlayer.getInstance().getCurrentMessage() != null && message.to == VoiceMessagePlayer.getInstance().getCurrentMessage().to
                        && (message.id == VoiceMessagePlayer.getInstance().getCurrentMessage().id || message.serverId == VoiceMessagePlayer.getInstance().getCurrentMessage().serverId)) {
                    VoiceMessagePlayer.getInstance().stopPlayback();
                } else {
                    VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
                    player.playerThread.postDelayed(() -> player.playlist.removeIf(item -> item.to == message.to && (item.id == message.id || item.serverId == message.serverId)), 0L);
                }
            }
            // An unread message lowers the unread total: with 3 unread and read mark 40, deleting
            // 45 leaves 2.
            if (ChatroomManager.getInstance(accountId).getChatroom(message.to).unreadCount > 0
                    && message.serverId > ChatroomManager.getInstance(accountId).getChatroom(message.to).lastReadId) {
                ChatroomManager.getInstance(accountId).getChatroom(message.to).update(accountId, ChatroomManager.getInstance(accountId).getChatroom(message.to).unreadCount - 1);
            }
            if (SmsApp.instance.getDialogs().get(message.downloadId) != null) {
                VoiceMessagePlayer.getInstance().cancelDownload(message, false);
            }
            SmsApp app = SmsApp.instance;
            int downloadId = message.downloadId;
            if (app.viewHolders == null) {
                app.viewHolders = new SparseArray<>();
            }
            if (app.viewHolders.get(downloadId) != null) {
                UploadQueue.registry.getInstance(accountId).uploads.remove(message.downloadId);
            }
            if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to) {
                ChatroomModel chatroom = ChatroomManager.getInstance(accountId).currentChatroom;
                String key;
                if (!chatroom.isGroup) {
                    // Key of the message's own subscription: "u/<self>/<peer>/<server id>" in
                    // private chats, "g/<chat>/<server id>" in groups.
                    key = "u/" + AccountSession.getInstance(accountId).getUserId() + "/" + chatroom.userId + "/" + message.serverId;
                } else {
                    key = "g/" + chatroom.id + "/" + message.serverId;
                }
                SubscriptionManager keyCache = SubscriptionManager.getInstance(accountId);
                if (keyCache.subscriptions.contains(key)) {
                    keyCache.subscriptions.remove(key);
                }
                if (message.to != 0L) {
                    if ("msgLocation".equalsIgnoreCase(message.msgType) && LiveLocationTracker.getInstance(accountId).trackedMessages.containsKey(message.to)
                            && LiveLocationTracker.getInstance(accountId).trackedMessages.get(Long.valueOf(message.to)).message.serverId == message.serverId) {
                        LiveLocationTracker.getInstance(accountId).removeMessage(message.to);
                    }
                    message.updateMsgType("deleted");
                    saveDeleted(message.to, message.serverId);
                    ChatroomManager manager = ChatroomManager.getInstance(accountId);
                    long chatroomId = message.to;
                    long serverId = message.serverId;
                    long latestId = this.latestMessageId;
                    boolean isLatest = serverId == latestId;
                    boolean wasLatest = latestId == serverId;
                    ChatroomUpdateListener updateListener = new ChatroomUpdateListener() {
                        @Override
                        public void onUpdated(ChatroomModel model, boolean changed) {
                            // force is used because, after a delete, the chat's last message can
                            // have a lower id than the stored latest.
                            MessageController.this.updateLatestId(model.lastMessage.serverId, true);
                            long latestMessageId = MessageController.this.latestMessageId;
                            String data = model.lastMessage.msgData;
                        }

                        @Override
                        public void onError(ApiResult error) {}
                    };
                    AppExecutors.chatroomThread.postDelayed(() -> {
                        manager.refreshLastMessage(chatroomId, message, true, false, isLatest);
                        updateListener.onUpdated(manager.getChatroom(chatroomId), wasLatest);
                    }, 0L);
                    // The reload is posted to the UI thread 100 ms later.
                    if (animate) {
                        AppUtils.runOnUiThread(() -> {
                            if (listener != null) {
                                listener.onProgressWithMessage(MessageUpdateType.UPDATEALL, messages.size(), 0, true, message);
                            }
                        }, 100L);
                    }
                    AppExecutors.messageThread.postDelayed(new DeleteMessageRunnable(this, message), 0L);
                }
            } else {
                // For another chat there is no list to change, so only the live location, the
                // table and the last message are updated.
                if ("msgLocation".equalsIgnoreCase(message.msgType) && LiveLocationTracker.getInstance(accountId).trackedMessages.containsKey(message.to)
                        && LiveLocationTracker.getInstance(accountId).trackedMessages.get(Long.valueOf(message.to)).message.serverId == message.serverId) {
                    LiveLocationTracker.getInstance(accountId).removeMessage(message.to);
                }
                message.updateMsgType("deleted");
                saveDeleted(message.to, message.serverId);
                ChatroomManager.getInstance(accountId).refreshLastMessage(message.to, message, true, false,
                        ChatroomManager.getInstance(accountId).getChatroom(message.to).lastMessage.serverId == message.serverId);
            }
        }
    }

    public void enqueueMessage(MessageModel message) {
        // addMessage runs on messageThread.
        AppExecutors.messageThread.postDelayed(() -> addMessage(message, false), 0L);
    }

    /** Deletes the messages of these server ids here; first: the user's own delete, also sent to the server (second: for both). */
    public void handleMessageIds(long chatroomId, JSONArray ids, boolean first, boolean second) {
        AppExecutors.messageThread.postDelayed(() -> {
            // The server revoke is requested before the local deletes. Each id is then looked up
            // in the list or the table and deleted.
            if (first) revokeMessages(chatroomId, ids, second);
            for (int i = 0; i < ids.length(); i++) deleteMessage(findMessage(chatroomId, ids.optLong(i), 0L), true);
        }, 0L);
    }

    /**
     * A zero id never replaces a stored non-zero one on the model, but the row write still
     * receives the id as passed.
     */
    public void setDownloadId(MessageModel message, int downloadId) {
        if (message.downloadId == 0 || downloadId != 0) {
            message.downloadId = downloadId;
        }
        AppExecutors.messageDbThread.postDelayed(new SaveDownloadIdRunnable(this, message, downloadId), 0L);
    }

    public void resetDownload(long localId) {
        // Clears the stored uri of the row with this local id.
        AppExecutors.messageDbThread.postDelayed(() -> saveMessageColumn(localId, "uri", null), 0L);
    }

    /**
     * Removes from the list the chat's items whose local id equals serverId, then
     * DeleteMessageRowRunnable handles the row with newState.
     */
    public void updateState(long chatroomId, long serverId, int newState) {

        AppExecutors.messageThread.postDelayed(() -> {
            synchronized (messages) {
                messages.removeIf(item -> item.to == chatroomId && item.id == serverId);
            }
            AppExecutors.messageDbThread.postDelayed(new DeleteMessageRowRunnable(this, serverId, newState), 0L);
        }, 0L);

    }

    /**
     * Sets the like flag (1 or 0) on the list copy and on the row, both on messageThread.
     */
    public void updateDownloadState(MessageModel message, boolean process) {
        AppExecutors.messageThread.postDelayed(() -> {
            MessageModel item = findMessage(message.to, message.serverId, 0L);
            if (item.serverId == message.serverId) {
                item.like = process ? 1 : 0;
            }
            saveMessageColumn(message.to, message.serverId, "like", process ? 1 : 0);
        }, 0L);
    }

    public void loadMessagesBefore(long fromServerId, long toServerId, boolean called, boolean isBot) {
        // The first value is passed on as the chat id and the second as the only id to delete.
        handleMessageIds(fromServerId, new JSONArray().put(toServerId), called, isBot);
    }

    /**
     * Copies the like count to the list copy, posts it to the chat's cells and queues the row
     * write.
     */
    public void refreshMessage(MessageModel message) {
        AppExecutors.messageThread.postDelayed(() -> {
            MessageModel item = findMessage(message.to, message.serverId, 0L);
            if (item.serverId == message.serverId) {
                item.likeCount = message.likeCount;
            }
            postCountEvent(message, 0, message.likeCount); // the open chat's cell shows the new like count
            AppExecutors.messageDbThread.postDelayed(new UpdateLikeCountTask(this, message), 0L);
        }, 0L);
    }

    /**
     * Posts only when both a handler and a listener are present; the position goes in onProgress's
     * count slot.
     */
    public final void postRangeEvent(int position, MessageProgressListener progressListener) {
        Handler handler = this.handler;
        if (handler != null && progressListener != null) {
            handler.post(() -> progressListener.onProgress(MessageUpdateType.RANGE_INSERT, position, 0, false));
        }
    }

    /** A poll's new state from a "state" message: kept on its stored message (by chat and server id) and shown by its cell in the open chat. */
    public void updateFileInfo(MessageModel message) {
        ContentValues values = new ContentValues();
        values.put("poll", message.getPollJson());
        // Written by chat and server id on the database thread; the event is posted without
        // waiting for the write.
        AppExecutors.messageDbThread.postDelayed(() -> ChatDatabase.getInstance(accountId).database.update("message", values, "chatroom_id = ? and server_id = ?", new String[]{String.valueOf(message.to), String.valueOf(message.serverId)}), 0L);
        ChatroomEvent event = new ChatroomEvent();
        event.chatId = message.to;
        event.serverId = message.serverId;
        event.pollData = message.poll;
        SmsApp.postEventIfActive(accountId, event);
    }

    public void updateMessage(MessageModel message, String first, String second, boolean flag, MessageListener listener) {
        // The edit runs in EditMessageRunnable on messageThread.
        AppExecutors.messageThread.postDelayed(new EditMessageRunnable(this, message, first, flag, listener, second), 0L);
    }

    public void updateMessageStatus(MessageModel message, long chatroomId, long serverId, long rand, int status, long seenCount, String randomIdentifier) {

        // saveSentInfo runs on messageThread with these values.
        AppExecutors.messageThread.postDelayed(() -> saveSentInfo(chatroomId, serverId, rand, seenCount, status, randomIdentifier), 0L);
    }

    /**
     * Returns the oldest entry that is not a divider, searching from the start. A single-item list
     * is returned as it is. An empty list throws at get(0), and a list made only of dividers
     * reaches its size and throws.
     */
    public final MessageModel getOldestRealMessage(List<MessageModel> messages) {
        if (messages.size() == 1)
            return messages.get(0);
        int oldestRealMessage = 0;
        while (oldestRealMessage < messages.size()) {
            if (messages.get(oldestRealMessage).type != 9)
                break;
            oldestRealMessage++;
        }
        String.valueOf(oldestRealMessage);
        return messages.get(oldestRealMessage);
    }

    /**
     * Sets a message's state and download id by local id, on the list copy and on the row. The row
     * is written even when the list has no copy, and the state is stored as text.
     */
    public void scheduleMessageCheck(long chatroomId, long localId, int downloadId, int state) {
        AppExecutors.messageThread.postDelayed(() -> {
            MessageModel item = findMessage(chatroomId, 0L, localId);
            if (item.id == localId) {
                item.updateState(state);
                setDownloadId(item, downloadId);
                postStatusEvent(chatroomId, localId, item.serverId, state, 0L);
            }
            saveMessageColumn(localId, "state", String.valueOf(state));
        }, 0L);
    }

    public void uploadFile(long chatroomId, int userId, String path, String caption, MessageModel message, MessageListener listener) {
        try {
            // sendMessageTask in turn posts FileSendTask, so the send runs after a second pass
            // through messageThread.
            AppExecutors.messageThread.postDelayed(() -> sendMessageTask(chatroomId, message.msgType, "", path, null, message, 0L, caption, false, null, null, null, listener), 0L);

        } catch (Exception ignored) {
            Object tag = AppUtils.TAG;
        }
    }

    /**
     * Applies a delivered or seen echo. In the open chat, the listed message is found by server
     * id. For an echo of this device's own send still showing id -2, it is found by local id
     * instead and takes the server id, date and forward data, and the row is updated. State 2 then
     * starts the seen or delivered walk and state 3 the seen walk, and the chat's last message is
     * updated. For other chats only the row's state is written, and a seen echo also clears a
     * notification and the badge.
     */
    public void processMessageUpdate(MessageModel oldMessage, MessageModel newMessage) {
        AppExecutors.messageThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ChatroomManager.getInstance(accountId).currentChatroomId == oldMessage.to) {
                        MessageModel updatedMessage = newMessage;
                        if (updatedMessage == null) {
                            updatedMessage = findMessageOrLoad(oldMessage.to, oldMessage.serverId, 0L, true, true);
                        }
                        if (updatedMessage.id == -2 && oldMessage.deviceIdentifier.equalsIgnoreCase(AccountSession.getInstance(accountId).getMqttClientId())
                        ) {
                            updatedMessage = findMessageOrLoad(oldMessage.to, 0L, oldMessage.id, true, true);
                            if (updatedMessage.id > 0) {
                                updatedMessage.to = oldMessage.to;
                                updatedMessage.id = oldMessage.id;
                                updatedMessage.serverId = oldMessage.serverId;
                                updatedMessage.updateDate(oldMessage.date);
                                if (!TextUtils.isEmpty(oldMessage.forwardData)) {

                                    updatedMessage.from = oldMessage.from;
                                    updatedMessage.forwardData = oldMessage.forwardData;
                                    parseForwardInfo(updatedMessage);
                                }
                                updatedMessage.deviceIdentifier = (oldMessage.deviceIdentifier);
                                postStatusEvent(updatedMessage.to, updatedMessage.id, updatedMessage.serverId, oldMessage.state, updatedMessage.date);
                                AppExecutors.messageDbThread.postDelayed(() -> saveServerInfo(oldMessage), 0L);
                                updateLatestId(oldMessage.serverId);
                            }
                        }
                        if (updatedMessage.id > 0) {
                            switch (oldMessage.state) {
                                case 2:
                                    // If the item at scanIndex is already past this message (60
                                    // against 55), the seen walk covers it; otherwise the delivery
                                    // walk runs.
                                    if (getMessageAt(scanIndex).serverId > updatedMessage.serverId) {
                                        markSeen(MessageController.this, updatedMessage,
                                                oldMessage.to,
                                                oldMessage.serverId);
                                    } else {
                                        markDelivered(MessageController.this, updatedMessage,
                                                oldMessage.to,
                                                oldMessage.serverId);
                                    }

                                    break;
                                case 3:
                                    markSeen(MessageController.this, updatedMessage,
                                            oldMessage.to,
                                            oldMessage.serverId);
                                    break;
                            }
                            ChatroomManager.getInstance(accountId).updateLastMessage(oldMessage.to,
                                    oldMessage, false);
                        }


                    } else {
                        final long serverId = oldMessage.serverId;
                        final int state = oldMessage.state;
                        final long localId = oldMessage.id;


                        // A seen state for a chat that is not open cancels this account's
                        // notification and updates the badge.
                        if (state == 3) {
                            try {
                                ((NotificationManager) SmsApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(accountId + 1367);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ChatroomManager.getInstance(accountId).updateBadge(false);
                        }

                        MessageModel updatedMessage = findMessageOrLoad(oldMessage.to, oldMessage.serverId, 0L, true, true);

                        if (oldMessage.id > 0 && updatedMessage.id == -2 && oldMessage.deviceIdentifier.equalsIgnoreCase(AccountSession.getInstance(accountId).getMqttClientId())
                        ) {
                            updatedMessage = findMessageOrLoad(oldMessage.to, 0L, oldMessage.id, true, true);
                            if (updatedMessage.id > 0) {
                                AppExecutors.messageDbThread.postDelayed(() -> saveServerInfo(oldMessage), 0L);
                            }
                        }

                        if (updatedMessage.id > 0) {
                            switch (oldMessage.state) {
                                case 2:

                                    AppExecutors.messageDbThread.postDelayed(() -> saveMessageState(oldMessage.to, oldMessage, 2), 0L);
                                    break;
                                case 3:

                                    AppExecutors.messageDbThread.postDelayed(() -> saveMessageState(oldMessage.to, oldMessage, 3), 0L);
                                    break;
                            }

                            ChatroomManager.getInstance(accountId).updateLastMessage(oldMessage.to,
                                    oldMessage, false);
                        }
                    }
                } catch (Exception ignored) {
                    Object tag = AppUtils.TAG;
                }
            }
        }, 0L);
    }

    /**
     * An out-of-range or negative index gives a blank model instead of an error.
     */
    public MessageModel getMessageAt(int index) {
        if (index >= 0) {
            try {
                return messages.get(index);
            } catch (Exception ignored) {
            }
        }
        return new MessageModel();
    }

    /**
     * Copies the view count to the list copy, posts it with likes -1 (unchanged) and queues the
     * row write.
     */
    public void queueMessageEvent(MessageModel message) {
        AppExecutors.messageThread.postDelayed(() -> {
            MessageModel item = findMessage(message.to, message.serverId, 0L);
            if (item.serverId == message.serverId) {
                item.viewCount = message.viewCount;
            }
            postCountEvent(message, message.viewCount, -1); // the open chat's cell shows the new view count
            AppExecutors.messageDbThread.postDelayed(new MessageSyncTask(this, message), 0L);
        }, 0L);

    }

    /** A message's new view or like count (-1: unchanged) for the cells of its chat. */
    private void postCountEvent(MessageModel message, int views, int likes) {
        UnreadCountEvent event = new UnreadCountEvent();
        event.chatId = message.to;
        event.serverId = message.serverId;
        event.views = views;
        event.likes = likes;
        SmsApp.postEventIfActive(accountId, event);
    }

    /**
     * Oldest message by server id, mirroring getLastMessage: positive ids only on API 24+, and a
     * blank model when none qualifies.
     */
    public MessageModel getFirstMessage() {
        try {
            MessageModel message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    messages.stream().filter(item -> item.serverId > 0).min(Comparator.comparingLong(item -> item.serverId)).orElseThrow(NoSuchElementException::new) :
                    Collections.min(this.messages, Comparator.comparingLong(item -> item.serverId));
            long serverId = message.serverId;
            return message;
        } catch (Exception ignored) {
            return new MessageModel();
        }
    }

    /**
     * Renames a sent file in the media folder's Sent folder for its type. The old name is then
     * replaced with the new one in the uri of the open chat's copy and of the row. An empty or
     * unchanged name, or a failed rename, changes nothing. Example: the uri .../Sent/a.mp3 with
     * title b.mp3 becomes .../Sent/b.mp3. The passed model's own uri keeps the old name.
     */
    public void renameFile(MessageModel message, String title) {

        String fileName = new File(message.getMediaPath()).getName();

        if (TextUtils.isEmpty(fileName) || fileName.equals(title))
            return;

        String separator = File.separator;
        if (AppUtils.renameFile(
                SmsApp.mediaPath + separator + VoiceMessagePlayer.MessageFolderType.valueOf(message.msgType).getFolderType() + separator + "Sent", fileName, title)) {


            if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to) {

                MessageModel messageModel = findMessage(message.to, -2L, message.id);
                messageModel.uri = message.uri.replace(fileName, title);

            }

            AppExecutors.messageDbThread.postDelayed(() -> saveMessageColumn(message.id, "uri", message.uri.replace(fileName, title)), 0L);

        }
    }

    /**
     * SpecificMessage makes applyMessages clear the list first; GoUp is the reload that addMessage
     * starts.
     */
    public enum LoadAction {
        Preview,
        SpecificMessage,
        GoUp,
        GoDown,
        SingleMessage,
        LoadingAdd,
        LoadingRemove;
    }

    public interface MessageCallback {
        /**
         * onError does nothing unless overridden.
         */
        default void onError(ApiResult error) {}

        void onSuccess(MessageModel message);

        void onComplete(MessageModel message);
    }

    public interface MessageListener extends BaseListener {

        void onFailure(MessageModel message, boolean response);

        void onSuccess(MessageModel message, boolean addToList);
    }


    public interface ChatroomUpdateListener {
        void onUpdated(ChatroomModel model, boolean changed);

        void onError(ApiResult error);
    }

    /**
     * Updates by chat and server id once the message has a server id, else by local id.
     */
    final void saveMessageState(long chatroomId, MessageModel message, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        SQLiteDatabase db = ChatDatabase.getInstance(accountId).database;
        if (message.serverId > 0) {
            db.update("message", values, "chatroom_id = ? and server_id = ?", new String[]{String.valueOf(chatroomId), String.valueOf(message.serverId)});
        } else {
            db.update("message", values, "_id = ?", new String[]{String.valueOf(message.id)});
        }
    }

    /**
     * Every own row (type 2) of the chat in state 1 or 2 becomes seen.
     */
    final void saveOutgoingSeen(long chatroomId) {
        ContentValues values = new ContentValues();
        values.put("state", 3);
        ChatDatabase.getInstance(accountId).database.update("message", values, "chatroom_id = ? and type = 2 and state >= 1 and state < 3", new String[]{String.valueOf(chatroomId)});
    }

    /**
     * Updates by local id; the value is stored as text.
     */
    final void saveMessageColumn(long localId, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        ChatDatabase.getInstance(accountId).database.update("message", values, "_id = ?", new String[]{String.valueOf(localId)});
    }

    /**
     * Updates by chat and server id, for integer columns.
     */
    final void saveMessageColumn(long chatroomId, long serverId, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        ChatDatabase.getInstance(accountId).database.update("message", values, "chatroom_id = ? and server_id = ?", new String[]{String.valueOf(chatroomId), String.valueOf(serverId)});
    }

    /**
     * Stores an echo's server id, date, state and device part on the row found by local id.
     */
    final void saveServerInfo(MessageModel message) {
        ContentValues values = new ContentValues();
        values.put("server_id", message.serverId);
        values.put("date", message.date);
        values.put("state", message.state);
        values.put("identifier", message.deviceIdentifier);
        ChatDatabase.getInstance(accountId).database.update("message", values, "_id = ?", new String[]{String.valueOf(message.id)});
    }

    /**
     * Records the answer to a send. The list copy, found by local id, takes the server id, date
     * and state and announces the state. The row is written whether or not a copy was found, and
     * forwardData is only stored when it is not empty.
     */
    final void saveSentInfo(long chatroomId, long localId, long serverId, long date, int state, String forwardData) {
        MessageModel item = findMessage(chatroomId, 0L, localId);
        if (item.id == localId) {
            if (!TextUtils.isEmpty(forwardData)) item.forwardData = forwardData; // a forward's echo names its first sender
            item.serverId = serverId;
            item.updateDate(date);
            item.updateState(state);
            postStatusEvent(chatroomId, localId, serverId, state, date);
        }
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("date", date);
        values.put("state", state);
        if (!TextUtils.isEmpty(forwardData)) values.put("forward", forwardData);
        ChatDatabase.getInstance(accountId).database.update("message", values, "_id = ?", new String[]{String.valueOf(localId)});
    }

    /**
     * Edits a message by chat and server id: the list copy if found, then the row, then an event
     * for the open chat's cell.
     */
    final void applyEdit(long chatroomId, long serverId, long edit, String body, String inlineKeyboard, String form, String openGraph, String description) {
        MessageModel item = findMessage(chatroomId, serverId, 0L);
        if (item.serverId == serverId) {
            item.edit = edit;
            item.inlineKeyboard = inlineKeyboard;
            item.form = form;
            item.selectedOpengraph = openGraph;
            item.setMsgData(body, true);
            item.setDescription(description, true);
        }
        ContentValues values = new ContentValues();
        values.put("body", body);
        values.put("edited", edit);
        values.put("inline_keyboard", inlineKeyboard);
        values.put("form", form);
        values.put("opengraph", openGraph);
        values.put("description", description);
        ChatDatabase.getInstance(accountId).database.update("message", values, "chatroom_id = ? and server_id = ?", new String[]{String.valueOf(chatroomId), String.valueOf(serverId)});
        SmsApp.postEventIfActive(accountId, new TimedTextEntry(chatroomId, serverId, body, edit, description)); // the open chat's cell and a live stream's player take the edit
    }

    /**
     * Sends the delete command for these ids; both is passed through to ChatCommandSender.
     */
    final void revokeMessages(long chatroomId, JSONArray ids, boolean both) {
        try {
            ChatCommandSender.getInstance(accountId).deleteMessages(ChatroomManager.getInstance(accountId).getChatroom(chatroomId), ids, both, new SingletonSuccessCallback(accountId, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are marked deleted rather than removed, and the read queries skip rows of this type.
     */
    final void saveDeleted(long chatroomId, long serverId) {
        ContentValues values = new ContentValues();
        values.put("data_type", "deleted");
        ChatDatabase.getInstance(accountId).database.update("message", values, "chatroom_id = ? and server_id = ?", new String[]{String.valueOf(chatroomId), String.valueOf(serverId)});
    }

    /** Forwards a sent message into a chat: a copy naming its source (chat and server id) is stored and listed there, then MessageUpdateListener sends the "forward" command from which the server makes the message. */
    public void forwardMessage(long chatroomId, MessageModel original, MessageListener listener) {
        AppExecutors.messageThread.postDelayed(() -> {
            MessageModel copy = original.duplicate();
            copy.id = -2L;
            copy.currentAccount = accountId;
            copy.to = chatroomId;
            copy.type = 2;
            copy.updateState(-2);
            copy.replyId = 0L;
            copy.referenceChatroomId = original.to;
            copy.referenceServerId = original.serverId;
            // A provisional server id from getNextServerId, at least 1, places the copy at the end
            // of the open chat's list. Id -2 and state -2 keep it local and unsent until
            // insertMessage gives it a row id.
            long nextId = getNextServerId(chatroomId);
            copy.serverId = nextId > 0 ? nextId : 1;
            copy.from = new SenderInfo();
            copy.from.id = AccountSession.getInstance(accountId).getUserId();
            dispatchMessage(copy, new MessageUpdateListener(this, original, listener));
        }, 0L);
    }

    /**
     * Stores a new outgoing message, puts it in the open chat's list and tells the listener
     * whether the row was written.
     */
    public void dispatchMessage(MessageModel message, MessageActionListener listener) {
        AppExecutors.messageDbThread.postDelayed(() -> {
            // A date already set is kept; only 0 is replaced with the current time.
            if (message.date == 0L) {
                message.updateDate(System.currentTimeMillis());
            }
            // insertMessage makes the row id the local id, which addMessage needs to be positive
            // before it lists the message.
            boolean saved = insertMessage(message) > 0L;
            if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to && handler != null) { // the open chat's list changes on its thread, after the page it asked for is merged; the send follows its listing
                handler.post(() -> {
                    addMessage(message, false);
                    ChatroomManager.getInstance(accountId).updateLastMessage(message.to, message, true);
                    if (listener != null) listener.onMessageUpdated(message, saved);
                });
                return;
            }
            // Without a handler, the list is changed here on the database thread.
            if (ChatroomManager.getInstance(accountId).currentChatroomId == message.to) {
                addMessage(message, false);
            }
            ChatroomManager.getInstance(accountId).updateLastMessage(message.to, message, true);
            if (listener != null) {
                listener.onMessageUpdated(message, saved);
            }
        }, 0L);
    }

    /**
     * Writes a new row and returns its id. SQLiteDatabase.insert returns -1 on failure, and only a
     * positive id is copied to the model.
     */
    final long insertMessage(MessageModel message) {
        ContentValues values = new ContentValues();
        values.put("chatroom_id", message.to);
        values.put("server_id", message.serverId);
        values.put("user_id", message.from.id);
        values.put("body", message.msgData);
        values.put("date", message.date);
        values.put("data_type", message.msgType);
        values.put("description", message.description);
        values.put("type", message.type);
        values.put("uri", message.uri);
        values.put("state", message.state);
        values.put("reply_id", message.replyId);
        values.put("download_id", message.downloadId);
        values.put("identifier", message.deviceIdentifier);
        values.put("topic", message.topic);
        long id = ChatDatabase.getInstance(accountId).database.insert("message", null, values);
        if (id > 0L) {
            message.id = id;
        }
        return id;
    }

    /**
     * Copies the comment count to the list copy and then, on the database thread, to the row.
     */
    public void retryMessage(MessageModel message) {
        AppExecutors.messageThread.postDelayed(() -> {
            MessageModel item = findMessage(message.to, message.serverId, 0L);
            if (item.serverId == message.serverId) {
                item.commentsCount = message.commentsCount;
            }
            AppExecutors.messageDbThread.postDelayed(() -> {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("comment_count", message.commentsCount);
                ChatDatabase.getInstance(accountId).db.update("message", values, "chatroom_id = ? and server_id = ?",
                        new String[]{String.valueOf(message.to), String.valueOf(message.serverId)});
            }, 0L);
        }, 0L);
    }

    /** Writes changes of a message for this controller's account (MessageUpdateRunnable). */
    public static class Updater {
        public final MessageController controller;

        public Updater(MessageController controller) {
            this.controller = controller;
        }
    }

    /** The send of a message for this controller's account, whose answer SendMessageTask stores. */
    public static class SendRunnable {
        public final MessageController this$0;

        public SendRunnable(MessageController controller) {
            this.this$0 = controller;
        }
    }
}
