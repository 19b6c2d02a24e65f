/*
 * Declares the operations of a download backend. It can look up downloads by id, by group or all
 * at once, and enqueue requests, each result paired with an event value. It also removes, resumes,
 * retries and cancels downloads in batches given as id lists. It extends Closeable, so
 * implementations also provide close.
 */
package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.io.Closeable;
import java.util.List;

public interface FetchService extends Closeable {
  List<Download> getDownloadsByIds(List<Integer> list);

  Download getDownload(int i);

  List<Download> getDownloadsByIdsSnapshot(List<Integer> list);

  void init();

  List<Download> getDownloadsByGroup(int group);

  List<Download> getAllDownloads();

  List<PairValue<Download, DownloadEvent>> enqueueRequests(List<? extends Request> list);

  List<Download> removeDownloads(List<Integer> list);

  List<Download> resumeDownloads(List<Integer> list);

  void updateSettings(FetchRequestOptions fetchRequestOptions, boolean enabled, boolean notify);

  boolean setAutoStart(boolean enabled);

  List<Download> retryDownloads(List<Integer> list);

  List<Download> cancelDownloads(List<Integer> list);
}
