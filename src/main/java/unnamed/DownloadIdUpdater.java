package unnamed;

import android.content.ContentValues;
import android.webkit.URLUtil;

/**
 * Stores a download id on every message whose body contains the file name guessed from the path.
 */
public final class DownloadIdUpdater implements Runnable {
    public final MessageController owner;
    public final String path;
    public final int downloadId;

    @Override
    public final void run() {
        MessageController messageController = owner;
        String str = path;
        ChatDatabase chatDatabase = ChatDatabase.getInstance(messageController.accountId);
        int i = downloadId;
        ContentValues contentValues = new ContentValues();
        contentValues.put("download_id", Integer.valueOf(i));
        // The file name is wrapped in % for a contains-match, so any message body with that name
        // is updated.
        chatDatabase.database.update("message", contentValues, "body LIKE ?", new String[]{StringHelpers.newBuilderString("%").append(URLUtil.guessFileName(str, null, null)).append("%").toString()});
    }

    public DownloadIdUpdater(MessageController messageController, String str, int i) {
        this.owner = messageController;
        this.path = str;
        this.downloadId = i;
    }
}
