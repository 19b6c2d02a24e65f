/*
 * Abstract SyncValue whose getEntries returns an empty, immutable list for any transfer.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public abstract class NoOpProvider implements SyncValue {

    @Override
    public Collection<SyncEntry> getEntries(Transfer transfer) {
        return Collections.emptyList();
    }

}
