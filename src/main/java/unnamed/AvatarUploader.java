/*
 * Offers two ways to send the same multipart body, and each posts its work to
 * AppExecutors.globalQueue with no delay. upload() reports through an UploadEvent on the event
 * bus, or through a broadcast when the tag starts with "GalleryJob". startUpload() reports instead
 * to the delegate held in uploadRequest, calling it on the UI thread. The tag and upload URL are
 * fixed at construction, and both methods read them.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads an avatar file to the signed upload URL (multipart: key, file) off the main thread and
 * reports an UploadEvent keyed by the tag ("<kind><id>,<account>"): code 2 with the server's body
 * when done, code 1 with the error when failed.
 */
public final class AvatarUploader {
    public final String tag;
    public final String uploadUrl;

    public AvatarUploader(String tag, String uploadUrl) {
        this.tag = tag;
        this.uploadUrl = uploadUrl;
    }

    public void upload(String uploadKey, String filePath) {
        AppExecutors.globalQueue.postDelayed(() -> {
            UploadEvent event = new UploadEvent(tag);
            try {
                File file = new File(filePath.replace("file://", ""));
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("key", uploadKey)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                // Try-with-resources closes the response after its body is read. A missing body is
                // stored as an empty string.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(uploadUrl).post(body).build()).execute()) {
                    event.responseBody = response.body() != null ? response.body().string() : "";
                    // A non-2xx reply still keeps the server's body, but it is marked as failed
                    // with status 1.
                    event.status = response.isSuccessful() ? 2 : 1;
                }
            } catch (Exception e) {
                event.exception = e;
                event.status = 1;
            }
            if (tag.startsWith("GalleryJob")) { // a gallery photo is registered by the upload service's receiver (UploadReceiver)
                SmsApp.appContext.sendBroadcast(new android.content.Intent(net.gotev.uploadservice.UploadService.getActionBroadcast()).setPackage(SmsApp.appContext.getPackageName())
                        .putExtra("id", tag).putExtra("status", event.status == 2 ? "completed" : "error")
                        .putExtra("code", event.status == 2 ? 200 : 0).putExtra("body", event.responseBody));
                // Returning here skips the progress mark and the bus post, so gallery uploads
                // produce only the broadcast.
                return;
            }
            event.progress = 1;
            int comma = tag.lastIndexOf(',');
            // Takes the account id after the last comma, so "UserAvatar7,7" gives 7. A tag without
            // a comma falls back to BaseFragment.accountId.
            int accountId = comma >= 0 ? Integer.parseInt(tag.substring(comma + 1)) : BaseFragment.accountId;
            SmsApp.postEventIfActive(accountId, event);
        }, 0L);
    }
    /**
     * Holds the delegate that startUpload reports to. It must be set through setDelegate before
     * the upload finishes, or the result is dropped.
     */
    public final UploadRequest uploadRequest = new UploadRequest();

    public static String generateUploadId(String kind) {
        // The id begins with kind, so prefix checks such as the "GalleryJob" test in upload still
        // match it.
        return kind + java.util.UUID.randomUUID();
    }

    public void startUpload(String uploadKey, String filePath) {
        AppExecutors.globalQueue.postDelayed(() -> {
            long start = System.currentTimeMillis();
            long length = 0;
            int code = 0;
            byte[] responseBody = new byte[0];
            Exception error = null;
            try {
                File file = new File(filePath.replace("file://", ""));
                // The length is read before sending. The UploadInfo reports it as the bytes
                // uploaded only on success, and as 0 on failure.
                length = file.length();
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("key", uploadKey)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(uploadUrl).post(body).build()).execute()) {
                    code = response.code();
                    responseBody = response.body() != null ? response.body().bytes() : responseBody;
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an error such as "HTTP 404", so the delegate's
                        // onError receives it along with the server's response body.
                        error = new java.io.IOException("HTTP " + code);
                    }
                }
            } catch (Exception e) {
                error = e;
            }
            net.gotev.uploadservice.UploadInfo info = new net.gotev.uploadservice.UploadInfo(tag, start, error == null ? length : 0, length);
            net.gotev.uploadservice.ServerResponse serverResponse = new net.gotev.uploadservice.ServerResponse(code, responseBody);
            // This copy is effectively final, which lets the lambda below capture it.
            Exception failure = error;
            AppUtils.runOnUiThread(() -> {
                // The delegate is read at delivery time on the UI thread, so it picks up a
                // delegate set after startUpload was called.
                net.gotev.uploadservice.UploadStatusDelegate delegate = uploadRequest.delegate;
                if (delegate == null) {
                    return;
                }
                if (failure == null) {
                    delegate.onCompleted(SmsApp.appContext, info, serverResponse);
                } else {
                    delegate.onError(SmsApp.appContext, info, serverResponse, failure);
                }
            });
        }, 0L);
    }

    public static final class UploadRequest {
        private net.gotev.uploadservice.UploadStatusDelegate delegate;

        public UploadRequest setDelegate(net.gotev.uploadservice.UploadStatusDelegate delegate) {
            this.delegate = delegate;
            return this;
        }
    }
}
