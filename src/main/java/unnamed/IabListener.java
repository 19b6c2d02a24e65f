/*
 * A single-method callback that is handed an Intent to process.
 */
package unnamed;

import android.content.Intent;

public interface IabListener {
    void onReceive(Intent intent);
}
