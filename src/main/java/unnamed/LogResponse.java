/*
 * Immutable value holding the wait before the next request, with equality, hash and string forms
 * based on that one number.
 */
package unnamed;

public final class LogResponse extends RequestWaitResponse {
    public final long nextRequestWaitMillis;
    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        // Compares through getNextRequestWaitMillis, so any other RequestWaitResponse with the
        // same wait counts as equal.
        if (o instanceof RequestWaitResponse) {
            if (o == this) {
                return true;
            }
            RequestWaitResponse r = (RequestWaitResponse) o;
            if (this.nextRequestWaitMillis == r.getNextRequestWaitMillis()) {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, then XORs with 1000003; e.g. a wait of 5 gives
        // 5 ^ 1000003 = 1000006.
        return (int) (this.nextRequestWaitMillis ^ (this.nextRequestWaitMillis >>> 32)) ^ 1000003;
    }

    @Override
    public String toString() {
        return StringHelpers.appendLongString(StringHelpers.newBuilderString("LogResponse{nextRequestWaitMillis="), this.nextRequestWaitMillis, "}");
    }
}
