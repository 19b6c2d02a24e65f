package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Stops the running download of a message's media file.
 */
public final class StopDownloadRunnable implements Runnable {
    public final MessageModel message;

    public StopDownloadRunnable(MessageModel message) {
        this.message = message;
    }

    @Override
    public void run() {
        VoiceMessagePlayer.getInstance().cancelDownload(message, false);
    }
}
