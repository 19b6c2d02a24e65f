package unnamed;

/**
 * Marker for the keys of the image caches; KeyStub implements it without members.
 */
public interface CacheKey {
}
