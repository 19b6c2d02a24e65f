/*
 * Answers a phone-add request for the login activity. On success and on failure alike, the phone
 * and its formatted number are saved first. Then handleAddResult receives the reply with a flag
 * telling which case occurred.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class SendAddCallback implements ApiClient.ResponseCallback {
    public final RegisterActivity.LoginActivity activity;
    public final String phone;
    public final String number;

    public SendAddCallback(RegisterActivity.LoginActivity activity, String phone, String number) {
        this.activity = activity;
        this.phone = phone;
        this.number = number;
    }

    /**
     * Writes both values under their preference keys, so they are kept even when the request
     * failed.
     */
    public void savePhone() {
        PrefsManager.getInstance().put("PHONE_NUMBER", phone);
        PrefsManager.getInstance().put("PHONE_FORMATED", number);
    }

    @Override
    public void onSuccess(ApiResult result) {
        savePhone();
        RegisterActivity.LoginActivity.handleAddResult(activity, result, true);
    }

    @Override
    public void onFailure(ApiResult result) {
        savePhone();
        RegisterActivity.LoginActivity.handleAddResult(activity, result, false);
    }
}
