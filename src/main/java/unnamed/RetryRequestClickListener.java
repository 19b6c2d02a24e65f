/*
 * After queueing one request per URL on the account's Volley queue, it shows the task's message at
 * once, without waiting for any response. Each URL gets its own success and error listener.
 */
package unnamed;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

/**
 * Sends a GET request for each of the task's URLs when clicked.
 */
public final class RetryRequestClickListener implements View.OnClickListener {
    public final RetryTask task;

    public RetryRequestClickListener(RetryTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        RetryTask task = this.task;
        for (String requestUrl : task.urls) {
            final String url = requestUrl;
            int accountId = BaseFragment.accountId;

            final StringRequest stringRequest =
                    new StringRequest(Request.Method.GET, url,
                            new RetrySuccessListener(url),
                            new RetryErrorListener(url));

            stringRequest.setShouldRetryServerErrors(true);

            // The initial timeout is 120000 ms, with one retry and a multiplier of 1.0. Volley
            // adds the timeout times the multiplier, so the retry waits 240000 ms. Server errors
            // are retried too, because of the setting above.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));

            VolleyManager.getInstance(accountId).addToRequestQueue(stringRequest);
        }
        AppUtils.showMessage(task.message);
    }
}
