/*
 * Runs one upload task for an account from the shared UploadQueue: marks it running, opens the
 * file as a resumable upload, sends it in chunks while the task stays active, and completes it
 * with a file reference built from the final upload URL. Progress is written back to the queue's
 * model through update after each chunk. Any exception marks the task FAILED, and a task missing
 * from the queue is skipped.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadRunnable implements Runnable {
    public final int accountId;
    public final int taskId;

    public UploadRunnable(int accountId, int taskId) {
        this.accountId = accountId;
        this.taskId = taskId;
    }

    /**
     * Returns the last path segment of the upload URL; message uploads wrap it in JSON together with the file name.
     */
    public final String buildFileReference(UploadType type, String uploadUrl, File file) throws JSONException {
        // Takes everything after the last slash, e.g. ".../files/abc123" gives "abc123"; a URL
        // with no slash is returned whole.
        String sid = uploadUrl.substring(uploadUrl.lastIndexOf('/') + 1);
        UploadQueue.registry.getInstance(accountId);
        // Only the five message upload types get the JSON form with SID and the trimmed file name;
        // other types return the bare SID.
        if (type == UploadType.TypeMessageAudios || type == UploadType.TypeMessageFiles
                || type == UploadType.TypeMessageImages || type == UploadType.TypeMessageVideos
                || type == UploadType.TypeMessageVoices) {
            JSONObject json = new JSONObject();
            json.put("SID", sid);
            String name = file.getName();
            json.put("filename", name.trim());
            return json.toString();
        }
        return sid;
    }

    @Override
    public void run() {
        UploadInfoModel it = UploadQueue.registry.getInstance(accountId).uploads.get(taskId);
        if (it != null) {
            try {
                final UploadInfoModel uploadItem = it;

                UploadInfoModel saved = UploadQueue.registry.getInstance(accountId).uploads.get(taskId);
                if (saved != null) {
                    UploadInfoModel it2 = saved;
                    it2.state = UploadInfoModel.State.RUNNING;
                    UploadQueue.registry.getInstance(accountId).update(it2);
                }

                File uploadFile = new File(uploadItem.filePath);
                FileInfo fileInfo = new FileInfo(uploadFile);
                fileInfo.length = uploadItem.totalBytes;
                Context context = SmsApp.appContext;
                InputStream inputStream = context.getContentResolver().openInputStream(Uri.fromFile(uploadFile));
                fileInfo.stream = new MarkableStream(inputStream);
                // Combines path and size, e.g. "/data/a.jpg-2048", so the same path with a
                // different size gets a different key.
                fileInfo.cacheKey = uploadItem.filePath + "-" + uploadItem.totalBytes;
                HashMap<String, String> header = new HashMap<>();
                String name = uploadFile.getName();
                header.put("filename", name);
                // groupId must parse as a long, and a null or non-numeric value throws and ends
                // the task FAILED through the outer catch; only positive ids are sent.
                if (Long.parseLong(uploadItem.groupId) > 0) {
                    header.put("groupid", uploadItem.groupId);
                }
                header.put("type", uploadItem.type.getType());
                fileInfo.attributes = header;

                // get upload manager and create/resume upload
                UploadClient uploadManager = UploadQueue.registry.getInstance(accountId).getClient();
                Uploader uploader = null;
                // Resume is tried first. If the upload is unknown, resuming is disabled, or the
                // server answers 404, a new upload is created; any other HTTP error goes to the
                // outer catch.
                try {
                    // resume upload
                    uploader = uploadManager.resumeUpload(fileInfo);
                } catch (UploadNotFoundException | ResumingNotEnabledException e) {
                    // create upload
                    uploader = uploadManager.createUpload(fileInfo);
                } catch (HttpResponseException httpException) {
                    if (httpException.connection != null && httpException.connection.getResponseCode() == 404) {
                        uploader = uploadManager.createUpload(fileInfo);
                    } else {
                        throw httpException;
                    }
                }

                // The chunk is 1% of the file, clamped to 64 KiB..1 MiB: 10,000,000 bytes gives
                // 100,000, 1,000 gives 65,536, and 500,000,000 gives 1,048,576.
                long chunkSize = uploadItem.totalBytes / 100;
                if (chunkSize < 64*1024) {
                    chunkSize = 64*1024;
                } else if (chunkSize > 1024*1024) {
                    chunkSize = 1024*1024;
                }
                uploader.buffer = new byte[(int)chunkSize];

                // Activity is checked before each chunk, so cancelling stops the loop at the next
                // chunk; a return below 0 also ends it.
                while (UploadQueue.registry.getInstance(accountId).isActive(taskId) && uploader.uploadChunk() > -1) {
                    UploadInfoModel upload = UploadQueue.registry.getInstance(accountId).uploads.get(taskId);
                    if (upload != null) {
                        UploadInfoModel it3 = upload;
                        it3.bytesSent = uploader.offset;
                        // Stores the percent sent, e.g. offset 250 of 1000 gives 25.
                        it3.retryCount = (int) (((((double) uploader.offset) / ((double) it3.totalBytes)) * ((double) 100)));
                        UploadQueue.registry.getInstance(accountId).update(it3);
                    }
                }
                // A task cancelled mid-upload gets neither finish nor completion.
                if (UploadQueue.registry.getInstance(accountId).isActive(taskId)) {
                    uploader.finish();

                    String finalUrl = uploader.uploadUrl.toString();
                    UploadQueue.registry.getInstance(accountId).complete(taskId, buildFileReference(uploadItem.type, finalUrl, uploadFile));
                }
            } catch (Exception e) {
                // Any exception, including a failed parse or stream open, marks the task FAILED
                // and stores the error on it.
                UploadQueue queue = UploadQueue.registry.getInstance(accountId);
                UploadInfoModel failed = queue.uploads.get(taskId);
                if (failed != null) {
                    failed.state = UploadInfoModel.State.FAILED;
                    failed.error = e;
                    queue.update(failed);
                }
            }
        }
    }
}
