/*
 * Builds JSON chat commands for one account and sends them along one of two paths. Queued actions
 * become ChatActionJob instances on the account's job manager, and many are first recorded in
 * PendingCommandStore under a fresh identifier together with the caller's callback. Immediate
 * actions go through sendRequest, which posts a TopicPublishTask to AppExecutors.scheduler. Topics
 * come from MessageController, either as a chatroom key or as a user channel key. Instances are
 * kept per account in a three-slot array, and the shared static Random is created inside
 * getInstance, so getInstance must run before any identifier is generated.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.DataMsgLiveStreamingModel;
import com.pelbenix.messenger.model.MessageModel;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatCommandSender {
    public final String logTag = ChatCommandSender.class.getSimpleName();
    /**
     * Index of this instance in Instance, and the account passed to every per-account singleton
     * lookup below.
     */
    public int accountId;
    /**
     * One slot per account, so accountId must be 0, 1 or 2, or getInstance throws
     * ArrayIndexOutOfBoundsException.
     */
    public static volatile ChatCommandSender[] Instance = new ChatCommandSender[3];

    /**
     * Double-checked lazy creation: the unlocked read avoids locking once the slot is filled, and
     * the second read inside the lock stops two threads from both creating an instance. The lock
     * is also entered while random is null, but random is only assigned when a new instance is
     * created. It is replaced with a new SecureRandom each time any account's slot is first
     * filled.
     */
    public static ChatCommandSender getInstance(int accountId) {
        ChatCommandSender localInstance = Instance[accountId];
        if (localInstance == null || random == null) {
            synchronized (ChatCommandSender.class) {
                localInstance = Instance[accountId];
                if (localInstance == null) {
                    Instance[accountId] = localInstance = new ChatCommandSender(accountId);
                    random = new SecureRandom();
                }
            }
        }
        return localInstance;
    }

    public ChatCommandSender(int accountId) {
        this.accountId = accountId;
    }

    /**
     * The target is either a chatroom, which uses its chatroom key, or an Integer user id, which
     * uses that user's channel key. Any other object returns "" and nothing is recorded or queued.
     * The command JSON carries only the type; the topic travels beside it to the store and the
     * job, and the store records chatroom id 0.
     */
    public String blockUser(Object object, boolean block,
                            SingletonSuccessCallback callback) throws Exception {
        String topic = "";
        if (object instanceof ChatroomModel) {
            ChatroomModel chatroomModel = (ChatroomModel) object;
            topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        } else if (object instanceof Integer) {
            topic = MessageController.getInstance(accountId).getUserChannelKey((Integer) object);
        } else {
            return "";
        }
        String identifier;
        JSONObject command = new JSONObject();
        identifier = generateIdentifier();
        // The two branches differ only in the type string. In each one the command is stored as
        // pending before the job is queued, so the entry already exists whenever the background
        // job runs.
        if (block) {
            command.put("type", "block");
            // Add to pending
            PendingCommandStore.getInstance(accountId).addCommand(identifier, command.toString(),
                    0L, topic, true, callback);
            enqueueJob(command.toString(), "block", topic, identifier);
        } else {
            command.put("type", "unblock");
            // Add to pending
            PendingCommandStore.getInstance(accountId).addCommand(identifier, command.toString(),
                    0L, topic, true, callback);
            enqueueJob(command.toString(), "unblock", topic, identifier);
        }
        return identifier;
    }

    /**
     * Unlike blockUser, the payload itself holds the topic, the identifier and the id array, and
     * the pending entry records the real chatroom id. The forMe flag is sent under the key "both".
     */
    public String deleteMessages(ChatroomModel chatroomModel, JSONArray jsonArray,
                                 boolean forMe,
                                 SingletonSuccessCallback callback) throws JSONException {
        String identifier = generateIdentifier();
        JSONObject jsonObject = new JSONObject();
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        jsonObject.put("topic", topic);
        jsonObject.put("type", "delete");
        jsonObject.put("identifier", identifier);
        jsonObject.put("id", jsonArray);
        JSONObject dataJson = new JSONObject();
        dataJson.put("both", forMe);
        jsonObject.put("data", dataJson);
        PendingCommandStore.getInstance(accountId).addCommand(identifier, jsonObject.toString(),
                chatroomModel.chatroomId, topic, true, callback);
        // If queueing throws, the error is only printed: the identifier is still returned and the
        // pending entry stays in the store.
        try {
            JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName).addJobInBackground(new ChatActionJob(
                    accountId, jsonObject.toString(), jsonObject.getString("topic"),
                    jsonObject.getString("type"), 0L, identifier
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return identifier;
    }

    /**
     * Sends the command with no identifier, no listener and priority 0, so nothing reports back to
     * the caller.
     */
    public void sendCommentConfig(ChatroomModel chatroomModel, boolean disabled) throws Exception {
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "config");
        JSONObject dataJson = new JSONObject();
        dataJson.put("comment", disabled);
        jsonObject.put("data", dataJson);
        sendRequest(jsonObject.toString(), topic, null, 0);
    }

    /**
     * Same shape as sendCommentConfig, but with the flag under "ads". Both send a "config"
     * command, so only the key inside data tells them apart.
     */
    public void sendAdsConfig(ChatroomModel chatroomModel, boolean disabled) throws Exception {
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "config");
        JSONObject dataJson = new JSONObject();
        dataJson.put("ads", disabled);
        jsonObject.put("data", dataJson);
        sendRequest(jsonObject.toString(), topic, null, 0);
    }

    /**
     * The generated identifier is used for the job and is returned, while the caller's data string
     * is what goes into the payload's "identifier" field.
     */
    public String forwardMessage(ChatroomModel chatroomModel, long targetChannel,
                                 long messageId, String data) throws Exception {
        String identifier = ChatCommandSender.generateIdentifier();
        JSONObject jsonObject = new JSONObject();
        JSONObject actionJson = new JSONObject();
        jsonObject.put("group_id", targetChannel);
        jsonObject.put("id", messageId);
        actionJson.put("type", "forward");
        actionJson.put("data", jsonObject);
        actionJson.put("topic", MessageController.getInstance(accountId)
                .getChatroomKey(chatroomModel));
        actionJson.put("identifier", data);
        // The payload always joins the chatroom's send order. A job is queued here only when the
        // chatroom had nothing pending; otherwise the action is only added to the order list.
        if (MessageQueue.getInstance(accountId).hasPending(chatroomModel.chatroomId)) {
            MessageQueue.getInstance(accountId)
                        .addToSendOrder(chatroomModel.chatroomId, actionJson.toString());
        } else {
            MessageQueue.getInstance(accountId)
                        .addToSendOrder(chatroomModel.chatroomId, actionJson.toString());
            enqueueJob(actionJson.toString(), "forward", actionJson.getString("topic"), identifier);
        }
        return identifier;
    }

    /**
     * Accepted only for groups or for chats with a positive user id; anything else returns "" and
     * sends nothing.
     */
    public String muteConversation(ChatroomModel chatroomModel, boolean mute) throws JSONException {
        String identifier;
        if (chatroomModel.isGroup || chatroomModel.userId > 0) {

        } else {
            Exception e = new Exception("AN ERROR IN MuteConversation (Userid is not positive) : "
                    + chatroomModel.userId + " , GroupID : " + chatroomModel.chatroomId);
            Object appUtils = AppUtils.instance;
            return "";
        }
        identifier = generateIdentifier();
        JSONObject command = new JSONObject();
        command.put("topic", MessageController.getInstance(accountId).getChatroomKey(chatroomModel));
        command.put("type", "mute");
        command.put("identifier", identifier);
        command.put("data", mute);
        // Queued through the constructor without an identifier, and no callback is registered. A
        // queueing error is printed and the identifier is still returned.
        try {
            JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName).addJobInBackground(
                    new ChatActionJob(accountId, command.toString(), command.getString("topic"),
                            command.getString("type"), 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return identifier;
    }

    /**
     * Chatroom id 0 is accepted; only negative ids return "". The topic is not in the payload but
     * is passed to the store and the job.
     */
    public String pinConversation(ChatroomModel chatroomModel, boolean pin,
            SingletonSuccessCallback callback) throws Exception {
        if (chatroomModel.chatroomId < 0) {
            return "";
        }
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        String identifier = generateIdentifier();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "pin");
        jsonObject.put("data", pin);
        jsonObject.put("identifier", identifier);
        PendingCommandStore.getInstance(accountId).addCommand(identifier, jsonObject.toString(),
                chatroomModel.chatroomId, topic, true, callback);
        enqueueJob(jsonObject.toString(), "pin", topic, identifier);
        return identifier;
    }

    /**
     * Registers the callback in the pending store and also passes it to sendRequest as the
     * listener at priority 2, instead of queueing a job.
     */
    public String unpinMessage(ChatroomModel chatroomModel, long messageId,
            SingletonSuccessCallback callback) throws Exception {
        if (chatroomModel.chatroomId < 0) {
            return "";
        }
        final String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        final String identifier = generateIdentifier();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "unpinMessage");
        jsonObject.put("data", messageId);
        jsonObject.put("identifier", identifier);
        // Add to pending
        PendingCommandStore.getInstance(accountId).addCommand(identifier, jsonObject.toString(),
                chatroomModel.chatroomId, topic, true, callback);
        sendRequest(jsonObject.toString(), topic, callback, 2);
        return identifier;
    }

    /**
     * Mirror of unpinMessage with type "pinMessage". Both put the bare message id directly in
     * "data".
     */
    public String pinMessage(ChatroomModel chatroomModel, long messageId,
                             SingletonSuccessCallback callback) throws Exception {
        if (chatroomModel.chatroomId < 0) {
            return "";
        }
        final String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        final String identifier = generateIdentifier();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "pinMessage");
        jsonObject.put("data", messageId);
        jsonObject.put("identifier", identifier);
        // Add to pending
        PendingCommandStore.getInstance(accountId).addCommand(identifier, jsonObject.toString(),
                chatroomModel.chatroomId, topic, true, callback);
        sendRequest(jsonObject.toString(), topic, callback, 2);
        return identifier;
    }

    /**
     * Builds a MessageModel of type "empty" whose serverId is looked up from the chatroom, then
     * serializes it through MessageController instead of building JSON here.
     */
    public String sendEmptyMessage(RequestListener callback,
            ChatroomModel chatroomModel) throws Exception {
        MessageModel mMessageModel = new MessageModel();
        mMessageModel.updateMsgType("empty");
        mMessageModel.serverId = ChatDatabase.getInstance(accountId).findServerId(
                chatroomModel.chatroomId);
        mMessageModel.topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        String identifier = generateIdentifier();
        // generateIdentifier yields decimal digits between 10 and 300000009, so parseLong cannot
        // fail and the model id equals the returned identifier. For example, "52" becomes 52L.
        mMessageModel.id = Long.parseLong(identifier);
        sendRequest(
                MessageController.getInstance(accountId).serialize(mMessageModel),
                mMessageModel.topic, callback, 2);
        return identifier;
    }

    /**
     * The chatroom is looked up by channel id only to derive the topic; the payload holds just the
     * type and the identifier.
     */
    public String leaveGroup(RequestListener callback,
                             long channelId) throws Exception {
        JSONObject commandJSON = new JSONObject();
        commandJSON.put("type", "groupLeave");
        String identifier = generateIdentifier();
        commandJSON.put("identifier", identifier);
        ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(channelId);
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        sendRequest(commandJSON.toString(), topic, callback, 2);
        return identifier;
    }

    /**
     * Same as leaveGroup except for the "groupRemove" type.
     */
    public String removeFromGroup(RequestListener callback,
                                  long channelId) throws Exception {
        JSONObject commandJSON = new JSONObject();
        commandJSON.put("type", "groupRemove");
        String identifier = generateIdentifier();
        commandJSON.put("identifier", identifier);
        ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(channelId);
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        sendRequest(commandJSON.toString(), topic, callback, 2);
        return identifier;
    }

    /**
     * The parameter named identifier is the device value put into data. It is then overwritten
     * with a fresh identifier, which goes into the payload and is returned. The command goes to
     * the current user's own channel.
     */
    public String terminateDevice(String identifier, RequestListener callback) throws Exception {
        int userId = AccountSession.getInstance(accountId).getUserId();
        String topic = MessageController.getInstance(accountId).getUserChannelKey(userId);
        final JSONObject message = new JSONObject();
        final JSONObject dataJson = new JSONObject();
        dataJson.put("device", identifier);
        message.put("type", "terminate");
        message.put("data", dataJson);
        identifier = generateIdentifier();
        message.put("identifier", identifier);
        sendRequest(message.toString(), topic, callback, 2);
        return identifier;
    }

    /**
     * Builds the same "terminate" command as terminateDevice, on the same own-user topic and at
     * the same priority.
     */
    public String terminateOtherDevice(String identifier, RequestListener callback)
            throws Exception {
        int userId = AccountSession.getInstance(accountId).getUserId();
        String topic = MessageController.getInstance(accountId).getUserChannelKey(userId);
        final JSONObject message = new JSONObject();
        final JSONObject dataJson = new JSONObject();
        dataJson.put("device", identifier);
        message.put("type", "terminate");
        message.put("data", dataJson);
        identifier = generateIdentifier();
        message.put("identifier", identifier);
        sendRequest(message.toString(), topic, callback, 2);
        return identifier;
    }

    /**
     * Shared by all accounts; it stays null until the first getInstance call creates an instance.
     */
    public static volatile Random random;

    /**
     * nextInt(300000000) gives 0 to 299999999, and adding 10 gives 10 to 300000009, well inside
     * int range, so the string is never empty and has at most nine digits. For example, a draw of
     * 42 returns "52". Throws NullPointerException if no getInstance call has set random yet.
     */
    public static String generateIdentifier() {
        int nextNum = random.nextInt(300000000);
        return String.valueOf(nextNum + 10);
    }

    /**
     * Picks the ChatActionJob constructor that carries the identifier when one is given, and the
     * one without it otherwise. Every caller in this class passes generateIdentifier output, which
     * is never empty. The numeric argument is always 0L.
     */
    public final void enqueueJob(String command, String commandType, String topic,
                            String identifier) throws Exception {
        if (identifier != null && !identifier.isEmpty()) {
            JobManagerProvider.getInstance(accountId)
                    .getJobManager(JobManagerProvider.getInstance(accountId).queueName)
                            .addJobInBackground(new ChatActionJob(accountId,
                            command, topic, commandType, 0L, identifier));
        } else {
            JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName)
                    .addJobInBackground(new ChatActionJob(accountId,
                            command, topic, commandType, 0L));
        }
    }

    /**
     * Only the first progress value is used: extra varargs are ignored, and passing none leaves
     * the key out. The status JSON becomes the data of a "typing" MessageModel, which is sent with
     * no listener at priority 0.
     */
    public void sendTypingStatus(ChatroomModel chatroomModel, String status, String... progresses)
            throws Exception {
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        JSONObject json = new JSONObject();
        json.put("status", status);
        if (progresses.length > 0) {
            json.put("progress", progresses[0]);
        }
        MessageModel mMessageModel = new MessageModel();
        mMessageModel.updateMsgType("typing");
        mMessageModel.setMsgData(json.toString());
        mMessageModel.topic = topic;
        sendRequest(MessageController.getInstance(accountId).serialize(mMessageModel), topic,
                null, 0);
    }

    /**
     * Returns at once, because publishing runs later on AppExecutors.scheduler with zero delay.
     * Publishing errors therefore never reach the caller, and results reach only the listener,
     * which may be null. The actions are passed through unchanged.
     */
    public void sendRequest(final String data, final String topic,
                            final RequestListener listener, int priority, String... actions) {
        AppExecutors.scheduler.postDelayed(
                new TopicPublishTask(this, listener, actions, data, topic, priority), 0L);
    }

    /**
     * The caller chooses both the key and the value of the single entry in data. The command goes
     * to the current user's own channel at priority 2 with no identifier.
     */
    public void muteDevice(String key, String data,
                           RequestListener listener) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "muteDevice");
        JSONObject dataJsonObj = new JSONObject();
        dataJsonObj.put(key, data);
        jsonObject.put("data", dataJsonObj);
        sendRequest(jsonObject.toString(), MessageController.getInstance(accountId).getUserChannelKey(
                AccountSession.getInstance(accountId).getUserId()), listener,
                2);
    }

    /**
     * senderUsername, receiverUsername, sender and method are dereferenced and must not be null;
     * receiver may be null or empty.
     */
    public String sendCallMessage(String method, String type, String topic, String callType,
                                  String sender,
                                  String receiver, long duration, final int status,
                                  String senderUsername, String receiverUsername,
                                  String joinedCallType,
                                  String lat, String lng) throws Exception {
        String identifier = generateIdentifier();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "msgCall");
        jsonObject.put("topic", topic);
        JSONObject dataJson = new JSONObject();
        if (senderUsername.length() != 0) {
            dataJson.put("sender_username", senderUsername);
        }
        if (receiverUsername.length() != 0) {
            dataJson.put("receiver_username", receiverUsername);
        }
        // "to" is left out for the methods pass and update in any case. For every other method it
        // holds the receiver, or "" when receiver is empty.
        if (!method.equalsIgnoreCase("pass") && !method.equalsIgnoreCase("update")) {
            if (!TextUtils.isEmpty(receiver)) {
                // When shouldUseTarget is false, the literal placeholder strings "receiver" and
                // "sender" are sent in place of the real values.
                dataJson.put("to", AppConfig.getInstance().shouldUseTarget() ? receiver : "receiver");
            } else {
                dataJson.put("to", "");
            }
        }
        if (sender.length() != 0) {
            dataJson.put("sender", AppConfig.getInstance().shouldUseTarget() ? sender : "sender");
        }
        if (!TextUtils.isEmpty(receiver) && receiver.length() != 0) {
            dataJson.put("receiver", AppConfig.getInstance().shouldUseTarget() ? receiver : "receiver");
        }
        dataJson.put("topic", topic);
        dataJson.put("method", method);
        dataJson.put("type", callType);
        dataJson.put("duration", duration);
        // The type parameter is sent as "status", while callType is sent as "type".
        dataJson.put("status", type);
        dataJson.put("lat", lat);
        dataJson.put("long", lng);
        // A ringing status, in any case, also sets the payload state to config.
        if ("ringing".equalsIgnoreCase(type)) {
            dataJson.put("state", "config");
        }
        dataJson.put("deviceIdentifier", AccountSession.getInstance(accountId).getMobile());
        jsonObject.put("data", dataJson);
        // The payload identifier is the mobile number plus ":0", not the generated identifier,
        // which is only returned.
        jsonObject.put("identifier", AccountSession.getInstance(accountId).getMobile() + ":0");
        jsonObject.toString();
        // The "msgCall" action is passed to the publish task along with priority 2.
        sendRequest(jsonObject.toString(), topic, null, 2, "msgCall");
        return identifier;
    }

    /**
     * The identifier is nested inside data rather than at the top level. The topic is computed
     * again for sendRequest, which gives the same chatroom key.
     */
    public String submitForm(ChatroomModel targetChannel, long messageId, String data) throws Exception {
        String identifier = generateIdentifier();
        JSONObject jsonObject = new JSONObject();
        String topic = MessageController.getInstance(accountId).getChatroomKey(targetChannel);
        jsonObject.put("topic", topic);
        jsonObject.put("type", "submitForm");
        JSONObject dataJson = new JSONObject();
        dataJson.put("data", data);
        dataJson.put("message_id", messageId);
        dataJson.put("identifier", identifier);
        jsonObject.put("data", dataJson);
        sendRequest(jsonObject.toString(), MessageController.getInstance(accountId).getChatroomKey(targetChannel), null, 2);
        return identifier;
    }

    /**
     * Same layout as submitForm, with type "triggerButton".
     */
    public String triggerButton(ChatroomModel targetChannel, long messageId, String data) throws Exception {
        String identifier = generateIdentifier();
        JSONObject jsonObject = new JSONObject();
        String topic = MessageController.getInstance(accountId).getChatroomKey(targetChannel);
        jsonObject.put("topic", topic);
        jsonObject.put("type", "triggerButton");
        JSONObject dataJson = new JSONObject();
        dataJson.put("data", data);
        dataJson.put("message_id", messageId);
        dataJson.put("identifier", identifier);
        jsonObject.put("data", dataJson);
        sendRequest(jsonObject.toString(), MessageController.getInstance(accountId).getChatroomKey(targetChannel), null, 2);
        return identifier;
    }

    /**
     * The candidate argument is sent as "status". Here deviceIdentifier is the MQTT client id, not
     * the mobile number used in sendCallMessage.
     */
    public String sendWebRtcSignal(String method, String topic, String type,
                                   String state, String candidate,
                                   String quality, boolean dataSaver,
                                   SdpWrapper sdp,
                                   List<IceCandidateData> iceCandidates) throws Exception {
        final String identifier;
        identifier = generateIdentifier();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", "msgCall");
        jsonObject.put("topic", topic);
        final JSONObject dataJson = new JSONObject();
        dataJson.put("topic", topic);
        dataJson.put("method", method);
        dataJson.put("type", type);
        dataJson.put("state", state);
        dataJson.put("status", candidate);
        dataJson.put("data_saver", dataSaver);
        dataJson.put("platform", "android");
        // Offer and answer carry the serialized SDP and the candidate list, ice carries only the
        // candidates, and any other state carries neither. Since the comparison ignores case, a
        // state of "ICE" matches ice.
        boolean isOutGoing = state.equalsIgnoreCase("offer") || state.equalsIgnoreCase("answer");
        if (isOutGoing) {
            dataJson.put("description", SmsApp.getJobQueue().toJson(sdp));
            dataJson.put("candidates", SmsApp.getJobQueue().toJson(iceCandidates));
        }
        if (state.equalsIgnoreCase("ice")) {
            dataJson.put("candidates", SmsApp.getJobQueue().toJson(iceCandidates));
        }
        // Logged before deviceIdentifier is added, so the log does not include it.
        AppUtils.log(dataJson.toString());
        dataJson.put("deviceIdentifier", AccountSession.getInstance(accountId).getMqttClientId());
        jsonObject.put("data", dataJson);
        jsonObject.put("identifier", AccountSession.getInstance(accountId).getMobile() + ":0");
        jsonObject.toString();
        // Only the config state is published at once through sendRequest; every other state is
        // handed to DelayedSignalTask after 500 ms.
        if (state.equalsIgnoreCase("config")) {
            sendRequest(jsonObject.toString(), topic, null, 2,
                    "msgCall");
        } else {
            AppExecutors.scheduler.postDelayed(new DelayedSignalTask(this, jsonObject, topic), 500L);
        }
        return identifier;
    }

    /**
     * groupId and msgServerId must be numeric, because the parses before the try throw
     * NumberFormatException to the caller. The view is queued on job manager 2 rather than the
     * named queue, with the server id as the job's numeric argument. Always returns null.
     */
    public String sendViewedEvent(String msgServerId, String groupId) {
        MessageModel mMessageModel;
        ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(Long.valueOf(groupId));
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        mMessageModel = new MessageModel();
        mMessageModel.topic = topic;
        mMessageModel.updateMsgType("view");
        mMessageModel.serverId = Integer.valueOf(msgServerId);
        try {
            JobManagerProvider.getInstance(accountId).getJobManager(2).addJobInBackground(new ChatActionJob(
                    accountId, MessageController.getInstance(accountId).serialize(mMessageModel),
                    mMessageModel.topic, mMessageModel.msgType, Integer.valueOf(msgServerId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Targets the user's channel rather than a chatroom. The id parse at the top throws
     * NumberFormatException on non-numeric input before anything is queued. The local message id
     * is passed to the job beside the server id. Always returns null.
     */
    public String viewMessage(String messageId, int userId, long localMsgId) throws JSONException {
        String topic = MessageController.getInstance(accountId).getUserChannelKey(userId);
        JSONObject messageJson = new JSONObject();
        messageJson.put("id", Integer.valueOf(messageId));
        messageJson.put("topic", topic);
        messageJson.put("type", "view");
        messageJson.put("identifier", AccountSession.getInstance(accountId).getMobile() + ":0");
        try {
            JobManagerProvider.getInstance(accountId).getJobManager(2).addJobInBackground(new ChatActionJob(
                    accountId, messageJson.toString(), topic, "view",
                    Integer.valueOf(messageId), localMsgId
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queued on job manager 2 with 0L as the numeric argument, so the message id appears only
     * inside the JSON. Always returns null.
     */
    public String likeMessage(String messageId, ChatroomModel chatroomModel) throws JSONException {
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        JSONObject messageJson = new JSONObject();
        messageJson.put("id", Integer.valueOf(messageId));
        messageJson.put("topic", topic);
        messageJson.put("type", "like");
        messageJson.put("identifier", AccountSession.getInstance(accountId).getMobile() + ":0");
        try {
            JobManagerProvider.getInstance(accountId).getJobManager(2).addJobInBackground(new ChatActionJob(
                    accountId, messageJson.toString(), topic, "like", 0L
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirror of likeMessage with type "unlike".
     */
    public String unlikeMessage(String messageId, ChatroomModel chatroomModel) throws JSONException {
        String topic = MessageController.getInstance(accountId).getChatroomKey(chatroomModel);
        JSONObject messageJson = new JSONObject();
        messageJson.put("id", Integer.valueOf(messageId));
        messageJson.put("topic", topic);
        messageJson.put("type", "unlike");
        messageJson.put("identifier", AccountSession.getInstance(accountId).getMobile() + ":0");
        try {
            JobManagerProvider.getInstance(accountId).getJobManager(2).addJobInBackground(new ChatActionJob(
                    accountId, messageJson.toString(), topic, "unlike", 0L
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skips null models and any model whose to or id is not positive. The live-stream data is
     * parsed from msgData, marked inactive and written back into the same model, which is then
     * sent through updateMessage with its existing description.
     */
    public void updateLiveStream(final MessageModel messageModel) {
        try {
            if (messageModel == null || messageModel.to <= 0 ||
                    messageModel.id <= 0) {
                return;
            }
            String locationDataStr = messageModel.msgData;
            DataMsgLiveStreamingModel liveStreamingModel = SmsApp.getJobQueue().fromJson(locationDataStr, DataMsgLiveStreamingModel.class);
            liveStreamingModel.setActive(false);
            messageModel.setMsgData(SmsApp.getJobQueue().toJson(liveStreamingModel));
            MessageController.getInstance(accountId).updateMessage(messageModel, messageModel.description, "", false, new EmptyMessageListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
