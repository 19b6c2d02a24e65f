/*
 * Picks a fingerprint implementation once, when the class loads, based on platform level. On API
 * 23 and above it calls the platform FingerprintManager; below that, its checks return false and
 * authenticate does nothing. The API 23 version turns a CryptoObjectHolder into a platform
 * CryptoObject and wraps the callback in an AuthenticationAdapter. Each FingerprintManager call
 * swallows exceptions, so failures show up as false or as no authentication starting.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.os.CancellationSignal;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintHelper {

    /**
     * Static and non-final, so every caller shares whichever implementation is currently assigned
     * here.
     */
    public static FingerprintImpl impl;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            impl = new Api23FingerprintImpl();
        } else {
            impl = new LegacyFingerprintImpl();
        }
    }

    /**
     * Only one crypto member is used, checked in the order cipher, signature, then mac.
     */
    public static class CryptoObjectHolder {

        public Cipher cipher;
        public Signature signature;
        public Mac mac;
    }

    public static abstract class AuthenticationCallback {
    }

    public interface FingerprintImpl {
        boolean isHardwareDetected2(Context context);

        boolean hasEnrolledFingerprints2(Context context);

        void authenticate(Context context, CryptoObjectHolder cryptoObjectHolder,
                          int flags, CancellationSignal cancel,
                          AuthenticationCallback callback,
                          Handler handler);
    }

    public static class LegacyFingerprintImpl implements FingerprintImpl {

        @Override
        public boolean isHardwareDetected2(Context context) {
            // Below API 23 the platform has no fingerprint API, so both checks report false.
            return false;
        }

        @Override
        public boolean hasEnrolledFingerprints2(Context context) {
            return false;
        }

        @Override
        public void authenticate(Context context, CryptoObjectHolder cryptoObjectHolder,
                                 int flags, CancellationSignal cancel,
                                 AuthenticationCallback callback,
                                 Handler handler) {

            // Do nothing
        }
    }

    public static class Api23FingerprintImpl implements FingerprintImpl {

        @Override
        public boolean isHardwareDetected2(Context context) {
            boolean isDetected = false;
            try {
                FingerprintManager fingerprintManager = p4.getFingerprintManager(context);
                // Any exception, such as a SecurityException without the fingerprint permission or
                // a null manager, leaves the result false.
                isDetected = fingerprintManager.isHardwareDetected();
            } catch (Exception Ex) {
            }
            return isDetected;
        }

        @Override
        public boolean hasEnrolledFingerprints2(Context context) {
            boolean isEnabled = false;
            try {
                FingerprintManager fingerprintManager = p4.getFingerprintManager(context);
                isEnabled = fingerprintManager.hasEnrolledFingerprints();
            } catch (Exception Ex) {
            }
            return isEnabled;
        }

        @Override
        public void authenticate(Context context, CryptoObjectHolder cryptoObjectHolder,
                                 int flags, CancellationSignal cancel,
                                 AuthenticationCallback callback,
                                 Handler handler) {
            FingerprintManager.CryptoObject cryptoObject = null;
            CryptoHolder cryptoHolder = null;
            // Example: a holder with both a cipher and a mac yields a CryptoHolder built from the
            // cipher alone. A null holder or an all-null holder leaves cryptoHolder null.
            if (cryptoObjectHolder != null) {
                if (cryptoObjectHolder.cipher != null) {
                    cryptoHolder = new CryptoHolder(cryptoObjectHolder.cipher);
                } else if (cryptoObjectHolder.signature != null) {
                    cryptoHolder = new CryptoHolder(cryptoObjectHolder.signature);
                } else if (cryptoObjectHolder.mac != null) {
                    cryptoHolder = new CryptoHolder(cryptoObjectHolder.mac);
                }
            }
            // The androidx signal is unwrapped to its framework CancellationSignal so it can be
            // cast for the platform call below. A null cancel passes null through.
            Object cancellationSignalObject = cancel != null ? cancel.getCancellationSignalObject() : null;
            AuthenticationCallbackWrapper callbackWrapper = new AuthenticationCallbackWrapper(callback);
            try {
                FingerprintManager fingerprintManager = p4.getFingerprintManager(context);
                // With no crypto object, cryptoObject stays null, and authentication runs without
                // binding to a key.
                if (cryptoHolder != null) {
                    if (cryptoHolder.cipher != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(cryptoHolder.cipher);
                    } else if (cryptoHolder.signature != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(cryptoHolder.signature);
                    } else if (cryptoHolder.mac != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(cryptoHolder.mac);
                    }
                }
                // If this call throws, the exception is swallowed, and the callback receives no
                // event at all.
                fingerprintManager.authenticate(cryptoObject, (android.os.CancellationSignal) cancellationSignalObject,
                        flags, new AuthenticationAdapter(callbackWrapper), handler);
            } catch (Exception Ex) {
            }
        }
    }
}
