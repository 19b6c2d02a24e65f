package unnamed;

import android.content.Intent;
import android.util.SparseArray;

import com.pelbenix.messenger.app.SmsApp;

import net.gotev.uploadservice.UploadService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resumable uploads of one account: each task runs an UploadRunnable on a single worker thread,
 * and its progress and final state stay readable in uploads.
 */
public class UploadQueue {
    public static final Registry registry = new Registry();

    public final int accountId;
    public final Map<Integer, UploadInfoModel> uploads = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public UploadClient client;

    public UploadQueue(int accountId) {
        this.accountId = accountId;
    }

    public static final class Registry {
        public final SparseArray<UploadQueue> queues = new SparseArray<>();

        public synchronized UploadQueue getInstance(int accountId) {
            UploadQueue queue = queues.get(accountId);
            if (queue == null) {
                queue = new UploadQueue(accountId);
                queues.put(accountId, queue);
            }
            return queue;
        }
    }

    public synchronized UploadClient getClient() throws MalformedURLException {
        if (client == null) {
            client = new UploadClient(new URL(AppConfig.getInstance().uploadUrl));
        }
        client.headers.put("X-Token", AccountSession.getInstance(accountId).getAuthToken()); // the server takes the account's token as the REST calls send it
        return client;
    }

    public void uploadFile(int uploadId, File file, String groupId, UploadType type) {
        uploads.put(uploadId, new UploadInfoModel(uploadId, groupId, type, file.getPath(), file.length()));
        executor.execute(new UploadRunnable(accountId, uploadId));
    }

    public void update(UploadInfoModel upload) {
        uploads.put(upload.uploadId, upload);
        broadcast(upload);
    }

    /**
     * Tells the app's upload receiver (UploadReceiver, registered for the upload service's status
     * action) of a task's progress, failure or completion, under the id "<uploadId>,<accountId>";
     * a completed message upload carries the file reference as the server's reply.
     */
    void broadcast(UploadInfoModel upload) {
        String status = upload.state == UploadInfoModel.State.RUNNING ? "progress"
                : upload.state == UploadInfoModel.State.SUCCEEDED ? "completed"
                : upload.state == UploadInfoModel.State.FAILED ? "error"
                : upload.state == UploadInfoModel.State.CANCELLED ? "cancelled" : null;
        if (status == null) {
            return;
        }
        Intent intent = new Intent(UploadService.getActionBroadcast()).setPackage(SmsApp.appContext.getPackageName())
                .putExtra("id", upload.uploadId + "," + accountId)
                .putExtra("status", status)
                .putExtra("uploadedBytes", upload.bytesSent)
                .putExtra("totalBytes", upload.totalBytes)
                .putExtra("code", upload.state == UploadInfoModel.State.SUCCEEDED ? 200 : 0)
                .putExtra("body", upload.state == UploadInfoModel.State.SUCCEEDED ? upload.remotePath : String.valueOf(upload.error));
        SmsApp.appContext.sendBroadcast(intent);
    }

    public boolean isActive(int uploadId) {
        UploadInfoModel upload = uploads.get(uploadId);
        return upload != null && upload.isActive();
    }

    public void complete(int uploadId, String remotePath) {
        UploadInfoModel upload = uploads.get(uploadId);
        if (upload != null) {
            upload.remotePath = remotePath;
            upload.state = UploadInfoModel.State.SUCCEEDED;
            update(upload);
        }
    }
}
