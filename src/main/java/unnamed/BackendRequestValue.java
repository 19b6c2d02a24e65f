/*
 * Holds a batch of transport events plus optional extra bytes, with equality, hashing and text
 * form built from both fields. Equality accepts any BackendRequest, so an instance can equal
 * another implementation that holds the same events and extras.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;

import java.util.Arrays;

public final class BackendRequestValue extends BackendRequest {
    public final Iterable<EventInternal> events;
    @Nullable public final byte[] extras;

    public BackendRequestValue(Iterable<EventInternal> events, @Nullable byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<EventInternal> getEvents() {
        return events;
    }

    @Override
    @Nullable
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendRequest) {
            BackendRequest that = (BackendRequest) o;
            // Extras are compared by content with Arrays.equals, so two distinct arrays with the
            // same bytes match, and two null extras also match.
            return events.equals(that.getEvents())
                    && Arrays.equals(extras, that instanceof BackendRequestValue ? ((BackendRequestValue) that).extras : that.getExtras());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiply-then-xor mixing with the odd constant 1000003 combines the events hash with the
        // content hash of extras; Arrays.hashCode gives 0 for null extras.
        h *= 1000003;
        h ^= events.hashCode();
        h *= 1000003;
        h ^= Arrays.hashCode(extras);
        return h;
    }

    @Override
    public String toString() {
        return "BackendRequest{"
                + "events=" + events
                + ", extras=" + Arrays.toString(extras)
                + "}";
    }
}
