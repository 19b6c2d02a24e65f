package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Notes that an ad tracker URL could not be reached; the tracker is not sent again.
 */
public final class TrackerErrorListener implements Response.ErrorListener {
    public final String url;

    public TrackerErrorListener(String url) {
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("AdTracker", "failed " + url, error);
    }
}
