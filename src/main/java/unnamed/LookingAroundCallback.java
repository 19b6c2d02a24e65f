package unnamed;

/** Server answer to a looking-around switch: success reloads the nearby list, failure ends the refresh and shows the stored setting again. */
public final class LookingAroundCallback implements ApiClient.ResponseCallback {
    public final NearbyUsersFragment fragment;

    public LookingAroundCallback(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResultHolder2 result) {
        AppUtils.runOnUiThread(() -> {
            if (fragment.getView() != null) {
                fragment.refreshNearby();
            }
        }, 0);
    }

    @Override
    public void onFailure(ResultHolder2 result) {
        AppUtils.runOnUiThread(() -> {
            if (fragment.getView() != null) {
                fragment.stopRefreshing();
                fragment.syncSwitchState();
            }
        }, 0);
    }
}
