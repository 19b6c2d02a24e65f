/*
 * Handles the API result for GalleryImagePreviewFragment. On failure it shows the server's message
 * field as a toast when that field is present, then dismisses the fragment's dialog. On success it
 * posts a PlayerReleaseTask to the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsonResponseCallback implements ApiClient.ResponseCallback
{
    public final GalleryImagePreviewFragment owner;
    
    public JsonResponseCallback(final GalleryImagePreviewFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFailure(final ApiResult apiResult) {
        try {
            // A message that is not JSON throws here; the trace is printed and the dialog is still
            // dismissed below.
            final JSONObject jsonObject = new JSONObject(apiResult.message);
            if (jsonObject.has("message") && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                AppUtils.showToast(jsonObject.getString("message"), 0);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        GalleryImagePreviewFragment.dismissDialog(this.owner);
    }
    
    @Override
    public void onSuccess(final ApiResult apiResult) {
        // The task is posted with zero delay, so it runs on the UI thread.
        AppUtils.runOnUIThread(new PlayerReleaseTask(this), 0L);
    }
}
