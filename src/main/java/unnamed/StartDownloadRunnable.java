/*
 * Runnable that starts the media download for one message.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Starts the download of a message's media file.
 */
public final class StartDownloadRunnable implements Runnable {
    public final MessageModel message;

    public StartDownloadRunnable(MessageModel message) {
        this.message = message;
    }

    @Override
    public void run() {
        // Downloads through the shared player, under the account id held in BaseFragment's static
        // field.
        VoiceMessagePlayer.getInstance().startDownload(BaseFragment.accountId, message, false);
    }
}
