package unnamed;

/**
 * Callback for data of type T; DownloadsCallback adds the update with the changed download. The
 * tree calls nothing on it itself.
 */
public interface DataCallback<T> {
}
