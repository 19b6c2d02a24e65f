/*
 * Zero-argument Kotlin function object that, when invoked, asks the fetcher's service to remove
 * the given requests and returns the downloads it reports; super(0) records an arity of zero.
 */
package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadsSupplier extends Lambda<List<? extends Download>> implements Function0<List<? extends Download>> {
    public final FetchImpl fetcher;
    public final List requests;

    @Override
    public List<? extends Download> invoke() {
        return fetcher.fetchService.removeDownloads(requests);
    }

    public DownloadsSupplier(FetchImpl fetcharg, List requestslist) {
        super(0);
        fetcher = fetcharg;
        requests = requestslist;
    }
}
