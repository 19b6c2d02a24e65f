/*
 * Turns the JSON body of a category request into ServiceModel objects and posts them as one list
 * on the app event bus.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ServiceModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the services of a loaded category ({data: [service, ...]}) and posts the list.
 */
public final class CategoryResultRunnable implements Runnable {
    public final ApiResult response;
    public final String category;

    public CategoryResultRunnable(ApiResult response, String category) {
        this.response = response;
        this.category = category;
    }

    @Override
    public void run() {
        ArrayList<ServiceModel> services = new ArrayList<>();
        // Any parse failure, from bad JSON or one bad entry, abandons the whole list: nothing is
        // posted, not even entries already parsed.
        try {
            JSONArray data = new JSONObject(response.message).optJSONArray("data");
            // A body without a "data" array, such as {"ok":true}, posts an empty list.
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    services.add(ApiResponseParser.parseService(data.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        SmsApp.postEvent(services);
    }
}
