/*
 * Declares a fetch step that can start its next data fetch or be cancelled, plus a nested callback
 * through which fetched data, fetch failures and reschedule requests are reported, each with the
 * DigestKey values and the DataSource involved.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.DataSource;

import androidx.annotation.Nullable;

public interface FetcherGenerator {
    boolean startNext();

    void cancel();

    public interface FetcherCallback {
        void onDataFetcherReady(DigestKey digestKey, @Nullable Object obj, DataFetcher<?> dataFetcher, DataSource dataSource2, DigestKey digestKey2);

        void onDataFetcherFailed(DigestKey digestKey, Exception exc, DataFetcher<?> dataFetcher, DataSource dataSource2);

        void reschedule();
    }
}
