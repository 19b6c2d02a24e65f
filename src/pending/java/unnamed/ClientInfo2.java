/*
 * Holds a fixed platform and provider pair as a value object whose equality and hash depend only
 * on those two fields. Equality is checked through the other object's getters, so it can match any
 * PushTokenInfo.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ClientInfo2 extends PushTokenInfo {
    public final PushTokenInfo.Platform clientType;
    public final ln2 androidClientInfo;

    /**
     * The third argument is ignored.
     */
    public ClientInfo2(Platform clientType, ln2 androidClientInfo, pn2$a p0) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    @Nullable
    public ln2 getProvider() {
        return this.androidClientInfo;
    }

    @Override
    @Nullable
    public PushTokenInfo.Platform getPlatform() {
        return clientType;
    }

    /**
     * Equal to any PushTokenInfo with the same platform and provider, with two nulls counted as
     * equal; the subclass does not matter.
     */
    @Override
    public boolean equals(Object other) {
        boolean b;
        if (other == this) {
            b = true;
        } else {
            if (other instanceof PushTokenInfo) {
                PushTokenInfo o = (PushTokenInfo) other;
                Platform p1 = this.clientType;
                boolean b1 = true;
                if (p1 == null) {
                    b1 = o.getPlatform() == null;
                } else {
                    // The other side is read through getPlatform rather than a field, so a
                    // subclass is judged by what its getter returns.
                    b1 = p1.equals(o.getPlatform());

                }
                if (b1) {
                    ln2 e1 = this.androidClientInfo;
                    if (e1 == null) {
                        return o.getProvider() == null;
                    } else {
                        return e1.equals(o.getProvider());
                    }
                }
            }

            // Reached when other is not a PushTokenInfo or the platforms differ.
            return false;
        }
        return b;
    }

    @Override
    public int hashCode() {
        Platform p0 = this.clientType;
        int i0 = 0;
        // XORing with the constant before multiplying keeps a null platform, which hashes to 0,
        // from giving a zero term. The multiply may overflow int, which only wraps.
        int i = (p0 == null ? 0 : p0.hashCode()) ^ 0xF4243;
        i *= 0xF4243;
        ln2 e0 = this.androidClientInfo;
        if (e0 != null) {
            i0 = e0.hashCode();
        }

        // A null provider contributes 0, leaving the platform term unchanged.
        return i ^ i0;
    }

    @Override
    public String toString() {
        return StringHelpers.newBuilderString("ClientInfo{clientType=").append(this.clientType).append(", androidClientInfo=").append(this.androidClientInfo).append("}").toString();
    }
}
