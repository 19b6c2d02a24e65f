/*
 * Writes a download id onto every message row whose body contains the file name taken from the
 * given path.
 */
package unnamed;

import android.content.ContentValues;
import android.webkit.URLUtil;

public final class DownloadIdUpdater implements Runnable {
    public final MessageController owner;
    public final String path;
    public final int downloadId;

    @Override
    public final void run() {
        MessageController messageController = owner;
        String filePath = path;
        ChatDatabase chatDatabase = ChatDatabase.getInstance(messageController.accountId);
        int newDownloadId = downloadId;
        ContentValues contentValues = new ContentValues();
        contentValues.put("download_id", Integer.valueOf(newDownloadId));
        // The file name from URLUtil.guessFileName is wrapped in % for a LIKE match, so a path
        // ending in a.pdf updates every row whose body contains a.pdf.
        chatDatabase.database.update("message", contentValues, "body LIKE ?", new String[]{StringHelpers.newBuilderString("%").append(URLUtil.guessFileName(filePath, null, null)).append("%").toString()});
    }

    public DownloadIdUpdater(MessageController messageController, String path, int downloadId) {
        this.owner = messageController;
        this.path = path;
        this.downloadId = downloadId;
    }
}
