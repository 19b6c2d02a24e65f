/*
 * Flags an outgoing image message as uploading and downloaded, then hands it to the controller's
 * dispatchMessage. Only the callback that reports the saved message assigns a download id,
 * registers it, starts the media upload and tells the optional listener. The delete and resend
 * callbacks do nothing here.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Stores an outgoing image message and starts its upload once the row exists.
 */
public final class ImageSendTask implements Runnable {
    public final MessageController controller;
    public final MessageModel message;
    public final MessageController.MessageListener listener;

    public ImageSendTask(MessageController controller, MessageModel message, MessageController.MessageListener listener) {
        this.controller = controller;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        message.isUploading = true;
        // Both flags are set before dispatchMessage, so the model that comes back in the callback
        // already carries them.
        message.isDownloaded = true;
        controller.dispatchMessage(message, new MessageActionListener() {
            @Override
            public void onMessageUpdated(MessageModel model, boolean saved) {
                if (model.downloadId == 0) { // the upload goes under the message's own id, as FileSendCallback gives other media
                    // The long row id is cast to int for the download id; for example, row id 42
                    // gives downloadId 42.
                    model.updateDownloadId((int) model.id);
                }
                // setDownloadId runs after the zero case is filled, so it gets the row id rather
                // than 0 when none was set.
                controller.setDownloadId(model, model.downloadId);
                controller.sendMediaFile(model);
                // The listener is optional; when it is null the report is skipped, and the upload
                // has already been started either way.
                if (listener != null) {
                    listener.onSuccess(model, saved);
                }
            }

            @Override
            public void onMessageDeleted(MessageModel model) {
            }

            @Override
            public void onMessageResend(MessageModel model) {
            }
        });
    }
}
