/*
 * Callbacks for a download's start, finish and each status change.
 */
package unnamed;

public interface DownloadCallback {

    void onStarted();

    void onFinished();

    void onStatusChanged(Object item, String name, int code, String text, long value);
}
