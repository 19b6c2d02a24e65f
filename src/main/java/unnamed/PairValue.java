/*
 * Immutable, serializable pair with value equality. Two pairs are equal when each component is
 * equal or both are null. toString prints "(first, second)", and hashCode is 31 times the first
 * hash plus the second, with null counting as zero.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PairValue<A, B> implements Serializable {
    public final A first;
    public final B second;

    public PairValue(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append('(');
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PairValue) {
                PairValue pairValue = (PairValue) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first argument.
                if (Intrinsics.areEqual(this.first, pairValue.first) && Intrinsics.areEqual(this.second, pairValue.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // For example, a first hash of 2 and a second hash of 5 give 2 * 31 + 5 = 67; a null first
        // with a second hash of 5 gives 5.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }
}
