package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * API 23 access to the platform fingerprint service.
 */
public final class p4 {

    public static FingerprintManager getFingerprintManager(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }
}
