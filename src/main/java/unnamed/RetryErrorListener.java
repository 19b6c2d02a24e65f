package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A tracker URL of RetryRequestClickListener that failed after its retry: only logged.
 */
public final class RetryErrorListener implements Response.ErrorListener {
    public final String url;

    public RetryErrorListener(String url) {
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("RetryRequest", url + " failed", error);
    }
}
