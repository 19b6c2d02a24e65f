/*
 * Holds one process-wide MutableLiveData of SharedState; NONE is always null.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class SharedLiveData {
    public static final MutableLiveData<SharedState> liveData = new MutableLiveData<>();
    public static final SharedLiveData NONE = null;
}
