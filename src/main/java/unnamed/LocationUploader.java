/*
 * When this callback succeeds and the account's isTypingEnabled setting is on, posts the location
 * helper's current latitude and longitude to the setLocation endpoint through ApiClient. Errors
 * reported to this callback are ignored, and nothing is done with the upload's own result.
 */
package unnamed;

import java.util.HashMap;

public class LocationUploader implements ResponseCallback {
    public final LocationHelper source;

    public LocationUploader(LocationHelper source) {

        this.source = source;
    }

    @Override
    public void onError(int code, String result) {

    }

    @Override
    public void onSuccess(String requestFor) {

        // When the account's isTypingEnabled flag is false, nothing is sent.
        if (AccountSettings.getInstance(source.account).isTypingEnabled()) {

            // The URL is ApiConfig.baseUrl followed by the endpoint path.
            String path = StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/user/setLocation.json");

            // The location is sent only when one is available.
            if (source.location != null) {

                // Coordinates go as parameters "lat" and "long" built with String.valueOf, so a
                // latitude of 48.85 is sent as "48.85".
                HashMap<String, String> lLocation = new HashMap<>();
                lLocation.put("lat", String.valueOf(source.location.getLatitude()));
                lLocation.put("long", String.valueOf(source.location.getLongitude()));

                source.location.getLatitude();
                source.location.getLongitude();

                // The request uses the helper's account, and its callback reports neither failure
                // nor success anywhere.
                new ApiClient(source.account).sendRequest(path, 1, lLocation, new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(ApiResult response) {
                        if (response.exception != null) {
                            if (response.exception.getMessage() != null) {
                                response.exception.getMessage();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult response) {
                    }
                });
            }
        }

    }
}
