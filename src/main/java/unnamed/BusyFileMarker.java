package unnamed;

/**
 * Marks what a BusyFileException is raised for; the exception names no member of it.
 */
public interface BusyFileMarker {
}
