/*
 * Glide data fetcher that downloads a URL over OkHttp and gives Glide the response body as a
 * stream. loadData builds the request with the URL's headers and enqueues it through Firebase
 * Performance's OkHttp wrapper. The reply arrives through onResponse or onFailure, which report to
 * Glide's callback. cleanup closes the stream and body afterwards, and cancel aborts a call still
 * in flight.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.HttpException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    private static final String TAG = "OkHttpFetcher";
    /**
     * volatile because cancel can run on a different thread from loadData. cancel copies it to a
     * local so the null check and the cancel use the same call.
     */
    public volatile Call call;
    public final Call.Factory callFactory;
    /**
     * Set in loadData and cleared by cleanup. onResponse and onFailure report through it.
     */
    public DataCallback<? super InputStream> callback;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public void loadData(@NonNull final Priority options, @NonNull final DataCallback<? super InputStream> cllback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Every header the GlideUrl carries is copied; addHeader keeps repeated names instead of
        // replacing them.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Assigned before the call is enqueued, so even a very fast reply finds the callback set.
        callback = cllback;
        call = callFactory.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, this);
    }

    @Override
    public void cleanup() {
        try {
            // Any IOException from closing the stream is ignored, so the response body below is
            // still closed.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        Call local = this.call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.isLoggable(TAG, Log.DEBUG);
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept even for an unsuccessful reply, so cleanup can close it.
        responseBody = response.body();
        // Successful means an HTTP status from 200 to 299.
        if (response.isSuccessful()) {
            Preconditions.checkNotNull(responseBody);
            // OkHttp reports -1 when the length is unknown, and that value is passed on unchanged.
            long contentLength = responseBody.contentLength();
            stream = new ProgressStream(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // Any other status, such as 404, reaches Glide as an HttpException carrying the status
            // message and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
        }
    }
}
