/*
 * A Runnable that finishes a gallery upload: it finds the pending MediaItem2 by upload id, posts
 * the uploaded file's JSON to the gallery endpoint, saves the returned item and reports the
 * outcome as an UploadEvent. An upload id with no pending item does nothing. Success removes the
 * pending entry and posts a status 2 event at full progress. Failure posts a status 1 event with
 * the response body and keeps the entry, with extraCount set to 1.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.util.UploadReceiver;

import java.util.HashMap;

import net.gotev.uploadservice.UploadInfo;

import org.json.JSONObject;

public final class UploadCompletionTask implements Runnable
{
    public final int accountId;
    public final UploadInfo uploadInfo;
    public final JSONObject fileJson;

    @Override
    public void run() {
        int defaultFlag = UploadReceiver.DEFAULT_FLAG;
        GalleryManager.Companion companion = GalleryManager.Companion;
        final MediaItem2 mediaItem = companion.getInstance(accountId).uploadGalleryModels.get(uploadInfo.getUploadId());
        if (mediaItem != null) {
            // Request parameters: the file JSON as a string, the caption only when it is
            // non-empty, and is_avatar as stored on the item.
            HashMap<String, String> fileParams = new HashMap<>();
            // Fill the request parameters
            fileParams.put("file", fileJson.toString());
            if (!TextUtils.isEmpty(mediaItem.caption)) {
                fileParams.put("caption", mediaItem.caption);
            }
            fileParams.put("is_avatar", mediaItem.isAvatar);

            String url = ApiConfig.baseUrl + "/gallery.json";
            ApiClient apiClient = new ApiClient(accountId);
            ApiResult responseObject = apiClient.fetchSync(
                    url, 1, fileParams);

            // Success needs no exception and a non-empty body; anything else takes the failure
            // branch.
            if (responseObject.exception == null && !TextUtils.isEmpty(responseObject.message)) {
                try {
                    MediaItem2 updatedMediaItem = new MediaItem2();
                    JSONObject jsonResult = new JSONObject(responseObject.message);
                    // Without a data object, nothing is saved and the success event carries a new,
                    // empty MediaItem2.
                    if (jsonResult.has("data") && !jsonResult.isNull("data")) {
                        updatedMediaItem = LayoutHelper.parseGalleryItem(jsonResult.getJSONObject("data"));
                        // An item whose type is image and whose isAvatar is yes, both compared
                        // without case, clears the account database cache before the new item is
                        // saved.
                        if ("image".equalsIgnoreCase(mediaItem.type) &&
                                "yes".equalsIgnoreCase(mediaItem.isAvatar)){
                            ChatDatabase.getDatabase(accountId).clearCache();
                        }
                        // The server's item takes the pending item's path, so the saved row keeps
                        // the local path.
                        updatedMediaItem.path = mediaItem.path;
                        ChatDatabase.getDatabase(accountId).saveMediaItem(updatedMediaItem.toContentValues());
                    }
                    // The removal happens only after parsing and saving succeed; an exception
                    // thrown before this line leaves the entry in the map.
                    companion.getInstance(accountId).uploadGalleryModels.remove(uploadInfo.getUploadId());
                    UploadEvent uploadFileEvent = new UploadEvent(this.uploadInfo.getUploadId());
                    uploadFileEvent.status = 2;
                    uploadFileEvent.mediaItem = updatedMediaItem;
                    uploadFileEvent.progress = 1.0F;
                    SmsApp.postEventIfActive(accountId, uploadFileEvent);

                } catch (Exception ex) {
                    // A parse or save failure is reported the same way as a failed request and
                    // marks the pending item with extraCount 1.
                    UploadEvent e = new UploadEvent(this.uploadInfo.getUploadId());
                    e.status = 1;
                    e.responseBody = responseObject.message;
                    SmsApp.postEventIfActive(accountId, e);
                    mediaItem.extraCount = 1;
                }
            } else {
                UploadEvent e = new UploadEvent(this.uploadInfo.getUploadId());
                e.status = 1;
                e.responseBody = responseObject.message;
                SmsApp.postEventIfActive(accountId, e);
                companion.getInstance(accountId).uploadGalleryModels.get(uploadInfo.getUploadId()).extraCount = 1;
            }
        }
    }

    public UploadCompletionTask(int accountId, UploadInfo uploadInfo, JSONObject fileJson) {
        this.accountId = accountId;
        this.uploadInfo = uploadInfo;
        this.fileJson = fileJson;
    }
}
