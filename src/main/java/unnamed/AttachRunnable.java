package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Runs on the player thread for an attached audio row that is not downloaded: works out the
 * file's download status, then shows it on the row on the UI thread if the row still holds the
 * same message.
 */
public final class AttachRunnable implements Runnable {
    public final AudioMessageAdapter adapter;
    public final AudioMessageAdapter.MessageViewHolder holder;

    public AttachRunnable(AudioMessageAdapter adapter, AudioMessageAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        final MessageModel message = holder.message;
        final VoiceMessagePlayer.DownloadStatus status = VoiceMessagePlayer.getInstance().resolveDownloadStatus(adapter.chatId, message);
        AppUtils.runOnUIThread(() -> {
            if (holder.message == message && status != null) {
                holder.updateForState(status);
            }
        }, 0L);
    }
}
