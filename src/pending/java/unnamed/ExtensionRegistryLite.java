/*
 * Holds extension descriptors in a map keyed by an (object, number) pair whose object is compared
 * by identity. The no-argument constructor gives a mutable HashMap, and the boolean constructor an
 * immutable empty map, which is what EMPTY_REGISTRY_LITE uses. a() picks one shared registry on
 * its first call and caches it in a volatile field, so later calls skip the lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistryLite {

    public static volatile ExtensionRegistryLite cachedRegistry;
    public static final ExtensionRegistryLite EMPTY_REGISTRY_LITE = new ExtensionRegistryLite(true);

    public final Map<ObjectIntPair, ProtoMessage.GeneratedExtension<?, ?>> extensionsByNumber;

    /**
     * Construct a new, empty instance.
     */
    public ExtensionRegistryLite() {
        this.extensionsByNumber = new HashMap<>();
    }

    /**
     * Returns the cached registry, loading it through the full registry class
     * when that class is present and falling back to the empty lite registry.
     */
    public static ExtensionRegistryLite a() {
        ExtensionRegistryLite result = cachedRegistry;
        if (result == null)
            synchronized (ExtensionRegistryLite.class) {
                // Checked again under the lock, so concurrent first calls settle on a single
                // instance.
                result = cachedRegistry;
                if (result == null) {
                    Class fullRegistryClass = ProtobufRegistryLoader.extensionRegistryClass;
                    result = null;
                    if (fullRegistryClass != null) {
                        try {
                            // getEmptyRegistry is static, hence the null receiver; if the result
                            // is not an ExtensionRegistryLite, the cast throws and the fallback
                            // applies.
                            result = (ExtensionRegistryLite) fullRegistryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                            // fall back to the empty lite registry below
                        }
                    }
                    if (result == null) {
                        result = EMPTY_REGISTRY_LITE;
                    }
                    cachedRegistry = result;
                }
            }
        return result;
    }

    public ExtensionRegistryLite(boolean empty) {
        // The flag is not read; either value gives an immutable empty map, so a put on this
        // registry throws UnsupportedOperationException.
        this.extensionsByNumber = Collections.emptyMap();
    }


    /**
     * A (Object, int) pair, used to key a hash map.
     */
    public static final class ObjectIntPair {
        public final Object object;
        public final int number;

        public ObjectIntPair(final Object object, final int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public int hashCode() {
            // identityHashCode matches equals, which compares object by reference; for example, an
            // identity hash of 3 with number 7 gives 3*65535+7 = 196612.
            return System.identityHashCode(object) * ((1 << 16) - 1) + number;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            final ObjectIntPair other = (ObjectIntPair) obj;
            // Because object is compared by reference, two equal but distinct descriptors form
            // different keys.
            return object == other.object && number == other.number;
        }
    }
}
