/*
 * Routes each incoming pushed message for one account by its message type. A constructor stores
 * the account id, flags, raw JSON and push label, then runs processMessage2 at once.
 * processMessage2 parses the JSON into a MessageModel and switches on its type to update counters,
 * chat and group settings, blocks, pins, contacts, delivery state and call setup. Calls whose data
 * type contains "rtc" go to handleSignal, which posts one task per signalling state to the call
 * thread; "sip" and "pass" calls write credentials to preferences and start a call. Ordinary
 * messages, "seen" and "typing" go to dispatchMessage, sometimes after the sender's contact is
 * fetched or created first.
 */
package unnamed;

import android.media.RingtoneManager;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.model.MsgCallModel;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All work starts inside the constructors, and the posted tasks and callbacks receive this
 * instance, so its fields describe the single message being handled.
 */
public class SignalingHandler {
    /**
     * Picks which per-account singletons (MessageController, ChatroomManager, AccountSession and
     * the rest) every step below reads and writes.
     */
    public int accountId;
    /**
     * The raw message JSON exactly as it was given to the constructor.
     */
    public String ownerKey;
    /**
     * The push label string (pushSt) that came with the message.
     */
    public String label;
    /**
     * Gates the local notification built for a "userJoin" message; nothing else here reads it.
     */
    public boolean notify;
    /**
     * Passed to parseMessageJson; the four-argument constructor never sets it, so that path passes
     * null.
     */
    public Boolean silent;


    /**
     * Reads "state" from the message data and posts the matching task to
     * WebRtcCallManager.callThread with zero delay, so signalling runs on that thread in arrival
     * order. States other than config, offer, answer, ice and bye are ignored. A missing "state"
     * key throws JSONException to the caller; from processMessage2 that lands in the "msgCall"
     * catch.
     */
    public final void handleSignal(MessageModel message) throws Exception {
        JSONObject jsonObject = new JSONObject(message.msgData);
        MsgCallModel msgCallModel = new MsgCallModel(message);
        String state = jsonObject.getString("state");
        if ("config".equals(state)) {
            MessageController.getInstance(accountId);
            // Runs for every config message, 5000 ms later on the global queue, even when the
            // checks below post nothing or return early.
            AppExecutors.globalQueue.postDelayed(new CallMessageRunnable(this, message), 5000);
            // A config is acted on only when no SIP core exists and isCameraAvailable returns
            // false; otherwise the delayed runnable above is all that happens.
            if (CallManager.getCore() == null && !LiveStreamController.getInstance().isCameraAvailable()) {

                String topic = jsonObject.getString("topic");
                // The topic is split on "/"; index 2 is compared with this account's user id. For
                // example, "x/15/42" gives "42". A topic with fewer than three parts, or a
                // non-numeric index 2, throws here, and in the config branch nothing catches it
                // locally.
                String[] strMas = topic.split("/");

                // The config is addressed to this user. If it names a deviceIdentifier that
                // differs, ignoring case, from this client's id, it belongs to another device of
                // the same user and is dropped.
                if (Integer.parseInt(strMas[2]) == AccountSession.getInstance(accountId).getUserId()) {
                    if (jsonObject.has("deviceIdentifier") && !jsonObject.getString("deviceIdentifier").equalsIgnoreCase(AccountSession.getInstance(accountId).getMqttClientId()))
                        return;
                    WebRtcCallManager.callThread.postDelayed(new StartCallTask(this, message, msgCallModel), 0);
                    return;
                } else {
                    // Configs addressed to someone else go to RemoteConfigTask, together with the
                    // split topic and the parsed JSON.
                    WebRtcCallManager.callThread.postDelayed(new RemoteConfigTask(this, message, msgCallModel, strMas, jsonObject), 0);
                    return;
                }
            }
        } else if ("offer".equals(state)) {
            // Any failure while reading an offer, including a malformed topic, is turned into a
            // ScheduledTask on the call thread plus an "ended" CallStateEvent, so the call UI
            // closes instead of hanging.
            try {
                String topic = jsonObject.getString("topic");
                String[] strMas = topic.split("/");

                // Offers whose index-2 topic segment is this user are ignored.
                if (Integer.parseInt(strMas[2]) == AccountSession.getInstance(accountId).getUserId()) {
                    return;
                }
                WebRtcCallManager.callThread.postDelayed(new HandleOfferTask(this, message, strMas, jsonObject), 0);
            } catch (Exception e) {
                WebRtcCallManager.callThread.postDelayed(ScheduledTask.INSTANCE, 0);
                SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
            }
        } else if ("answer".equals(state)) {
            // Answer, ice and bye skip the topic check; each hands the parsed JSON to its own task
            // on the call thread.
            WebRtcCallManager.callThread.postDelayed(new PushMessageTask(this, message, jsonObject), 0);
        } else if ("ice".equals(state)) {
            WebRtcCallManager.callThread.postDelayed(new HandleIceCandidateTask(this, message, jsonObject), 0);
        } else if ("bye".equals(state)) {
            WebRtcCallManager.callThread.postDelayed(new HandleByeTask(this, message, jsonObject), 0);
        }
    }

