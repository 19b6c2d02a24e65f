/*
 * Runs each download as a blocking OkHttp call and wraps the response's code, length, type, ETag,
 * headers and body stream in a DownloadResponse. The OkHttp Response behind each result stays in
 * the connections map until closeResponse removes and closes it, or until close closes every one
 * still open. The concurrency given at construction decides which modes are offered and picked.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads over OkHttp; each open response is kept until closeResponse or close.
 */
public class OkHttpDownloader implements Downloader<OkHttpClient, Request> {
    public final OkHttpClient client;
    public final Downloader.DownloadConcurrency concurrency;
    /**
     * Open responses, keyed by the result handed out; the map is concurrent, so downloads may
     * start and close on different threads.
     */
    private final Map<Downloader.DownloadResponse, Response> connections = new ConcurrentHashMap<>();

    public OkHttpDownloader(OkHttpClient client, Downloader.DownloadConcurrency concurrency) {
        // A null client falls back to a default OkHttpClient.
        this.client = client != null ? client : new OkHttpClient();
        this.concurrency = concurrency;
    }

    @Override
    public Downloader.DownloadResponse startDownload(Downloader.DownloadRequest networkRequest, DownloadOptions options) throws IOException {
        Request.Builder builder = new Request.Builder().url(networkRequest.getUrl());
        for (Map.Entry<String, String> header : networkRequest.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // execute blocks this thread and throws IOException when the call fails; the body is left
        // open for the caller to read.
        Response response = client.newCall(builder.build()).execute();
        // -1 when there is no body; OkHttp also reports -1 when the length is unknown.
        long contentLength = response.body() != null ? response.body().contentLength() : -1L;
        String contentType = response.header("Content-Type", "");
        String etag = response.header("ETag", "");
        // Resumable if the server already answered 206 Partial Content or advertises
        // Accept-Ranges: bytes.
        boolean resumable = response.code() == 206 || "bytes".equalsIgnoreCase(response.header("Accept-Ranges"));
        Map<String, List<String>> headers = response.headers().toMultimap();
        Downloader.DownloadResponse result = new Downloader.DownloadResponse(response.code(), response.isSuccessful(), contentLength,
                response.body() != null ? response.body().byteStream() : null, networkRequest, contentType, headers, resumable, etag);
        // Kept so that closeResponse can release the connection once the stream is read.
        connections.put(result, response);
        return result;
    }

    @Override
    public void closeResponse(Downloader.DownloadResponse response) {
        Response connection = connections.remove(response);
        if (connection != null) {
            connection.close();
        }
    }

    @Override
    public boolean hasFileNamed(Downloader.DownloadRequest networkRequest, String path) {
        return false;
    }

    @Override
    public Set<Downloader.DownloadConcurrency> getSupportedModes(Downloader.DownloadRequest networkRequest) {
        // A SEQUENTIAL configuration offers only SEQUENTIAL; any other offers both SEQUENTIAL and
        // PARALLEL.
        return concurrency == Downloader.DownloadConcurrency.SEQUENTIAL
                ? Collections.singleton(concurrency)
                : EnumSet.of(Downloader.DownloadConcurrency.SEQUENTIAL, Downloader.DownloadConcurrency.PARALLEL);
    }

    @Override
    public Downloader.DownloadConcurrency resolveMode(Downloader.DownloadRequest networkRequest, Set<? extends Downloader.DownloadConcurrency> modes) {
        // Falls back to SEQUENTIAL when the configured mode is not among those offered.
        return modes.contains(concurrency) ? concurrency : Downloader.DownloadConcurrency.SEQUENTIAL;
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
        for (Response response : connections.values()) {
            response.close();
        }
        connections.clear();
    }
}
