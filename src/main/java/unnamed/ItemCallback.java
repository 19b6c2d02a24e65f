/*
 * Callback pair reporting success or failure, each with the non-null BasePageable item it
 * concerns.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ItemCallback {

    void onSuccess(@NonNull BasePageable item);

    void onFailure(@NonNull BasePageable item);
}
