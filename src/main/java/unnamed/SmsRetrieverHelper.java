/*
 * Manages app-specific SMS verification. It computes a token that incoming SMS can carry to reach
 * this app, and it starts the SMS Retriever client. The token is cached in a static field. The
 * started flag records whether a start was attempted without an exception. The flag is read and
 * written only under the shared lock.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.SmsManager;

import com.pelbenix.messenger.util.SmsReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class SmsRetrieverHelper {

    /**
     * Replaced by each successful computation. It keeps its previous value when no hash can be
     * computed.
     */
    public static String smsToken = "";
    /**
     * Guarded by lock. Every read and write in this class happens inside synchronized(lock).
     */
    public static boolean started = false;
    public static final Object lock = new Object();


    public static boolean isStarted() {
        synchronized (lock) {
            return started;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static String computeAppSmsToken(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent receiveIntent = PendingIntent.getBroadcast(context, 2020,
                    new Intent(context, SmsReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            SmsManager smsManager = SmsManager.getDefault();
            smsToken = smsManager.createAppSpecificSmsToken(receiveIntent);
            return smsToken;
        } else {
            List<String> appCodes = new ArrayList<>();
            try {
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                Signature[] signatures;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                } else {
                    signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                }
                // One hash is computed per signature, and null hashes are skipped. Only the first
                // hash becomes the token.
                for (Signature signature : signatures) {
                    String hash = LayoutHelper.computeHash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appCodes.add(String.format("%s", hash));
                    }
                }
            } catch (PackageManager.NameNotFoundException ignore) {

            }

            if (appCodes.size() > 0)
                smsToken = appCodes.get(0);

            return smsToken;
        }
    }

    /**
     * This only clears the flag. It makes no call to the retriever client.
     */
    public static void stop() {
        synchronized (lock) {
            started = false;
        }
    }

    public static void start(Context context) {
        // The flag is set before the call and cleared again if the client call throws.
        synchronized (lock) {
            started = true;
            try {
                // The success listener does nothing. The failure listener is a shared logging
                // instance.
                SmsRetrieverClient client = SmsRetriever.getClient(context);
                Task<Void> task = client.startSmsRetriever();
                task.addOnSuccessListener(EmptySuccessListener.INSTANCE);
                task.addOnFailureListener(FailureLogger.INSTANCE);
            } catch (Throwable e) {
                started = false;
                e.toString();
            }
        }
    }
}
