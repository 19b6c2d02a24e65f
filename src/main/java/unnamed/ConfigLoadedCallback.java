/*
 * Result handler for a config request on the settings screen: success also shows the row, and both
 * outcomes close the progress dialog.
 */
package unnamed;

public final class ConfigLoadedCallback implements ResponseCallback {
    public final MainSettingsFragment fragment;

    public ConfigLoadedCallback(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        // The sessions row, hidden until the device's config is loaded.
        fragment.binding.rowEight.setVisibility(android.view.View.VISIBLE);
        dismiss();
    }

    @Override
    public void onError(int code, String data) {
        dismiss();
    }

    private void dismiss() {
        // A null or already hidden dialog is skipped, so a late callback does nothing here.
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
