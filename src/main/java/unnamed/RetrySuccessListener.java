package unnamed;

import android.util.Log;

import com.android.volley.Response;

/**
 * A fetched tracker URL of RetryRequestClickListener: its answer is only logged.
 */
public final class RetrySuccessListener implements Response.Listener<String> {
    public final String url;

    public RetrySuccessListener(String url) {
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RetryRequest", url + " -> " + response);
    }
}
