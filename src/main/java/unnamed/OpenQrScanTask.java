/*
 * Asks the web view bridge's main activity to request camera permission, passing a bundle that
 * sets QR code scan mode and request code 313.
 */
package unnamed;

import android.os.Bundle;

public final class OpenQrScanTask implements Runnable {
    public final WebViewFragment.JsBridge listener;

    public OpenQrScanTask(WebViewFragment.JsBridge jsBridge) {
        this.listener = jsBridge;
    }

    @Override
    public final void run() {
        WebViewFragment.JsBridge jsBridge = this.listener;
        Bundle bundle = new Bundle();
        bundle.putString("SCAN_MODE", "QR_CODE_MODE");
        bundle.putInt("REQUEST_CODE", 313);
        jsBridge.this$0.mainActivity.requestCameraPermission(bundle);
    }
}
