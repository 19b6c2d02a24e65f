package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Refreshes a message cell's transfer indicator. In some cases it then registers the cell's view
 * holder in SmsApp.viewHolders under the message's downloadId.
 */
public final class CellTransferRefreshTask implements Runnable {
    public final BaseCell cell;

    public CellTransferRefreshTask(BaseCell baseCell) {
        this.cell = baseCell;
    }

    @Override
    public final void run() {
        long position;
        boolean needsDownload = false;
        // Messages still uploading skip all checks and go straight to registration below.
        if (!cell.message.isUploading) {
            MessageAdapter adapter = cell.chatAdapter;
            RecyclerView.ViewHolder viewHolder = cell.getViewHolder();
            MessageModel message = cell.message;
            try {
                UploadQueue session = UploadQueue.registry.getInstance(adapter.accountId);
                int downloadId = message.downloadId;
                // An upload session entry takes priority. Active shows progress, SUCCEEDED sets
                // playing, FAILED resets the icon, and any other state changes nothing.
                UploadInfoModel upload = session.uploads.get(downloadId);
                if (upload != null) {
                    if (upload.isActive()) {
                        ((BaseCell) viewHolder.itemView).updateProgress(MessageController.getInstance(adapter.accountId).getMessageAt(adapter.getPosition(viewHolder)).progress);
                    } else if (upload.state == UploadInfoModel.State.SUCCEEDED) {
                        ((BaseCell) viewHolder.itemView).setPlaying();
                    } else if (upload.state == UploadInfoModel.State.FAILED) {
                        ((BaseCell) viewHolder.itemView).resetProgressIcon();
                    }
                } else if (TextUtils.isEmpty(message.uRL)) {
                    int downloadId2 = message.downloadId;
                    // A zero downloadId skips the registry lookup and goes to download resolution.
                    if (downloadId2 == 0) {
                        needsDownload = true;
                    } else {
                        SmsApp app = SmsApp.instance;
                        // The registry is created lazily, so every access repeats this null check.
                        if (app.viewHolders == null) {
                            app.viewHolders = new SparseArray<>();
                        }
                        RecyclerView.ViewHolder viewHolder2 = app.viewHolders.get(downloadId2);
                        if (viewHolder2 != null) {
                            position = MessageController.getInstance(adapter.accountId).getMessageAt(adapter.getPosition(viewHolder)).id;
                            ((BaseCell) viewHolder.itemView).updateProgress(MessageController.getInstance(adapter.accountId).getMessageAt(adapter.getPosition(viewHolder)).progress);
                        } else {
                            // For state -2 this holder is registered under the downloadId and
                            // progress is set to 2.0f. Any other state resets the icon and asks
                            // for a download.
                            if (message.state == -2) {
                                position = MessageController.getInstance(adapter.accountId).getMessageAt(adapter.getPosition(viewHolder)).id;
                                SmsApp app2 = SmsApp.instance;
                                int downloadId3 = message.downloadId;
                                if (app2.viewHolders == null) {
                                    app2.viewHolders = new SparseArray<>();
                                }
                                app2.viewHolders.put(downloadId3, viewHolder);
                                ((BaseCell) viewHolder.itemView).updateProgress(2.0f);
                            } else {
                                position = MessageController.getInstance(adapter.accountId).getMessageAt(adapter.getPosition(viewHolder)).id;
                                ((BaseCell) viewHolder.itemView).resetProgressIcon();
                                needsDownload = true;
                            }
                        }
                    }
                } else {
                    needsDownload = true;
                }
            } catch (Exception exc) {
                // Any failure, such as a missing session or a position lookup error, falls back to
                // resolving the download.
                exc.getMessage();
                needsDownload = true;
            }
            // Download paths return here, so they never reach the registration at the end.
            if (needsDownload) {
                VoiceMessagePlayer.getInstance().resolveDownloadStatus(cell.accountId, cell.message);
                VoiceMessagePlayer.getInstance().autoDownload(cell.accountId, cell.message);
                return;
            }
        }
        // Reached for uploading messages and for paths that need no download. put replaces any
        // holder already stored under the same downloadId.
        SmsApp app3 = SmsApp.instance;
        int downloadId4 = cell.message.downloadId;
        RecyclerView.ViewHolder viewHolder3 = cell.viewHolder;
        if (app3.viewHolders == null) {
            app3.viewHolders = new SparseArray<>();
        }
        app3.viewHolders.put(downloadId4, viewHolder3);
    }
}
