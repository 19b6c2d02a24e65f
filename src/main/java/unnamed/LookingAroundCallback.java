package unnamed;

/** Server answer to a looking-around switch: success reloads the nearby list, failure ends the refresh and shows the stored setting again. */
public final class LookingAroundCallback implements ApiClient.ResponseCallback {
    public final NearbyUsersFragment fragment;

    public LookingAroundCallback(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try { // the status the server now holds is the one the switch shows and the list needs
            AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
            settings.settings.setTypingEnabled("enable".equals(new org.json.JSONObject(result.message).getJSONObject("data").getString("status")));
            settings.save();
        } catch (org.json.JSONException ignored) {
        }
        AppUtils.runOnUiThread(() -> {
            if (fragment.getView() != null) {
                fragment.refreshNearby();
            }
        }, 0);
    }

    @Override
    public void onFailure(ApiResult result) {
        AppUtils.runOnUiThread(() -> {
            if (fragment.getView() != null) {
                fragment.stopRefreshing();
                fragment.syncSwitchState();
            }
        }, 0);
    }
}
