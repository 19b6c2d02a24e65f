/*
 * Handles the response to a VAST ad request. For a 200 response with a body, it parses a video
 * URL, queues a download of that video to a cache path for the ad, and sets the ad's vastVideo
 * from the same body and path. Other codes, empty bodies and request failures change nothing, and
 * exceptions go to AppUtils.logException.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.DownloadManager;

/**
 * Callback for handling VAST responses.
 */
public final class VastRequestCallback implements ApiClient.ResponseCallback {
    public final VastAd ad;

    public VastRequestCallback(VastAd ad) {
        this.ad = ad;
    }

    @Override
    public void onFailure(ApiResult message) {
        String TAG = this.ad.tag;
        StringHelpers.newBuilderString("Request Failed").append(ad.id).append(message).toString();
    }

    @Override
    public void onSuccess(ApiResult message) {
        try {
            // Only status 200 counts; any other code, including other 2xx codes, falls to the else
            // branch.
            boolean isSucceeded = message.code == 200;
            if (isSucceeded) {
                String responseBody = message.message;
                boolean isNotEmpty = !(responseBody == null || responseBody.length() == 0);
                if (isNotEmpty) {
                    // The cache path is built from the ad id and video name; for example, id 7
                    // with videoName intro gives the cache directory followed by /vast7/intro.mp4.
                    String adPath = SmsApp.appContext.getCacheDir().getAbsolutePath() + "/vast" + this.ad.id + "/" + this.ad.videoName + ".mp4";
                    VastAd ad = this.ad;
                    String str2 = message.message;
                    String videoUrl = ad.parse(str2, ((VastAd.ParseMode) null).GET_VIDEO_URL, null);
                    DownloadManager downloadManager = DownloadManager.placeholder;
                    DownloadManager manager = DownloadManager.getInstance();
                    DownloadManager.Builder builder = new DownloadManager.Builder(this.ad.id, videoUrl, adPath);
                    builder.request.identifier = 4L;
                    manager.updateDownload(builder);
                    VastAd ad2 = this.ad;
                    String str3 = message.message;
                    // Parsed after the download is queued, and given the same local path that the
                    // download writes to.
                    ad2.vastVideo = ad2.parse(str3, ((VastAd.ParseMode) null).VAST_VIDEO, adPath);
                } else {
                    String TAG2 = this.ad.tag;
                }
            } else {
                String TAG3 = this.ad.tag;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
