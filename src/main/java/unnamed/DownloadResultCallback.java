package unnamed;

/**
 * Single-method callback receiving one result of type R.
 */
@FunctionalInterface
public interface DownloadResultCallback<R> {

    void onResult(R result);
}
