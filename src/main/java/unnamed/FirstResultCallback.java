/*
 * Adapts a list-returning download query into a single-item result. A non-empty list yields its
 * first element to the success callback. An empty list yields REQUEST_DOES_NOT_EXIST to the
 * failure callback.
 */
package unnamed;

import java.util.List;

public final class FirstResultCallback<R> implements DownloadResultCallback {

    public final DownloadResultCallback successCallback;
    public final DownloadResultCallback failureCallback;

    public FirstResultCallback(DownloadResultCallback successCallback,
                               DownloadResultCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onResult(Object result) {
        // The incoming result is expected to be a List. Either callback may be null, and the
        // matching branch then does nothing.
        List data = (List) result;
        if (!data.isEmpty()) {
            if (this.successCallback != null) {
                this.successCallback.onResult(CollectionUtilsKt.firstItem(data));
            }
        } else {
            if (this.failureCallback != null) {
                this.failureCallback.onResult(DownloadEvent.REQUEST_DOES_NOT_EXIST);
            }
        }
    }
}
