/*
 * Handles the result of a runtime permission request by sorting permissions into granted, denied
 * and permanently denied lists and calling whichever optional callbacks were supplied. Requested
 * permissions missing from the result are checked against the app's current permission state.
 * Callbacks fire in a fixed order: a granted callback, onRationale, onResult, the denial
 * callbacks, and finally onFinished.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.core.util.Consumer;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionRequester {
    public final String[] permissions;
    public final Runnable onAllGranted;
    public final Runnable onRationale;
    public final Runnable onDenied;
    public final Runnable onFinished;
    public final Consumer<List<String>> onGrantedList;
    public final Consumer<Pair<List<String>, List<String>>> onResult;
    public final Consumer<List<String>> onDeniedList;

    public PermissionRequester(String[] permissions, Runnable onAllGranted,
                               Runnable onRationale, Runnable onDenied,
                               Runnable onFinished, Consumer<List<String>> onGrantedList,
                               Consumer<Pair<List<String>, List<String>>> onResult,
                               Consumer<List<String>> onDeniedList) {
        this.permissions = permissions;
        this.onAllGranted = onAllGranted;
        // The permission list and every callback passed in are kept as given.
        this.onRationale = onRationale;
        this.onDenied = onDenied;
        this.onFinished = onFinished;
        this.onGrantedList = onGrantedList;
        this.onResult = onResult;
        this.onDeniedList = onDeniedList;
        rationaleShown = new HashMap<>();
    }

    /**
     * Records, per permission, whether its rationale was already shown. It is looked up for every
     * denied permission.
     */
    public final Map<String, Boolean> rationaleShown;

    public final void onRequestPermissionsResult(String[] permissions, int[] grantResults,
                                                 boolean[] shouldShowRationaleDialog) {
        // The null checks run before any sorting, so a null argument fires no callback.
        Preconditions2.checkParameterIsNotNull(permissions, "permissions");
        Preconditions2.checkParameterIsNotNull(grantResults, "grantResults");
        Preconditions2.checkParameterIsNotNull(shouldShowRationaleDialog, "shouldShowRationaleDialog");
        List<String> granted = new ArrayList<>(permissions.length);
        List<String> denied = new ArrayList<>(permissions.length);
        List<String> deniedPermanently = new ArrayList<>(permissions.length);
        int doNotAsk = 0;

        int length = permissions.length;
        for (int i = 0; i < length; ++i) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                boolean hasRationaleAlreadyShownForRequest = rationaleShown.get(permissions[i]);
                // && binds tighter than ||, so a denial counts as permanent only when a denial
                // callback exists, no rationale was shown before, and none would be shown now. For
                // example, a denial with shouldShowRationale false and no prior rationale becomes
                // permanent. Every permanent denial is also added to denied.
                if (onDeniedList == null && onDenied == null || hasRationaleAlreadyShownForRequest || shouldShowRationaleDialog[i]) {
                    denied.add(permissions[i]);
                } else {
                    deniedPermanently.add(permissions[i]);
                    denied.add(permissions[i]);
                    // Counts the permanent denials so that denied.size() - doNotAsk gives the
                    // number of ordinary denials.
                    ++doNotAsk;
                }
            }
        }

        Preconditions2.checkNotNull(this.permissions);
        // This block runs only when the result's length differs from the requested list.
        if (this.permissions.length != permissions.length) {
            // Permissions that were requested but are missing from the result
            List<String> dist = new ArrayList<>();
            for (String s : this.permissions) {
                boolean inNames = false;
                for (String permission : permissions) {
                    if (Preconditions2.areEqual(s, permission)) {
                        inNames = true;
                        break;
                    }
                }
                if (!inNames) {
                    dist.add(s);
                }
            }
            for (int i = 0; i < dist.size(); i++) {
                // Recovered permissions go only to granted or denied, never to deniedPermanently,
                // and are not counted in doNotAsk.
                if (PermissionUtils.Companion.hasPermissions(SmsApp.appContext, dist.get(i))) {
                    granted.add(dist.get(i));
                } else {
                    denied.add(dist.get(i));
                }
            }
        }

        // Only one of these two runs on a call. onAllGranted needs at least one grant and no
        // denials; otherwise onGrantedList receives any grants. For example, 2 granted and 1
        // denied reaches onGrantedList.
        if (onAllGranted != null && (granted.size() > 0) && (denied.size() == 0) && (deniedPermanently.size() == 0)) {
            onAllGranted.run();
        } else if (onGrantedList != null && granted.size() > 0) {
            onGrantedList.accept(granted);
        }

        if (denied.size() > 0) {
            // onRationale runs only if some denial is not permanent. For example, 3 denied with
            // doNotAsk 1 gives 2 > 0, so it runs.
            if ((denied.size() - doNotAsk) > 0) {
                if (onRationale != null)
                    onRationale.run();
            }

            // The pair is (all denied, permanently denied).
            if (onResult != null)
                onResult.accept(new Pair<>(denied, deniedPermanently));
        }

        if (deniedPermanently.size() > 0) {
            if (onDenied != null)
                onDenied.run();
            if (onDeniedList != null)
                onDeniedList.accept(deniedPermanently);
        }

        // onFinished runs last on every call that passes the null checks.
        if (onFinished != null)
            onFinished.run();
    }
}
