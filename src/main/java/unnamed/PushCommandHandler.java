/*
 * Handles push messages for one account by routing on the topic, whose second slash-separated
 * segment is a numeric contact id. Title, avatar, contact-data and status-text messages have their
 * id parsed and a task posted to an AppExecutors queue, so those updates run later on that queue.
 * Online-status messages update contacts and chatrooms directly. handleErrorResponse clears a
 * pending command and posts an error event. The constructor stores the account and queues a
 * ServiceActionTask that is given this handler and the raw payload.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PushCommandHandler {

    /**
     * Selects the per-account singletons used below and indexes PendingCommandStore.instances, so
     * it must be a valid index into that array.
     */
    public int accountId;


    public PushCommandHandler(int accountId, String data , String topic, String messageId) {
        this.accountId = accountId;
        // accountId is assigned before the task is queued because the task receives this handler
        // and may run at once on the executor.
        SmsApp.secondaryExecutor.execute(new ServiceActionTask(this, data, topic, messageId));
    }

    public final void handleOnlineStatus(final String message, String topic) throws Exception {

        try {
            if ("deleted".equalsIgnoreCase(message)) {
                // The contact id is the text between the first and second slash: for "p/42/o",
                // indexOf gives 2 and secondIndexOf gives 4, so substring(2, 4) is "42".
                int indexOf = topic.indexOf("/") + 1;
                int secondIndexOf = topic.indexOf("/", indexOf);
                String substring = topic.substring(indexOf, secondIndexOf);
                ContactsController.getInstance(accountId).deleteContact(Integer.parseInt(substring));
                ChatroomModel chatRoom = ChatroomManager.getInstance(accountId).findChatroomByUserId(Integer.parseInt(substring));
                // findChatroomByUserId's result is used without a null check; a null here throws
                // and is caught and logged by the catch below.
                if (chatRoom.chatId > 0 && chatRoom.peer.serverId == 1) {
                    // The "remove" message is serialized and queued as a ChatActionJob on the
                    // account's default job manager before the chatroom is removed locally.
                    MessageModel messageModel = new MessageModel();
                    messageModel.updateMsgType("remove");
                    messageModel.topic = MessageController.getInstance(accountId).getChatroomKey(chatRoom);
                    messageModel.serverId = chatRoom.peer.serverId;

                    JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).defaultKey)
                            .addJobInBackground(new ChatActionJob(accountId, MessageController.getInstance(accountId).serialize(messageModel),
                                    messageModel.topic, messageModel.msgType, 0L));

                    ChatroomManager.getInstance(accountId).removeChatroom(chatRoom.chatId, true);
                }

                // The refresh runs for every "deleted" message that got this far, whether or not a
                // chatroom was removed above, and the id is passed negated: "42" becomes -42.
                int val = Integer.valueOf(substring);
                val *= -1;
                ChatroomManager.getInstance(accountId).refreshChatroom(val, false, true, true);
            } else {
                int indexOf = topic.indexOf("/") + 1;
                int secondIndexOf = topic.indexOf("/", indexOf);
                String substring = topic.substring(indexOf, secondIndexOf);
                int contactId = Integer.parseInt(substring);
                // A comma splits the message, and the part after it is parsed as a long: "x,1700"
                // posts 1700L with the flag true.
                if (message.contains(",")) {
                    String timeStr = message.substring(message.indexOf(",") + 1, message.length());
                    ContactsController.getInstance(accountId).postStatusUpdate(contactId, Long.parseLong(timeStr), true);
                } else if (!"deleted".equalsIgnoreCase(message) && !"now".equalsIgnoreCase(message)) {
                    ContactsController.getInstance(accountId).postStatusUpdate(contactId, Integer.valueOf(message), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Boolean.TRUE.equals(AppUtils.debugEnabled)) {

            }
        }
    }

    public final void handleAvatarUpdate(String message, String topic) throws Exception {
        int indexOf = topic.indexOf("/") + 1;
        int secondIndexOf = topic.indexOf("/", indexOf);
        String substring = topic.substring(indexOf, secondIndexOf);
        int contactId = Integer.parseInt(substring);

        // The message must be a JSON object; otherwise JSONException propagates to dispatch's
        // catch.
        JSONObject json = new JSONObject(message);

        String avatarLarge = null;
        // isNull is true both for a missing key and for a JSON null, so either case leaves that
        // avatar size null.
        if (!json.isNull("512")){
           avatarLarge = json.getString("512");
        }

        String avatarSmall = null;
        if (!json.isNull("128")){
            avatarSmall = json.getString("128");
        }

        ChatroomManager chatroomManager = ChatroomManager.getInstance(accountId);
        // A zero delay just queues the chatroom manager's avatar update to run as soon as the
        // primary queue reaches it.
        AppExecutors.primaryQueue.postDelayed(new AvatarUpdateTask(chatroomManager, contactId, avatarLarge, avatarSmall), 0L);
    }

    public final void handleStatusText(String message, String topic) throws Exception {
        // Here the id is taken with split instead: "p/42/d" splits to ["p", "42", "d"], and
        // array[1] is "42".
        String[] array = topic.split("/");
        int contactId =Integer.parseInt(array[1]);
        ContactsController contactsController = ContactsController.getInstance(accountId);
        AppExecutors.secondaryQueue.postDelayed(new StatusTextTask(contactsController, contactId, message), 0L);
    }

    public final void handleErrorResponse(String message) throws JSONException {
        JSONObject jsonObject = new JSONObject(message);

        // A missing or null "error" or "identifier" key leaves an empty string, which is still
        // stored on the event and passed to removeCommand.
        String error = "";
        if (jsonObject.has("error") && !jsonObject.isNull("error")) {
            error = jsonObject.getString("error");
        }
        String identifier = "";
        if (jsonObject.has("identifier") && !jsonObject.isNull("identifier")) {
            identifier = jsonObject.getString("identifier");
        }
        GroupEvent event = new GroupEvent(-1L);
        event.identifier = identifier;
        event.error = error;
        event.type= "error";

        // Double-checked lazy creation gives each account one PendingCommandStore; the re-check
        // inside the class lock stops two threads from each creating one.
        int account = accountId;
        PendingCommandStore[] instances = PendingCommandStore.instances;
        PendingCommandStore store = instances[account];
        if (store == null) {
            synchronized (PendingCommandStore.class) {
                store = instances[account];
                if (store == null) {
                    store = new PendingCommandStore(account);
                    instances[account] = store;
                }
            }
        }
        store.removeCommand(identifier);

        // The error event is built with id -1L and type "error" and is handed to
        // SmsApp.postEventIfActive after the pending command is removed.
        SmsApp.postEventIfActive(accountId, event);
    }

    public final void handleContactUpdate(String message, String topic) throws Exception {
        int indexOf = topic.indexOf("/") + 1;
        int secondIndexOf = topic.indexOf("/", indexOf);
        String substring = topic.substring(indexOf, secondIndexOf);
        int contactId = Integer.parseInt(substring);

        ContactsController contactsController = ContactsController.getInstance(accountId);
        CallThread executorService = AppExecutors.secondaryQueue;
        ContactUpdateTask runnable = new ContactUpdateTask(contactsController, message, contactId);
        // A zero delay queues the ContactUpdateTask on the secondary queue instead of running it
        // on the caller's thread.
        executorService.postDelayed(runnable, 0L);
    }

    /**
     * The first matching pattern wins, and each handler's exceptions are caught so one bad message
     * cannot stop the caller. The patterns allow an empty id segment, which then makes
     * Integer.parseInt throw inside the handler.
     */
    public final void dispatch(String message, String topic) {
        if(AppUtils.matches(topic, "p[/]\\d*[/]u")) {

            try {
                this.handleTitleUpdate(message, topic);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

        } else if(AppUtils.matches(topic, "p[/]\\d*[/]a")) {

            try {
                this.handleAvatarUpdate(message, topic);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

        } else if(AppUtils.matches(topic, "p[/]\\d*[/]n")) {

            try {
                this.handleContactUpdate(message, topic);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

        } else if(AppUtils.matches(topic, "p[/]\\d*[/]o")) {

            try {
                this.handleOnlineStatus(message, topic);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

        } else if(!AppUtils.matches(topic, "p[/]\\d*[/]c") && AppUtils.matches(topic, "p[/]\\d*[/]d")) {

            try {
                this.handleStatusText(message, topic);
            } catch (Exception e) {
                e.toString();
            }

        }

    }
    /**
     * Parses the contact id as in the other handlers and queues a TitleUpdateTask carrying the raw
     * message on the secondary queue.
     */
    public final void handleTitleUpdate(String message, String topic) throws Exception {
        int indexOf = topic.indexOf("/") + 1;
        int secondIndexOf = topic.indexOf("/", indexOf);
        String substring = topic.substring(indexOf, secondIndexOf);
        int contactId = Integer.parseInt(substring);

        ContactsController contactsController = ContactsController.getInstance(accountId);
        CallThread executorService = AppExecutors.secondaryQueue;
        TitleUpdateTask runnable = new TitleUpdateTask(contactsController, contactId, message);
        executorService.postDelayed(runnable, 0L);
    }
}
