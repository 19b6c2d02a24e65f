/*
 * Implements TaskListener with fixed answers. startDownload always throws an IOException naming
 * the request URL, hasFileNamed and removeRequest return false, getStatusCode returns null, and
 * both mode queries return the single concurrency chosen at construction.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

/**
 * The file-server downloader of the engine: the app serves no files to peers, so every request
 * fails and nothing is held open.
 */
public final class EmptyTaskListener implements TaskListener {
    public final Downloader.DownloadConcurrency concurrency;
    public final long timeout;

    public EmptyTaskListener(Downloader.DownloadConcurrency concurrency, long timeout, int defaults) {
        // A null concurrency falls back to SEQUENTIAL, so the mode queries never return null.
        this.concurrency = concurrency != null ? concurrency : Downloader.DownloadConcurrency.SEQUENTIAL;
        // Bit 2 of defaults replaces the given timeout with 20000: defaults 3 gives 20000, while
        // defaults 1 keeps the timeout passed in.
        this.timeout = (defaults & 2) != 0 ? 20000L : timeout;
    }

    @Override
    public Downloader.DownloadResponse startDownload(Downloader.DownloadRequest networkRequest, DownloadOptions options) throws IOException {
        throw new IOException("No file server for " + networkRequest.getUrl());
    }

    @Override
    public void closeResponse(Downloader.DownloadResponse response) {
    }

    @Override
    public boolean hasFileNamed(Downloader.DownloadRequest networkRequest, String path) {
        return false;
    }

    @Override
    public Set<Downloader.DownloadConcurrency> getSupportedModes(Downloader.DownloadRequest networkRequest) {
        return Collections.singleton(concurrency);
    }

    @Override
    public Downloader.DownloadConcurrency resolveMode(Downloader.DownloadRequest networkRequest, Set<? extends Downloader.DownloadConcurrency> modes) {
        // Ignores the offered modes, even when they do not include this one.
        return concurrency;
    }

    @Override
    public boolean removeRequest(Downloader.DownloadRequest request) {
        return false;
    }

    @Override
    public Integer getStatusCode(Downloader.DownloadRequest request, long fileSize) {
        return null;
    }

    @Override
    public int getStatus(Downloader.DownloadRequest request) {
        return 8192;
    }

    @Override
    public void close() {
    }
}
