package unnamed;

import com.tonyodev.fetch2.Download;

import java.util.List;

/**
 * Worker that returns the fetch client's downloads for the stored requests list.
 */
public final class DownloadsSupplier extends tz3 implements Worker<List<? extends Download>> {
    public final FetchClient fetcher;
    public final List requests;

    @Override
    public Object invoke() {
        return fetcher.fetch.getDownloads(requests);
    }

    public DownloadsSupplier(FetchClient fetcharg, List requestslist) {
        super(0);
        fetcher = fetcharg;
        requests = requestslist;
    }
}
