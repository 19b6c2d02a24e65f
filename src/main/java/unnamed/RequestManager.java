/*
 * Download-control interface over fetch2 requests. Each method returns the manager so calls can be
 * chained, and enqueue and the download queries report back through DownloadResultCallback.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.util.List;

public interface RequestManager {

    RequestManager delete(int id);
    RequestManager resume(int id);
    RequestManager setLogger(FetchRequestOptions options);
    RequestManager retry(int id);
    RequestManager cancel(int id);
    RequestManager remove(int id);
    /**
     * Takes separate callbacks: one receives the enqueued Request on success, the other receives a
     * DownloadEvent on error.
     */
    RequestManager enqueue(Request request, DownloadResultCallback<Request> successCallback, DownloadResultCallback<DownloadEvent> errorCallback);
    RequestManager getDownload(int id, DownloadResultCallback<Download> callback);
    RequestManager getDownloads(DownloadResultCallback<List<Download>> callback);
}
