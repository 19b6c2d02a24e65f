/*
 * Persistent job that needs the network and asks the server for a signed gallery upload target,
 * then uploads the local file and records it. A failed or empty reply, or any exception while
 * parsing or uploading, posts an UploadEvent with status -1 and the raw body. On success it builds
 * a MediaItem2 from the request, prefers the server timestamp, uploads with the returned url and
 * key, and registers the item under its upload id.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

public class GallerySignJob extends Job {
    public int accountId;
    public GallerySignRequest request;

    public GallerySignJob(int accountId, GallerySignRequest request) {
        // Priority 1; persist keeps the queued job across process restarts, and requireNetwork
        // holds it until a connection exists.
        super(new Params(1)
                .requireNetwork()
                .persist());
        this.request = request;
        this.accountId = accountId;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        ApiClient apiClient = new ApiClient(accountId);
        // Synchronous call, so it blocks the job thread until the sign reply or a failure arrives.
        ApiResult apiResult = apiClient.requestSync(ApiConfig.baseUrl + "/gallery/sign.json?type=" + request.type, 0, null);
        if (apiResult.exception != null || TextUtils.isEmpty(apiResult.message)) {
            UploadEvent event = new UploadEvent(request.uploadId);
            event.status = - 1;
            event.responseBody = apiResult.message;
            SmsApp.postEventIfActive(accountId,event);
            return;
        }
        // Without an upload id there is nothing to track, so a successful sign ends here without
        // an event.
        if(TextUtils.isEmpty(request.uploadId)){
            return;
        }
        MediaItem2 mediaItem = new MediaItem2();
        mediaItem.uploadId = request.uploadId;
        mediaItem.rowId = request.uploadId;
        mediaItem.userId = AccountSession.getInstance(accountId).getUserId();
        if(!TextUtils.isEmpty(request.path)){
            mediaItem.path = request.path;
        }
        if(!TextUtils.isEmpty(request.type)){
            mediaItem.type = request.type;
        }
        if(!TextUtils.isEmpty(request.caption)){
            mediaItem.caption = request.caption;
        }
        mediaItem.isAvatar = request.isAvatar?"yes":"no";
        // Defaults to now; replaced below when the reply carries a timestamp.
        mediaItem.date = System.currentTimeMillis();
        try {
            JSONObject response = new JSONObject(apiResult.message);
            // When data is missing or null, nothing is uploaded and no event is posted.
            if (response.has("data") && !response.isNull("data")) {

                final JSONObject data = response.getJSONObject("data");
                if (data.has("timestamp") && !data.isNull("timestamp")) {
                    mediaItem.date = data.getLong("timestamp");
                }
                // A missing "file", "url" or "key" throws, and the catch below reports a failed
                // upload (status -1).
                JSONObject file = data.getJSONObject("file");
                final String url = file.getString("url");
                final String key = file.getString("key");
                // The upload starts before the item is registered, and an exception from either
                // one goes to the catch below.
                new AvatarUploader(request.uploadId, url).upload(key, request.path);
                GalleryManager.Companion.getInstance(accountId).uploadGalleryModels.put(request.uploadId,mediaItem);
                SmsApp.getImageLoader().post(new EmptyMarker());
            }
        } catch (Exception e) {
            UploadEvent event = new UploadEvent(request.uploadId);
            event.status = - 1;
            event.responseBody = apiResult.message;
            SmsApp.postEventIfActive(accountId,event);
        }

    }


    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {


    }
}
