/*
 * Splits a list-valued result between two callbacks: a non-empty list passes its first item, from
 * CollectionUtilsKt.firstItem, to nonEmptyCallback, and an empty list sends
 * DownloadEvent.REQUEST_DOES_NOT_EXIST to emptyCallback.
 */
package unnamed;

import java.util.List;

public final class NonEmptyListCallback<R> implements DownloadResultCallback {

    public final DownloadResultCallback nonEmptyCallback;
    public final DownloadResultCallback emptyCallback;

    @Override
    public void onResult(Object result) {
        // A result that is not a List throws ClassCastException here, and a null result throws
        // NullPointerException at isEmpty.
        List list = (List) result;
        if (!list.isEmpty()) {
            DownloadResultCallback callback = nonEmptyCallback;
            // Either callback may be null, in which case that outcome is dropped.
            if (callback != null) {
                callback.onResult(CollectionUtilsKt.firstItem(list));
            }
        } else {
            DownloadResultCallback callback2 = emptyCallback;
            if (callback2 != null) {
                callback2.onResult(DownloadEvent.REQUEST_DOES_NOT_EXIST);
            }
        }
    }

    public NonEmptyListCallback(DownloadResultCallback nonEmptyCallback, DownloadResultCallback emptyCallback) {
        this.nonEmptyCallback = nonEmptyCallback;
        this.emptyCallback = emptyCallback;
    }
}
