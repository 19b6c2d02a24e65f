/*
 * Downloader fixed to DownloadRequest and Object as its type arguments, adding nothing.
 */
package unnamed;

import unnamed.Downloader.DownloadRequest;

public interface TaskListener extends Downloader<DownloadRequest, Object> {
}
