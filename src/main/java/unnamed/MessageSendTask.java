/*
 * Does one of two jobs, chosen by the constructor used. Built with a presenter, it refreshes the
 * compose fragment's view with the message. Built with a controller, it prepares the message for a
 * chatroom and dispatches it with a MessageSendCallback. The send path works on a copy of an
 * already-sent message, clears reply, edit, forward and counter fields, and assigns the next
 * server id, topic and mentions. It then queues audio for playback, and it reports any exception
 * to the listener's onFailure with the original message.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

public class MessageSendTask implements Runnable {
    public final MessageController controller;
    public final MessageModel message;
    public final long chatroomId;
    public final MessageController.MessageListener listener;
    /**
     * Non-null only from the first constructor, which leaves controller null; a non-null presenter
     * is what sends run down the view path.
     */
    public final ComposeMessageListener presenter;

    public MessageSendTask(ComposeMessageListener presenter, MessageModel message) {
        this.controller = null;
        this.message = message;
        this.chatroomId = 0;
        this.listener = null;
        this.presenter = presenter;
    }

    public MessageSendTask(MessageController controller, MessageModel message, long chatroomId, MessageController.MessageListener listener) {
        this.controller = controller;
        this.message = message;
        this.chatroomId = chatroomId;
        this.listener = listener;
        this.presenter = null;
    }

    @Override
    public void run() {
        if (presenter != null) {
            // The fragment is updated only while it still has a view; either way the run ends
            // here.
            if (presenter.fragment.getView() != null) {
                ComposeFragment fragment = presenter.fragment;
                ComposeStatus status = ComposeStatus.defaultStatus;
                String tag = ComposeFragment.TAG;
                fragment.setStatus(status);
                ComposeFragment.showMessage(presenter.fragment, message);
                presenter.fragment.updateViews();
            }
            return;
        }
        try {
            MessageModel call = message;
            // Because the local variable is reassigned, a message that already has a server id has
            // the changes below applied to its duplicate; the duplicate's server id is set to -2
            // and its sameDay cleared.
            if (call.serverId > 0) {
                call = call.duplicate();
                call.serverId = -2;
                call.sameDay = null;
            }
            call.currentAccount = controller.accountId;
            call.to = chatroomId;
            // A non-empty inline keyboard sets type 11, otherwise type 2.
            if (!TextUtils.isEmpty(call.inlineKeyboard)) {
                call.type = 11;
            } else {
                call.type = 2;
            }
            call.replyId = 0;
            call.edit = 0;
            // The server id and id passed here are read from the original message, not the copy,
            // so they are the values from before the copy was made.
            call.updateStateByIds(-2, message.serverId, message.id);
            call.forwardData = "";
            call.viewCount = 0;
            call.likeCount = 0;
            call.showName = false;
            call.replyKeyboard = null;
            call.to = chatroomId;
            long nextId = controller.getNextServerId(chatroomId);
            // A next server id of zero or below falls back to 1, e.g. 0 gives 1.
            if (nextId > 0) {
                call.serverId = nextId;
            } else {
                call.serverId = 1;
            }
            try {
                // The emoji test reads the original message's type and data; lookup failures are
                // ignored and the send continues.
                if ("msgText".equalsIgnoreCase(message.msgType) && EmojiAdapterHost.isSingleEmoji(message.msgData)) {
                    call.isSingleEmoji = true;
                    if (EmojiAdapterHost.isSingleEmoji(call.msgData)) {
                        call.lottiePath = EmojiAdapterHost.getEmojiData(message.msgData);
                    }
                }
            } catch (Exception e) {
            }
            call.from.id = AccountSession.getInstance(controller.accountId).getUserId();
            // getChatroom must return a chatroom for this id, since a null result throws into the
            // catch below and the send is reported as failed.
            call.topic = controller.getChatroomKey(ChatroomManager.getInstance(controller.accountId).getChatroom(chatroomId));
            call.isSecret = message.isSecret;
            // Mentions are resolved from the original text only in group chatrooms that are not
            // read-only.
            if (!TextUtils.isEmpty(message.msgData) && ChatroomManager.getInstance(controller.accountId).getChatroom(chatroomId).isGroup && !ChatroomManager.getInstance(controller.accountId).getChatroom(chatroomId).isReadOnly) {
                call.mention = AppUtils.resolveMention(controller.accountId, message.msgData);
            }
            controller.dispatchMessage(call, new MessageSendCallback(this));
            // Audio is always queued after dispatch; voice is queued only if the player's current
            // message is also voice, so the player must have a current message whenever the type
            // is msgVoice.
            if ("msgAudio".equalsIgnoreCase(call.msgType) || ("msgVoice".equalsIgnoreCase(call.msgType) && "msgVoice".equalsIgnoreCase(VoiceMessagePlayer.getInstance().getCurrentMessage().msgType))) {
                VoiceMessagePlayer.getInstance().enqueue(call);
            }
        } catch (Exception e2) {
            // Any failure drops the send and tells the listener.
            Object logTag = AppUtils.logTag;
            if (listener != null) listener.onFailure(message, false);
        }
    }
}
