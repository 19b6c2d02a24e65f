package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Hands the chat's next voice message that VoiceMessageLoader found to the player, on the main
 * thread: it plays on; with none found (null) playback simply ends there. Not the chat's
 * MessageSendRunnable, which sends a message.
 */
public final class VoiceMessagePlayRunnable implements Runnable {
    public final VoiceMessagePlayer player;
    public final MessageModel message;

    public VoiceMessagePlayRunnable(VoiceMessagePlayer player, MessageModel message) {
        this.player = player;
        this.message = message;
    }

    @Override
    public void run() {
        if (message != null) {
            player.playMessageItem(message);
        }
    }
}
