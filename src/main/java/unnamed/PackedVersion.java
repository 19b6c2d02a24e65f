package unnamed;

/**
 * A version whose three parts fit in one byte each, so ordering, equality and hashing all use the
 * packed value.
 */
public final class PackedVersion implements Comparable {

    public final int major;

    public final int minor;

    public final int patch;

    public final int packed;

    public PackedVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean inRange = false;
        // Each part must be within 0 to 255, or the constructor throws IllegalArgumentException.
        if (0 <= major && 255 >= major) {
            if (0 <= minor && 255 >= minor) {
                inRange = 0 <= patch && 255 >= patch;
            }
            if (inRange) {
                // Example: 1.4.10 packs to 65536 + 1024 + 10 = 66570.
                this.packed = (major << 16) + (minor << 8) + patch;
                return;
            }
        }
        String message = "Version components are out of range: " + major + '.' + minor + '.' + patch;
        throw new IllegalArgumentException(message.toString());
    }

    public int compareTo(Object other) {
        // Packed values fit in 24 bits, so this subtraction cannot overflow.
        return this.packed - ((PackedVersion) other).packed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Anything that is not a PackedVersion, null included, compares unequal.
            other = other instanceof PackedVersion ? other : null;
            if (other != null) {
                boolean same = false;
                if (this.packed == ((PackedVersion) other).packed) {
                    same = true;
                }
                return same;
            }
            return false;
        }
    }

    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append(this.major).append('.').append(this.minor).append('.').append(this.patch).toString();
    }

    public static final PackedVersion DEFAULT_VERSION = new PackedVersion(1, 4, 10);
}
