package unnamed;

/**
 * Reply of the app-versions check: the parser stores the check and may post the update event;
 * the presenter then shows the banner when the version is newer.
 */
public final class VersionCheckCallback implements ApiClient.ResponseCallback {
    public final UpdatePresenter presenter;

    public VersionCheckCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResultHolder2 result) {
        int code = ApiResponseParser.handleVersionCheck(result.message);
        if (code > 0) {
            presenter.saveLastVersionCode(code);
        }
    }

    @Override
    public void onFailure(ResultHolder2 result) {
    }
}
