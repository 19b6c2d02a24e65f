/*
 * Runnable that hands download results to a DownloadManagerHost, with kind choosing the branch.
 * Kind 0 turns the payload list of pairs into a new list of pairs and passes it to the host's
 * downloadsCallback. Kind 1 passes the payload as a DownloadEvent to the host's eventHandler. Any
 * other kind throws NullPointerException, since throw null raises one.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.List;

public final class DownloadListRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DownloadListRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Iterable<PairValue> list2;
                DownloadManagerHost downloadManagerHost = (DownloadManagerHost) this.target;
                DownloadResultCallback resultCallback = downloadManagerHost.downloadsCallback;
                // With no callback registered, the list is not converted at all and nothing is
                // delivered.
                if (resultCallback == null) {
                    return;
                }
                List downloadOfferQueue = (List) this.payload;
                List mutableList = new ArrayList<>(ArgumentChecks.collectionSizeOrDefault(downloadOfferQueue, 10));
                list2 = downloadOfferQueue;
                for (PairValue pair : list2) {
                    // Each pair keeps its second value; the Download is replaced by its
                    // request.
                    mutableList.add(new PairValue(FetchUtils.toRequest((Download) pair.first), pair.second));
                }
                resultCallback.onResult(mutableList);
                return;
            }
            case 1: {
                ((DownloadManagerHost) this.target).eventHandler.onResult((DownloadEvent) this.payload);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
