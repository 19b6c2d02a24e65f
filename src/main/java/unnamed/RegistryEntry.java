package unnamed;

/**
 * An entry that EntryRegistry finds by name.
 */
public interface RegistryEntry {
}
