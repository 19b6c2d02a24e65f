/*
 * Result callback: onSuccess, or onError with a non-null message.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface StreamStateCallback {
    void onSuccess();

    void onError(@NonNull String message);
}
