package unnamed;

import java.util.List;

/**
 * Passes the first item of a non-empty list to onSuccess, or REQUEST_DOES_NOT_EXIST to onFailure
 * when the list is empty.
 */
public final class FirstItemResultCallback<R> implements DownloadResultCallback<List<R>> {
    public final DownloadResultCallback onSuccess;
    public final DownloadResultCallback onFailure;

    public FirstItemResultCallback(DownloadResultCallback onSuccess, DownloadResultCallback onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onResult(List<R> list) {
        // A null list throws NullPointerException here.
        if (!list.isEmpty()) {
            DownloadResultCallback onSuccess = this.onSuccess;
            if (onSuccess != null)
                onSuccess.onResult(CollectionUtilsKt.firstItem(list));
        } else {
            DownloadResultCallback onFailure = this.onFailure;
            if (onFailure != null)
                onFailure.onResult(DownloadEvent.REQUEST_DOES_NOT_EXIST);
        }
    }
}
