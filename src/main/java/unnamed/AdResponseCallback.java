/*
 * Handles the OkHttp reply to an ad request. On a successful response with a body, it parses a
 * JSON ad into an AdData and hands it to a ComposeBannerTask for the compose fragment held by the
 * listener. It then sends a Volley GET for each impression tracker. Every click and impression
 * tracker URL gets a "&gID=" suffix carrying the chatroom id that is current, for the selected
 * account, when the reply is parsed. A network failure, a non-successful reply or a JSONException
 * while parsing produces no banner and no tracker calls.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.pelbenix.messenger.activity.ComposeFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseCallback implements Callback {
    /**
     * Must be a ComposeFragmentHolder at run time, because onResponse casts it to reach the
     * compose fragment.
     */
    public final ComposeHolder listener;

    public AdResponseCallback(ComposeHolder composeHolder) {
        this.listener = composeHolder;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Only null-checks its arguments: a network failure is dropped with no retry and no notice
        // to the listener.
        Preconditions2.checkParameter(call, "call");
        Preconditions2.checkParameter(iOException, "e");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        AdData medadData;
        Preconditions2.checkParameter(call, "call");
        Preconditions2.checkParameter(response, "response");
        // Non-successful responses and null bodies end here with nothing shown.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                ComposeHolder composeHolder = this.listener;
                // OkHttp's body.string() consumes the whole body, so the body can be read only
                // once.
                String string = body.string();
                Preconditions2.checkExpression(string, "it.string()");
                ComposeFragment composeFragment = ((ComposeFragmentHolder) composeHolder).composeFragment;
                ChatroomManager chatroomManager = ChatroomManager.getInstance(AccountSession.getSelectedAccount());
                Preconditions2.checkExpression(chatroomManager, "ChatroomController.getIn\u2026fig.getSelectedAccount())");
                String chatroomParam = "&gID=" + chatroomManager.currentChatroomId;
                medadData = new AdData();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Without an adm key no exception is thrown, so medadData stays an AdData with
                    // null fields and still reaches the banner step.
                    if (jsonObject.has("adm")) {
                        // The adm value is itself a JSON string inside the reply, so it is parsed
                        // a second time.
                        JSONObject adm = new JSONObject(jsonObject.getString("adm"));
                        JSONObject link = adm.getJSONObject("link");
                        medadData.clickUrl = link.getString("url");
                        JSONArray clickTrackers = link.getJSONArray("clicktrackers");
                        String[] clickUrls = new String[clickTrackers.length()];
                        int clickCount = clickTrackers.length();
                        for (int i = 0; i < clickCount; i++) {
                            clickUrls[i] = clickTrackers.getString(i) + chatroomParam;
                            String.valueOf(clickUrls[i]);
                        }
                        medadData.urls = clickUrls;
                        JSONArray impTrackers = adm.getJSONArray("imptrackers");
                        String[] impressionUrls = new String[impTrackers.length()];
                        int impressionCount = impTrackers.length();
                        for (int i = 0; i < impressionCount; i++) {
                            impressionUrls[i] = impTrackers.getString(i) + chatroomParam;
                            String.valueOf(impressionUrls[i]);
                        }
                        medadData.impressionTrackers = impressionUrls;
                        // Assets are optional; without them the title, description and image stay
                        // null.
                        if (adm.has("assets")) {
                            JSONArray assets = adm.getJSONArray("assets");
                            int assetCount = assets.length();
                            // Assets are positional: title, description, image
                            for (int i = 0; i < assetCount; i++) {
                                // Only indexes 0 to 2 set a field; extra entries are ignored, and
                                // fewer than three entries leave the later fields null.
                                if (i == 0) {
                                    medadData.title = assets.getJSONObject(0).getJSONObject("title").getString("text");
                                } else if (i == 1) {
                                    medadData.description = assets.getJSONObject(1).getJSONObject("data").getString("value");
                                } else if (i == 2) {
                                    medadData.imageUrl = assets.getJSONObject(2).getJSONObject("img").getString("url");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or malformed JSON anywhere above lands here, and nulling
                    // medadData drops the partly filled ad entirely.
                    e.printStackTrace();
                    medadData = null;
                }
                if (medadData != null) {
                    try {
                        // The banner is posted, with zero delay, before any tracker request is
                        // made.
                        AppUtils.runDelayed(new ComposeBannerTask(composeFragment, medadData), 0L);
                        // When impressionTrackers is null (no adm key), this loop throws, and the
                        // catch below swallows it after the banner was already posted.
                        for (String trackerUrl : medadData.impressionTrackers) {
                            int accountId = BaseFragment.accountId;
                            // Method 0 is GET in Volley; the success and error listeners each
                            // receive the URL they were built for.
                            Request<String> request = new StringRequest(0, trackerUrl, new TrackerSuccessListener(trackerUrl), new TrackerErrorListener(trackerUrl));
                            request.setShouldRetryServerErrors(true);
                            // Sets a 120000 ms timeout, one retry and a backoff multiplier of 1.0;
                            // with setShouldRetryServerErrors(true), server errors also use that
                            // single retry.
                            request.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0F));
                            VolleyManager.getInstance(accountId).addToRequestQueue(request);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
