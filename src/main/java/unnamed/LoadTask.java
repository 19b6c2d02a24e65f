package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

/**
 * After a voice message ends, finds the chat's next voice message (by server id) and plays it
 * on the UI thread.
 */
public final class LoadTask implements Runnable {
    public final VoiceMessagePlayer player;
    public final long chatroomId;
    public final long serverId;

    public LoadTask(VoiceMessagePlayer player, long chatroomId, long serverId) {
        this.player = player;
        this.chatroomId = chatroomId;
        this.serverId = serverId;
    }

    @Override
    public void run() {
        List<MessageModel> messages = ChatDatabase.getInstance(player.accountId).getVoiceMessages(chatroomId);
        for (MessageModel message : messages) {
            if (message.serverId > serverId && "msgVoice".equalsIgnoreCase(message.msgType)) {
                AppUtils.postDelayedOnUi(() -> player.play(message, player.accountId), 0L);
                return;
            }
        }
    }
}