    /**
     * Parses the push into a model and branches on its type. A downgraded database stops
     * everything before parsing. The parse runs outside the try, so a failure there leaves the
     * method. Anything thrown inside a case and not caught there reaches the final catch, which
     * logs it and calls AppUtils.onProcessingError.
     */
    public final void processMessage2(final String pushSt, final String message) {
        if (PrefsManager.getInstance().isDatabaseDowngraded()){
            return;
        }
        final MessageModel model = MessageController.getInstance(accountId).parseMessageJson(pushSt, silent, message);
        try {

            // String switch matching is exact and case-sensitive, unlike the equalsIgnoreCase
            // checks used elsewhere in this class; a null type throws NullPointerException into
            // the final catch.
            switch (model.getMsgType()) {
                case "like": {

                    // Prefix "s" marks the download state and then falls through to the msgData
                    // checks below. Prefix "u" sets the count, refreshes and returns. For msgData
                    // "7", likeCount becomes 7; non-numeric text throws NumberFormatException into
                    // the final catch.
                    if ("s".equalsIgnoreCase(MessageController.getInstance(accountId).getTopicPrefix(model))) {
                        MessageController.getInstance(accountId).updateDownloadState(model, true);
                    }
                    if ("u".equalsIgnoreCase(MessageController.getInstance(accountId).getTopicPrefix(model))) {
                        model.likeCount = Integer.valueOf(model.getMsgData());
                        MessageController.getInstance(accountId).refreshMessage(model);
                        MessageController.getInstance(accountId).updateDownloadState(model, true);
                        return;
                    }

                    if (model.getMsgData() != null) {

                        model.likeCount = Integer.valueOf(model.getMsgData());

                        MessageController.getInstance(accountId).refreshMessage(model);
                    } else {
                        MessageController.getInstance(accountId).updateDownloadState(model, true);
                    }

                    break;

                }
                // Mirrors "like" with a false download state, but uses else-if, so a "u" prefix
                // does not return early and every path reaches the break.
                case "unlike": {

                    if ("s".equalsIgnoreCase(MessageController.getInstance(accountId).getTopicPrefix(model))) {
                        MessageController.getInstance(accountId).updateDownloadState(model, false);
                    }
                    if ("u".equalsIgnoreCase(MessageController.getInstance(accountId).getTopicPrefix(model))) {
                        model.likeCount = Integer.valueOf(model.getMsgData());
                        MessageController.getInstance(accountId).refreshMessage(model);
                        MessageController.getInstance(accountId).updateDownloadState(model, false);
                    } else if (model.getMsgData() != null) {
                        model.likeCount = Integer.valueOf(model.getMsgData());
                        MessageController.getInstance(accountId).refreshMessage(model);
                    } else {
                        MessageController.getInstance(accountId).updateDownloadState(model, false);

                    }

                    break;
                }
                case "view":

                    // msgData must be plain integer text, for example "12", which gives viewCount
                    // 12 before the model is queued as an event.
                    model.viewCount = Integer.valueOf(model.getMsgData());
                    MessageController.getInstance(accountId).queueMessageEvent(model);
                    break;
                // msgData is a JSON object whose keys are handled one by one in fixed order: view,
                // poll, like, comments, deleted, edited. One message can therefore update several
                // counters. Bad poll, like or comments values are caught on their own so later
                // keys still run; any other error ends the block at the logging catch.
                case "state": {
                    try {
                        JSONObject json = new JSONObject(model.getMsgData());
                        if (json.has("view")) {
                            model.viewCount = json.getInt("view");
                            MessageController.getInstance(accountId).queueMessageEvent(model);
                        }
                        if (json.has("poll")) {
                            try {
                                model.setPollJson(json.getString("poll"));
                                MessageController.getInstance(accountId).updateFileInfo(model);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        if (json.has("like")) {
                            try {
                                model.likeCount = json.getInt("like");
                                MessageController.getInstance(accountId).refreshMessage(model);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        if (json.has("comments")) {
                            try {
                                model.commentsCount = json.getInt("comments");
                                MessageController.getInstance(accountId).retryMessage(model);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        if (json.has("deleted")) {
                            // Only the presence of "deleted" matters; its value is never read.
                            MessageController.getInstance(accountId).loadMessagesBefore(model.to, model.getServerId(), false, false);
                        }

                        // "edited" carries a stamp. The stored copy is looked up; only when it
                        // exists (id > 0) and its stamp differs is a fresh copy fetched. For
                        // example, local 100 and incoming 105 trigger a fetch, while equal stamps
                        // mean the edit is already applied.
                        if (json.has("edited")) {
                            model.edit = json.getLong("edited");
                            MessageModel model1 = MessageController.getInstance(accountId).findMessageOrLoad(model.to, model.getServerId(), 0, true, true);
                            if (model1.id > 0) {
                                if (model1.edit != model.edit) {
                                    MessageController.getInstance(accountId).loadMessagesFromServer(model.to, model.getServerId(), new MessagesCallback() {
                                        @Override
                                        public void onSuccess(List<MessageModel> result) {
                                            // Only the first fetched message is used, and it is
                                            // stored with the incoming edit stamp rather than the
                                            // fetched one.
                                            if (result.get(0) != null) {
                                                MessageController.getInstance(accountId).sendTextMessage(result.get(0).to,
                                                        result.get(0).serverId, result.get(0).msgData,
                                                        model.edit, result.get(0).description,
                                                        result.get(0).inlineKeyboard, result.get(0).form, result.get(0).selectedOpengraph);
                                            }
                                        }

                                        // A failed fetch leaves the local copy as it was.
                                        @Override
                                        public void onFailure(ApiResult parseError) {
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(SignalingHandler.class, "processMessage(Like and View) : " + message, e);
                    }
                    break;
                }
                case "addSticker": {

                    // Sticker add and remove are passed whole to AccountSyncManager, which does
                    // all the work.
                    AccountSyncManager.getInstance(accountId).handleAddMessage(model);

                    break;
                }
                case "removeSticker": {
                    AccountSyncManager.getInstance(accountId).handleRemoveMessage(model);
                    break;
                }
                case "edit": {
                    // A direct edit uses the message date as its edit stamp, then stores the new
                    // text and rechecks mentions in the chat.
                    model.edit = model.getDate();
                    MessageController.getInstance(accountId).sendTextMessage(
                            model.to,
                            model.getServerId(),
                            model.getMsgData(),
                            model.edit, model.getDescription(),
                            model.inlineKeyboard, model.form, model.selectedOpengraph);

                    ChatroomManager.getInstance(accountId).handleMention(ChatroomManager.getInstance(accountId).getChatroom(model.to), model);

                    // Only for edits from other users whose msgData is JSON with "method" and a
                    // positive "duration", and only when the message is the chat's next server id,
                    // is the state set to 3. Non-JSON msgData throws, gets printed, and the
                    // pinned-message check below still runs.
                    try {
                        if (model.from.id != AccountSession.getInstance(accountId).getUserId()) {
                            JSONObject json = new JSONObject(model.getMsgData());
                            if (json.has("method") && json.has("duration")) {
                                if (json.getInt("duration") > 0) {
                                    if (MessageController.getInstance(accountId).getNextServerId(model.to) == model.getServerId()) {
                                        model.updateState(3);
                                        MessageController.getInstance(accountId).processMessageUpdate(model, null);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // When the edited message is the chat's pinned one and that chat is open and
                    // visible, a "pinMessage" event is posted so the shown pin picks up the new
                    // text.
                    if (model.getServerId() == ChatroomManager.getInstance(accountId).getChatroom(model.to).pinMessageId) {
                        if (ChatroomManager.getInstance(accountId).getCurrentChatroom().chatroomId == model.to && ChatroomManager.getInstance(accountId).isChatVisible()) {
                            SmsApp.postEventIfActive(accountId, new ChatIdentifier("pinMessage", model.to, model.getServerId()));
                        }
                    }
                    break;
                }
                case "unpinMessage": {

                    // msgData holds a message id as long text; non-numeric data throws into the
                    // final catch before any event is posted.
                    ChatroomManager.getInstance(accountId).clearUnread(model.to, Long.valueOf(model.getMsgData()), false, null);

                    if (ChatroomManager.getInstance(accountId).getCurrentChatroom().chatroomId == model.to && ChatroomManager.getInstance(accountId).isChatVisible()) {
                        SmsApp.postEventIfActive(accountId, new ChatIdentifier(model.getMsgType(), model.to, Long.valueOf(model.getMsgData())));
                    }
                    break;
                }
                // The id from msgData is recorded first. The model is then given type 3, the same
                // value the userJoin case sets on the message it builds, before it is stored. The
                // UI event is posted only when this chat is open and visible.
                case "pinMessage": {
                    ChatroomManager.getInstance(accountId).setLastMessageId(model.to, Long.valueOf(model.getMsgData()), false, null);
                    model.type = 3;
                    MessageController.getInstance(accountId).handleAudioMessage(model);
                    if (ChatroomManager.getInstance(accountId).getCurrentChatroom().chatroomId == model.to && ChatroomManager.getInstance(accountId).isChatVisible()) {
                        SmsApp.postEventIfActive(accountId, new ChatIdentifier(model.getMsgType(), model.to, Long.valueOf(model.getMsgData())));
                    }
                    break;
                }
                case "clear": {

                    // "clear" removes history up to the server id and then resets unread to 0;
                    // "empty" below does only the first step.
                    ChatroomManager.getInstance(accountId).clearHistory(model, model.getServerId());
                    ChatroomManager.getInstance(accountId).clearUnread(model.to, 0, false, null);


                    break;
                }
                case "remove":
                    // "remove" and "groupRemove" differ only in the boolean passed to
                    // removeChatroom.
                    ChatroomManager.getInstance(accountId).removeChatroom(model.to, true);
                    break;
                case "groupRemove":
                    ChatroomManager.getInstance(accountId).removeChatroom(model.to, false);
                    break;
                case "unblock": {
                    // msgData is the affected user id as integer text; the two cases differ only
                    // in the block flag.
                    ChatBlacklist.getInstance(accountId).updateBlock(Integer.valueOf(model.getMsgData()), false, false, null);

                    break;
                }
                case "block": {
                    ChatBlacklist.getInstance(accountId).updateBlock(Integer.valueOf(model.getMsgData()), true, false, null);

                    break;
                }
                case "pin": {
                    // The store is checked with the message id as a string. If it already holds a
                    // command for that id, only the UI event is posted. Otherwise the pin or unpin
                    // is applied through MentionCache first, and the event is posted from its
                    // completion callback.
                    PendingCommandStore store = PendingCommandStore.getInstance(accountId);
                    if (store.hasCommand(String.valueOf(model.id))) {
                        // Only "true", in any case, means pin; any other value, including null,
                        // means unpin.
                        if ("true".equalsIgnoreCase(model.getMsgData())) {

                            SmsApp.postEventIfActive(accountId, new ChatroomRequest(null));

                        } else {
                            SmsApp.postEventIfActive(accountId, new UnpinChatroomEvent(null));

                        }
                    } else {
                        if ("true".equalsIgnoreCase(model.getMsgData())) {
                            MentionCache.getInstance(accountId).pin(model.to, false, new PinCompletionTask(model.to) {
                                @Override
                                public void execute() {

                                    SmsApp.postEventIfActive(accountId, new ChatroomRequest(null));

                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        } else {

                            MentionCache.getInstance(accountId).unpin(model.to, false, new PinCompletionTask(model.to) {
                                @Override
                                public void execute() {
                                    SmsApp.postEventIfActive(accountId, new UnpinChatroomEvent(null));
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        }
                    }
                    break;
                }
                case "emailChange":
                case "passwordEnable":
                case "passwordDisable":
                    // These three account changes all produce the same AccountChangedEvent and
                    // read no data.
                    SmsApp.postEventIfActive(accountId, new AccountChangedEvent());
                    break;
                case "config":
                    try {
                        final JSONObject jsonObject = new JSONObject(model.getMsgData());

                        // Each flag is applied only when its value is a JSON boolean; a string
                        // such as "true" is skipped. Errors are printed and do not reach the final
                        // catch.
                        if (jsonObject.has("ads") && jsonObject.get("ads") instanceof Boolean) {
                            ChatroomManager.getInstance(accountId).setAdsEnabled(model.to, jsonObject.getBoolean("ads"));
                        }

                        if (jsonObject.has("comment") && jsonObject.get("comment") instanceof Boolean) {
                            ChatroomManager.getInstance(accountId).setCommentEnabled(model.to, jsonObject.getBoolean("comment"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "mute": {
                    // "true", in any case, mutes; null msgData throws NullPointerException into
                    // the final catch.
                    ChatroomManager.getInstance(accountId).setMute(model.to, model.getMsgData().equalsIgnoreCase("true"), false);
                    break;
                }
                case "answerCallback":
                    try {

                        // The progress event is posted before the JSON is parsed, so it goes out
                        // even when the data turns out to be invalid.
                        SmsApp.postEventIfActive(accountId, new ProgressEvent());
                        final JSONObject json = new JSONObject(model.getMsgData());
                        SmsApp.postEventIfActive(accountId, new JsonHolder(json));
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                    break;
                case "empty": {
                    ChatroomManager.getInstance(accountId).clearHistory(model, model.getServerId());
                    break;
                }
                case "groupAccess":
                    // The group setters each take the raw model plus the new value, and all pass
                    // true as their last argument; groupIdentifier uses msgData as is, while
                    // groupHash reads "hash" from JSON.
                    ChatroomManager.getInstance(accountId).setGroupAccess(model, model.getMsgData(), true);
                    break;
                case "groupHash": {
                    JSONObject dataJson = new JSONObject(model.getMsgData());
                    ChatroomManager.getInstance(accountId).setGroupHash(model, dataJson.getString("hash"), true);
                    break;
                }
                case "groupIdentifier":
                    ChatroomManager.getInstance(accountId).setGroupIdentifier(model, model.getMsgData(), true);
                    break;
                case "groupName": // kept as the chat's name, and shown in the chat as the service message it is
                    // The new name is stored from the "name" key, and the message is also handled
                    // as a service message so it appears in the chat.
                    ChatroomManager.getInstance(accountId).setGroupName(model, new JSONObject(model.getMsgData()).getString("name"), true);
                    AppUtils.handleServiceMessage(accountId, model, message);
                    break;
                case "groupAvatar": {
                    JSONObject avatars = new JSONObject(model.getMsgData()).getJSONObject("avatar");
                    // The "avatar" object may give JSON null for "512" or "128", which becomes a
                    // Java null. A missing "avatar" key throws into the final catch before the
                    // service message is handled.
                    ChatroomManager.getInstance(accountId).setGroupAvatar(model, avatars.isNull("512") ? null : avatars.getString("512"), avatars.isNull("128") ? null : avatars.getString("128"), true);
                    AppUtils.handleServiceMessage(accountId, model, message);
                    break;
                }
                case "msgCall": {

                    // On low-end devices, calls are ignored entirely unless AppConfig enables
                    // them.
                    if (SmsApp.isLowEndDevice && !AppConfig.getInstance().callsEnabled) {
                        return;
                    }
                    try {
                        JSONObject dataMsgCall = new JSONObject(model.getMsgData());
                        final MsgCallModel msgCallModel = new MsgCallModel(model);
                        // An empty method ends the case. A data type containing "rtc" goes to
                        // handleSignal, whose exceptions are caught below. Everything else needs
                        // SIP enabled and a method of "sip" or "pass".
                        if (!TextUtils.isEmpty(msgCallModel.getMethod())) {
                            if (dataMsgCall.has("type") && dataMsgCall.getString("type").contains("rtc")) {
                                handleSignal(model);

                            } else {
                                if (AppConfig.getInstance().isSipEnabled()) {

                                    if (msgCallModel.getMethod().equalsIgnoreCase("sip")) {
                                        String topic = msgCallModel.getTopic();
                                        // Topic index 1 is the sender id and index 2 the recipient
                                        // id, for example "x/15/42" gives sender 15 and recipient
                                        // 42.
                                        String[] strMas = topic.split("/");
                                        int senderId = Integer.valueOf(strMas[1]);
                                        // The call is for this user and this exact device. The
                                        // message is stored and the sender's contact looked up
                                        // before the age check, so a stale call still appears in
                                        // the chat. The && stops before reading deviceIdentifier
                                        // when the recipient differs.
                                        if (Integer.parseInt(strMas[2]) == AccountSession.getInstance(accountId).getUserId() && AccountSession.getInstance(accountId).getMqttClientId().equalsIgnoreCase(dataMsgCall.getString("deviceIdentifier"))) {

                                            msgCallModel.toJson();
                                            MessageController.getInstance(accountId).handleAudioMessage(model);
                                            ContactsController.getInstance(accountId).getContact(Integer.parseInt(strMas[1]));

                                            // Integer division makes the limit just under 21
                                            // seconds. For example, 20,999 ms gives 20 and the
                                            // call goes ahead, while 25,000 ms gives 25 and it is
                                            // dropped.
                                            long seconds = (ServerClock.getInstance().now() - model.getDate()) / 1000;
                                            if (seconds > 20) {
                                                return;
                                            }

                                            // These preference keys are what later call code
                                            // reads. In this branch the local SIP user is the
                                            // sender username and the VoIP login uses the "from"
                                            // credentials.
                                            PrefsManager.getInstance().put("SIP_USERNAME",msgCallModel.getSenderUsername());
                                            PrefsManager.getInstance().put("VOIP_USERNAME",msgCallModel.getFromUsername());
                                            PrefsManager.getInstance().put("VOIP_PASSWORD",msgCallModel.getFromPassword());
                                            PrefsManager.getInstance().put("SIP_MSGCALL_RESPONSE",msgCallModel.toJson());
                                            PrefsManager.getInstance().put("SIP_USERNAME_SENDER",msgCallModel.getSenderUsername());
                                            PrefsManager.getInstance().put("SIP_USERNAME_RECEIVER",msgCallModel.getReceiverUsername());
                                            PrefsManager.getInstance().put("SIP_DOMIN",msgCallModel.getAddress());
                                            PrefsManager.getInstance().put("SIP_PORT",msgCallModel.getPort());
                                            PrefsManager.getInstance().put("SIP_STUN",msgCallModel.getStun());
                                            PrefsManager.getInstance().put("SIP_POROTOCOL",msgCallModel.getProtocol());

                                            if (AppConfig.getInstance().isSipEnabled()) {
                                                // The screen check is kept in SmsApp.screenCheckTask
                                                // and runs after 5000 ms; a later "pass" message
                                                // removes it from the main handler before it fires.
                                                SmsApp.screenCheckTask = new ScreenCheckTask(this, strMas, msgCallModel, model);
                                                SmsApp.mainHandler.postDelayed(SmsApp.screenCheckTask, 5000);
                                            }
                                        } else {
                                            // This branch handles a SIP message whose sender
                                            // segment is this user. Its timeout task is posted
                                            // before any of the checks below, so it is scheduled
                                            // even when the call is skipped. Because nothing
                                            // follows the switch, break and return both end the
                                            // method here.
                                            if (senderId == AccountSession.getInstance(accountId).getUserId()) {
                                                msgCallModel.toJson();
                                                MessageController.getInstance(accountId).getTaskQueue().postDelayed(new CallTimeoutTask(this, model), 5000);
                                                // The call is skipped when a WebRTC call is running,
                                                // isCameraAvailable returns true, do-not-disturb is
                                                // on and the chat is not in the selected category,
                                                // or the SIP core already has calls.
                                                if (WebRtcCallManager.isInCall() || LiveStreamController.getInstance().isCameraAvailable())
                                                    break;
                                                if (AccountSettings.getInstance(accountId).isDoNotDisturbEnabled() && !ChatroomManager.getInstance(accountId).getCategoryList(ChatRoomRegistry.getInstance(accountId).selectedId).contains(model.to))
                                                    break;
                                                if (CallManager.getCore() != null) {
                                                    if (CallManager.getCore().getCalls().length > 0) {
                                                        break;
                                                    }
                                                }

                                                long seconds = (ServerClock.getInstance().now() - model.getDate()) / 1000;
                                                if (seconds > 20) {
                                                    return;
                                                }
                                                // Unlike the device-matched branch, the local SIP
                                                // user here is the receiver username and the VoIP
                                                // login uses the plain username and password.
                                                PrefsManager.getInstance().put(
                                                        "PROPERTY_CALL_MESSAGE", model.from.id);
                                                PrefsManager.getInstance().put("SIP_MSGCALL_RESPONSE",msgCallModel.toJson());
                                                PrefsManager.getInstance().put("SIP_USERNAME",msgCallModel.getReceiverUsername());

                                                PrefsManager.getInstance().put("VOIP_USERNAME",msgCallModel.getUsername());
                                                PrefsManager.getInstance().put("VOIP_PASSWORD",msgCallModel.getPassword());

                                                PrefsManager.getInstance().put("SIP_USERNAME_SENDER",msgCallModel.getSenderUsername());
                                                PrefsManager.getInstance().put("SIP_USERNAME_RECEIVER",msgCallModel.getReceiverUsername());
                                                PrefsManager.getInstance().put("SIP_DOMIN",msgCallModel.getAddress());
                                                PrefsManager.getInstance().put("SIP_PORT",msgCallModel.getPort());
                                                PrefsManager.getInstance().put("SIP_STUN",msgCallModel.getStun());
                                                PrefsManager.getInstance().put("SIP_POROTOCOL",msgCallModel.getProtocol());

                                                // Connect first, then start the SIP call for this
                                                // model.
                                                ConnectionManager.getInstance(accountId).connectIfAllowed(true, true, AppExecutors.connectionQueue.handler, AccountSession.getInstance(accountId).getUserId(), ContactsController.getInstance(accountId).getCurrentUser(), AccountSession.getInstance(accountId).getAuthToken(), true);
                                                SipAccountManager.getInstance(accountId).startCall(model, SipAccountManager.CallStartMode.doWhatItShould);
                                            } else {
                                                return;
                                            }
                                        }
                                    }else if (msgCallModel.getMethod().equalsIgnoreCase("pass")) {
                                        // A "pass" sent by this same user is ignored, but only
                                        // when the session has a positive user id.
                                        if (AccountSession.getInstance(accountId).getUserId() > 0 && AccountSession.getInstance(accountId).getUserId() == model.from.id) {
                                            return;
                                        }
                                        dataMsgCall.toString();
                                        long seconds = (ServerClock.getInstance().now() - model.getDate()) / 1000;
                                        if (seconds > 20) {
                                            return;
                                        }

                                        String topic = model.topic;
                                        // Credentials are copied only when topic index 2 is the
                                        // text "1". Each value is written only when non-empty, so
                                        // empty fields keep the values already stored.
                                        if (topic.split("/")[2].equalsIgnoreCase("1")) {

                                            if (!TextUtils.isEmpty(msgCallModel.getReceiverUsername()))
                                                PrefsManager.getInstance().put("SIP_USERNAME",msgCallModel.getReceiverUsername());

                                            if (!TextUtils.isEmpty(msgCallModel.getUsername()))
                                                PrefsManager.getInstance().put("VOIP_USERNAME",msgCallModel.getUsername());
                                            if (!TextUtils.isEmpty(msgCallModel.getPassword()))
                                                PrefsManager.getInstance().put("VOIP_PASSWORD",msgCallModel.getPassword());
                                            if (!TextUtils.isEmpty(msgCallModel.getSenderUsername()))
                                                PrefsManager.getInstance().put("SIP_USERNAME_SENDER",msgCallModel.getSenderUsername());
                                            if (!TextUtils.isEmpty(msgCallModel.getReceiverUsername()))
                                                PrefsManager.getInstance().put("SIP_USERNAME_RECEIVER",msgCallModel.getReceiverUsername());
                                            if (!TextUtils.isEmpty(msgCallModel.getAddress()))
                                                PrefsManager.getInstance().put("SIP_DOMIN",msgCallModel.getAddress());
                                            if (!TextUtils.isEmpty(msgCallModel.getPort()))
                                                PrefsManager.getInstance().put("SIP_PORT",msgCallModel.getPort());
                                            if (!TextUtils.isEmpty(msgCallModel.getStun()))
                                                PrefsManager.getInstance().put("SIP_STUN",msgCallModel.getStun());
                                            if (!TextUtils.isEmpty(msgCallModel.getProtocol()))
                                                PrefsManager.getInstance().put("SIP_POROTOCOL",msgCallModel.getProtocol());

                                            CallNotificationManager.getInstance(accountId).handleSipCall(model);
                                        }
                                        // Whatever the topic, any pending screen check is
                                        // cancelled, the response is saved under its own key and
                                        // the call is started.
                                        SmsApp.mainHandler.removeCallbacks(SmsApp.screenCheckTask);
                                        PrefsManager.getInstance().put("PASS_MSGCALL_RESPONSE",msgCallModel.toJson());
                                        ConnectionManager.getInstance(accountId).connectIfAllowed(true, true, AppExecutors.connectionQueue.handler, AccountSession.getInstance(accountId).getUserId(), ContactsController.getInstance(accountId).getCurrentUser(), AccountSession.getInstance(accountId).getAuthToken(), true);
                                        SipAccountManager.getInstance(accountId).startCall(model, SipAccountManager.CallStartMode.doWhatItShould);

                                    }


                                }
                            }
                        }

                    } catch (Exception e) {
                        // Everything thrown in this case, including failures inside handleSignal,
                        // is logged here and does not reach the final catch.
                        AppUtils.logException(SignalingHandler.class, "msgCall", e);
                    }
                    break;
                }
                case "delivery":
                    // A delivery from this device moves the message straight to state 2.
                    if (AccountSession.getInstance(accountId).getMqttClientId().equalsIgnoreCase(model.getDeviceIdentifier())) {
                        model.updateState(2);
                        MessageController.getInstance(accountId).processMessageUpdate(model, null);
                    } else {

                        // For other devices the stored message is checked. A stored one moves to 2
                        // only from state 1, so states past 1 are never lowered.
                        MessageModel tempModel = MessageController.getInstance(accountId).findMessageOrLoad(model.to, model.getServerId(), 0, true, true);
                        if (tempModel.id > 0) {
                            if (tempModel.getState() == 1) {
                                model.updateState(2);
                                MessageController.getInstance(accountId).processMessageUpdate(model, tempModel);
                            }
                        } else {
                            // The message is not stored yet, so RetrySendTask tries again: at once
                            // on the first try and after 1000 ms once getDeliveryTryTime is
                            // non-zero.
                            if (tempModel.getState() < 2) {

                                MessageController.getInstance(accountId).getTaskQueue().postDelayed(new RetrySendTask(this, message, model, pushSt), model.getDeliveryTryTime() == 0 ? 0 : 1000);
                            }
                        }
                    }
                    break;

                case "delete":
                    // The ids to delete come from the model's overload data for this chat.
                    MessageController.getInstance(accountId).handleMessageIds(model.to,
                            model.getOverLoad(), false, false);
                    break;
                case "userJoin":

                    // Null msgData skips the case. "mobile" and "contact_nickname" are required,
                    // and a missing key throws into the final catch before anything is saved.
                    if (model.getMsgData() != null) {

                        JSONObject dataJson = new JSONObject(model.getMsgData());
                        // An existing contact is updated in place; otherwise a new one is created
                        // for the sender id.
                        UserContact contact = ContactsController.getInstance(accountId).getContact(model.from.id);
                        if (contact == null) {
                            contact = new UserContact();
                            contact.setUserId(model.from.id);
                        }
                        contact.setNickname(model.from.name);
                        contact.setMobile(dataJson.getString("mobile"));
                        contact.setContactNickname(dataJson.getString("contact_nickname"));

                        ContactsController.getInstance(accountId).saveContact(contact);

                        // A notification is posted only when the contact nickname is non-empty and
                        // the notify flag was set.
                        if (!TextUtils.isEmpty(contact.getContactNickname()) && notify) {
                            NotificationExtender NotificationConfig = new NotificationExtender();
                            long[] pattern = {500, 1000};
                            NotificationConfig.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            NotificationConfig.vibration = pattern;
                            NotificationConfig.lightColor = AccountSettings.getInstance(accountId).getColorIndex();
                            AppExecutors.notificationQueue.post(new ChatNotificationTask(accountId,
                                    SmsApp.appContext, contact.getContactNickname(),
                                    "date", null, null
                                    , NotificationConfig, model.to));
                        }

                        // The chat is saved linked to the joining user, then a local "userJoin"
                        // message with the same date, server id and data is added to it.
                        ChatroomModel chatroomModel = new ChatroomModel();
                        chatroomModel.userId = contact.getUserId();
                        chatroomModel.chatroomId = model.to;
                        ChatroomManager.getInstance(accountId).saveChatroom(chatroomModel, true);

                        MessageModel messageModel = new MessageModel();
                        messageModel.type = 3;
                        messageModel.updateMsgType("userJoin");
                        messageModel.to = chatroomModel.chatroomId;

                        messageModel.updateDate(model.getDate());
                        messageModel.updateState(0);
                        // The chat's user id is narrowed to int to fit the sender id field.
                        messageModel.from.id = (int) chatroomModel.userId;
                        messageModel.serverId = (model.getServerId());
                        messageModel.setMsgData(dataJson.toString());

                        ChatroomManager.getInstance(accountId).notifyMessageUpdate(chatroomModel.chatroomId, messageModel, true, true);
                        MessageController.getInstance(accountId).handleAudioMessage(messageModel);

                    }


                    break;
                case "groupPermission":
                    if (model.getMsgData() != null) {

                        JSONObject dataJson = new JSONObject(model.getMsgData());
                        // The contact named by "identifier" is fetched asynchronously, and
                        // AdminStatusCallback finishes the work with the model and JSON.
                        ContactsController.getInstance(accountId).getContactAsync(dataJson.getInt("identifier"), new AdminStatusCallback(this, model, dataJson));
                    }


                    break;

                case "groupAdmin":
                    if (model.getMsgData() != null) {

                        JSONObject dataJson = new JSONObject(model.getMsgData());
                        JSONArray users = dataJson.getJSONArray("users");
                        // Only the first entry of "users" is looked up; an empty array does
                        // nothing.
                        if (users.length() > 0) {
                            JSONObject userObj = users.getJSONObject(0);
                            ContactsController.getInstance(accountId).getContactAsync(userObj.getInt("id"), new AdminStatusCallback(this, model, dataJson));
                        }
                    }

                    break;

                default:
                    if (ApiConfig.serviceMessageTypes.contains(model.getMsgType())) {
                        // For paymentStatus the object id comes from "sticker_id" or "service_id"
                        // depending on "type"; any other type leaves it 0. Other service types go
                        // to handleServiceMessage.
                        if ("paymentStatus".equalsIgnoreCase(model.getMsgType())) {
                            JSONObject obj = new JSONObject(model.getMsgData());
                            int objectId = 0;
                            if ("sticker_market".equalsIgnoreCase(obj.getString("type"))) {
                                objectId = obj.getInt("sticker_id");
                            } else if ("service_market".equalsIgnoreCase(obj.getString("type"))) {
                                objectId = obj.getInt("service_id");
                            }
                            SmsApp.postEventIfActive(accountId, new CredentialsInfo(obj.getString("type"), obj.getString("status"), objectId));
                        } else {
                            AppUtils.handleServiceMessage(accountId, model, message);
                        }
                    } else {

                        // A message echoed back to the device that sent it is a send confirmation.
                        // Known types move to state 1 and get their server data recorded.
                        if (AccountSession.getInstance(accountId).getMqttClientId().equalsIgnoreCase(model.getDeviceIdentifier())) {

                            if (ApiConfig.knownMessageTypes.contains(model.getMsgType())) {

                                model.updateState(1);
                                MessageController.getInstance(accountId).updateMessageStatus(model, model.to, model.id, model.getServerId(), 1, model.getDate(), model.forwardData);
                                if (MessageQueue.getInstance(accountId).hasPending(model.to)) {
                                    // Send the next message waiting in this chat's outgoing queue.
                                    try {
                                        // The confirmed head of this chat's outgoing queue is
                                        // removed, and the new head is parsed and sent. Any
                                        // failure here, such as a head that is not valid JSON, is
                                        // ignored.
                                        MessageQueue.getInstance(accountId).pollFirst(model.to);
                                        String json = MessageQueue.getInstance(accountId).peekFirst(model.to);
                                        JSONObject data = new JSONObject(json);
                                        MessageModel model1 = MessageController.getInstance(accountId).parseMessageJson(pushSt, false, data.toString());
                                        // A media message whose upload is still active gets no new
                                        // send call here; other media is uploaded, and other types
                                        // are queued as a ChatActionJob.
                                        if (ApiConfig.mediaMessageTypes.contains(model1.getMsgType()) && UploadQueue.registry.getInstance(accountId).isActive(model1.getDownloadId())) {
                                        } else if (ApiConfig.mediaMessageTypes.contains(model1.getMsgType())) {
                                            MessageController.getInstance(accountId).sendMediaFile(model1);
                                        } else {
                                            JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).mainQueueId).addJobInBackground(new ChatActionJob(accountId, data.toString(), model1.topic, model1.getMsgType(), model1.id, model.to));
                                        }
                                    } catch (Exception x) {
                                    }
                                }
                            }
                        } else {

                            // Own messages from another device, sent to a partner not in contacts,
                            // wait for that contact to load first. If the lookup fails, the
                            // message is only logged and never dispatched.
                            if (model.from.id == AccountSession.getInstance(accountId).getUserId() && model.getOppositeId() > 0 && ContactsController.getInstance(accountId).getContact(model.getOppositeId()) == null) {

                                ContactsController.getInstance(accountId).getContactAsync(model.getOppositeId(), new ContactCallback() {
                                    @Override
                                    public void onSuccess(UserContact contact) {
                                        try {
                                            dispatchMessage(pushSt, message, model);
                                        } catch (Exception e) {
                                            AppUtils.logException(SignalingHandler.class, "dispatchMessage : " + message, e);
                                        }
                                    }

                                    @Override
                                    public void onFailure(ApiResult error) {
                                        AppUtils.logException(SignalingHandler.class, "getContactAsync : " + message, new Exception("contact lookup failed for " + model.getOppositeId()));
                                    }
                                });
                            } else if (model.from.id > 0 && ContactsController.getInstance(accountId).getContact(model.from.id) == null) {
                                // An unknown sender is saved as a contact from the message's own
                                // sender info, then the message is dispatched. The subscription to
                                // the sender's user topic follows even if dispatch throws.
                                SenderInfo userInfo = model.from;
                                UserContact contact = new UserContact();
                                contact.setUserId(userInfo.id);
                                contact.setUsername(userInfo.username);
                                contact.setNickname(userInfo.name);
                                ContactsController.getInstance(accountId).saveContact(contact);
                                try {
                                    dispatchMessage(pushSt, message, model);
                                } catch (Exception e) {
                                    AppUtils.logException(SignalingHandler.class, "dispatchMessage : " + message, e);
                                }
                                SubscriptionManager.getInstance(accountId).subscribe(AppUtils.getUserTopic(userInfo.id));
                            } else {
                                dispatchMessage(pushSt, message, model);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            AppUtils.logException(SignalingHandler.class, "processMessage : " + message, ex);
            // The reason is the exception message, or else the cause's text, or else "--". For
            // example, a NumberFormatException for input "x" uses its own message.
            String reason = !TextUtils.isEmpty(ex.getMessage()) ? ex.getMessage()
                    : ex.getCause() != null && !TextUtils.isEmpty(ex.getCause().toString()) ? ex.getCause().toString() : "--";
            String extra = reason + " , processMessage : " + message + " ," + AccountSession.getInstance(accountId).getUserId();
            ex = new Exception(extra);
            AppUtils.onProcessingError();
            return;
        }
    }


    /**
     * Handles "seen" and "typing" itself and stores everything else. Types are compared ignoring
     * case.
     */
    public final void dispatchMessage(String pushSt, String msg, MessageModel msgModel) throws JSONException {
        if ("seen".equalsIgnoreCase(msgModel.msgType)) {
            if ("u".equalsIgnoreCase(MessageController.getInstance(accountId).getTopicPrefix(msgModel))) {
                MessageController.getInstance(accountId);
                // Seen receipts on a "u" topic run in MessageSeenTask: at once on the first try
                // and after 1000 ms on retries.
                AppExecutors.globalQueue.postDelayed(new MessageSeenTask(this, msgModel, msg, pushSt), msgModel.seenTryTime == 0 ? 0 : 1000);

            } else if ("s".equalsIgnoreCase(MessageController.getInstance(accountId).getTopicPrefix(msgModel))) {

                // On an "s" topic, seen resets the chat's unread count to 0, but only for a chat
                // that is already known; other prefixes do nothing.
                if (ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).chatroomId > 0) {
                    ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).setUnreadCount(accountId, 0);
                }
            }
        } else if ("typing".equalsIgnoreCase(msgModel.msgType)) {
            // Typing is shown only for the selected account, never for this user's own events,
            // channels or sender id 2, and only in known chats.
            if (this.accountId != AccountSession.getSelectedAccountIndex()) {
                return;
            }
            if (msgModel.from.id == AccountSession.getInstance(accountId).getUserId()) {
                return;
            }
            if (ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).chatroomId > 0 && ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).isChannel) {
                return;
            }
            if (msgModel.from.id == 2) {
                return;
            }
            if (msgModel.from.id == AccountSession.getInstance(accountId).getUserId()) {
                return;
            }
            if (ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).chatroomId > 0L) {
                {

                    String statStr;

                    // Empty msgData, or a missing or null "status", falls back to the default
                    // status text.
                    if (!TextUtils.isEmpty(msgModel.msgData)) {

                        String status = null;
                        String progresStr = "";

                        JSONObject json = new JSONObject(msgModel.msgData);
                        if (json.has("status") && !json.isNull("status")) {
                            status = json.getString("status");

                            String actionString = "";
                            if (ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).chatroomId > 0L) {
                                // Group chats in English get "is " in front of the action text.
                                if ((ChatroomManager.getInstance(accountId).getChatroom(msgModel.to).isGroup && "en".equals(LocaleHelper.getInstance().languageCode))) {
                                    actionString = "is ";
                                }

                                if (json.has("progress") && !json.isNull("progress")) {
                                    // Progress is rounded to a whole percent, for example "42.6"
                                    // gives "43%". Non-numeric progress throws
                                    // NumberFormatException out of this method.
                                    float p = Float.valueOf(json.getString("progress"));
                                    progresStr = String.valueOf(Math.round(p)) + "%";
                                } else {
                                    progresStr = "";
                                }


                                switch (status) {

                                    case "recordingVoice":
                                        statStr = actionString + (SmsApp.appContext.getString(2131821444));
                                        break;
                                    case "uploadingVoice":
                                        statStr = actionString + String.format(SmsApp.appContext.getString(2131821449), progresStr);
                                        break;
                                    case "uploadingAudio":
                                        statStr = actionString + String.format(SmsApp.appContext.getString(2131821445), progresStr);
                                        break;
                                    case "uploadingImage":
                                        statStr = actionString + String.format(SmsApp.appContext.getString(2131821447), progresStr);
                                        break;
                                    case "uploadingVideo":
                                        statStr = actionString + String.format(SmsApp.appContext.getString(2131821448), progresStr);
                                        break;
                                    case "uploadingFile":
                                        statStr = actionString + String.format(SmsApp.appContext.getString(2131821446), progresStr);
                                        break;

                                    // Unknown statuses use the default text without the "is "
                                    // prefix; only the uploading statuses use the progress value.
                                    default:
                                        statStr = (SmsApp.appContext.getString(2131821450));
                                        break;
                                }

                                SmsApp.postEventIfActive(accountId, new MediaEntry(msgModel.from.id, msgModel.to, statStr));
                            }
                        } else {
                            statStr = (SmsApp.appContext.getString(2131821450));
                            SmsApp.postEventIfActive(accountId, new MediaEntry(msgModel.from.id, msgModel.to, statStr));
                        }


                    } else {
                        statStr = (SmsApp.appContext.getString(2131821450));
                        SmsApp.postEventIfActive(accountId, new MediaEntry(msgModel.from.id, msgModel.to, statStr));

                    }

                }

            }

        } else {

            try {
                if (ApiConfig.knownMessageTypes.contains(msgModel.msgType)) {
                    // Known types are stored, except msgCall; unknown types are flagged with
                    // isUnknownMsgType and stored anyway. Failures are logged and not rethrown.
                    if (!"msgCall".equalsIgnoreCase(msgModel.msgType)) {
                        MessageController.getInstance(accountId).handleAudioMessage(msgModel);
                    }
                } else {
                    msgModel.isUnknownMsgType = true;
                    MessageController.getInstance(accountId).handleAudioMessage(msgModel);
                }
            } catch (Exception x) {
                AppUtils.logException(SignalingHandler.class, "dispatchMessage : " + msg, x);
            }
        }
    }


    /**
     * All processing happens in this constructor, on the caller's thread; only the tasks and
     * callbacks it posts run later.
     */
    public SignalingHandler(int accountId, String pushSt, Boolean silent, boolean notify,
                            final String message) {
        this.accountId = accountId;
        this.ownerKey = message;
        this.label = pushSt;
        this.silent = silent;
        this.notify = notify;
        processMessage2(pushSt, message);

    }

    /**
     * Leaves silent null, so parseMessageJson receives a null Boolean on this path.
     */
    public SignalingHandler(int accountId, String pushSt, final String message, boolean notify) {
        this.accountId = accountId;
        this.ownerKey = message;
        this.label = pushSt;
        this.notify = notify;
        processMessage2(pushSt, message);
    }


}
