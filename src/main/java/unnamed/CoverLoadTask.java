package unnamed;

import android.media.MediaMetadataRetriever;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reads the cover embedded in an audio file into the player's cache (under the attachment's file
 * name, where hasCachedFile looks) and posts KeyValue(cover file, media path), or
 * CoverLoadFailedEvent(media path) when there is none.
 */
public final class CoverLoadTask implements Runnable {
    public final VoiceMessagePlayer player;
    public final MessageModel message;
    public final String mediaPath;

    public CoverLoadTask(VoiceMessagePlayer player, MessageModel message, String mediaPath) {
        this.player = player;
        this.message = message;
        this.mediaPath = mediaPath;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaPath);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null && message.fileModel != null) {
                File cover = new File(player.getLocalPath(message.fileModel.getFilename()));
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    out.write(picture);
                }
                SmsApp.postEvent(new KeyValue(cover.getAbsolutePath(), mediaPath));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        SmsApp.postEvent(new CoverLoadFailedEvent(mediaPath));
    }
}
