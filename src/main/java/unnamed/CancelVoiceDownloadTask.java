package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Cancels the voice player's download for this message, passing false.
 */
public final class CancelVoiceDownloadTask implements Runnable {
    public final MessageModel message;

    public CancelVoiceDownloadTask(MessageModel messageModel) {
        this.message = messageModel;
    }

    @Override
    public final void run() {
        VoiceMessagePlayer.getInstance().cancelDownload(this.message, false);
    }
}
