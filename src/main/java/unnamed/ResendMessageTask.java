/*
 * Starts a voice message download for the stored message, using BaseFragment's static account id
 * and passing false as the flag.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

public final class ResendMessageTask implements Runnable {
    public final MessageModel message;

    public ResendMessageTask(MessageModel messageModel) {
        this.message = messageModel;
    }

    @Override
    public final void run() {
        VoiceMessagePlayer.getInstance().startDownload(BaseFragment.accountId, this.message, false);
    }
}
