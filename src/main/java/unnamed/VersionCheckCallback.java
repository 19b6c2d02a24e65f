package unnamed;

/**
 * Reads /app_versions.json: the server's version code is kept and the update row shown when it
 * is newer than the installed build.
 */
public final class VersionCheckCallback implements ApiClient.ResponseCallback {
    public final UpdatePresenter presenter;

    public VersionCheckCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResult result) {
        int versionCode = ApiResponseParser.handleVersionCheck(result.message);
        if (versionCode > 0) {
            AppUtils.runOnUiThread(() -> presenter.saveLastVersionCode(versionCode));
        }
    }

    @Override
    public void onFailure(ApiResult result) {
    }
}
