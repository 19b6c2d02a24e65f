package unnamed;

/**
 * A value held under a DigestKey in PairedTargetMap's two maps.
 */
public class CacheValue<T> {
}
