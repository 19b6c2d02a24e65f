package unnamed;

import java.util.List;

/**
 * Passes the first item of a non-empty list to onSuccess, or REQUEST_DOES_NOT_EXIST to onFailure
 * when the list is empty.
 */
public final class FirstItemResultCallback<R> implements ResultCallback3<List<R>> {
    public final ResultCallback3 onSuccess;
    public final ResultCallback3 onFailure;

    public FirstItemResultCallback(ResultCallback3 onSuccess, ResultCallback3 onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onResult(List<R> list) {
        // A null list throws NullPointerException here.
        if (!list.isEmpty()) {
            ResultCallback3 onSuccess = this.onSuccess;
            if (onSuccess != null)
                onSuccess.onResult(CollectionUtilsKt.firstItem(list));
        } else {
            ResultCallback3 onFailure = this.onFailure;
            if (onFailure != null)
                onFailure.onResult(DownloadEvent.REQUEST_DOES_NOT_EXIST);
        }
    }
}
