package unnamed;

import org.json.JSONObject;

/**
 * Hands the device config reply to the caller: an envelope code of 200 is a success, any other
 * code or an unreadable body an error.
 */
public final class DeviceConfigResultTask implements Runnable {
    public final ApiClient.ResponseCallback source;
    public final ApiResult response;
    public final ResponseCallback callback;

    public DeviceConfigResultTask(ApiClient.ResponseCallback source, ApiResult response, ResponseCallback callback) {
        this.source = source;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        int code;
        try {
            code = new JSONObject(response.message).optInt("code", response.code);
        } catch (Exception e) {
            code = 500;
        }
        if (code == 200) {
            callback.onSuccess(response.message);
        } else {
            callback.onError(code, response.message);
        }
    }
}
