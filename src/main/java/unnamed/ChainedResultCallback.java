/*
 * Splits a list result between two callbacks. A non-empty list sends its first item to the success
 * callback. An empty list sends DownloadEvent.REQUEST_DOES_NOT_EXIST to the empty callback.
 */
package unnamed;

import java.util.List;

public final class ChainedResultCallback<R> implements DownloadResultCallback {
    public final DownloadResultCallback successCallback;
    public final DownloadResultCallback emptyCallback;

    @Override
    public void onResult(Object result) {
        // The result must be a List, or the cast throws ClassCastException. When either callback
        // is null, its branch is silently dropped.
        List<Object> chatroomIds = (List<Object>) result;
        if (!chatroomIds.isEmpty()) {
            if (successCallback != null)
                successCallback.onResult(CollectionUtilsKt.firstItem(chatroomIds));
        } else {
            if (emptyCallback != null) {
                emptyCallback.onResult(DownloadEvent.REQUEST_DOES_NOT_EXIST);
            }
        }
    }

    public ChainedResultCallback(DownloadResultCallback success, DownloadResultCallback empty) {
        this.successCallback = success;
        this.emptyCallback = empty;
    }
}
