package unnamed;

import android.util.Log;

import com.android.volley.Response;

/**
 * Notes that an ad tracker URL was reached; the reply itself carries nothing for the app.
 */
public final class TrackerSuccessListener implements Response.Listener<String> {
    public final String url;

    public TrackerSuccessListener(String url) {
        this.url = url;
    }

    @Override
    public void onResponse(String response) {
        Log.d("AdTracker", "sent " + url);
    }
}
