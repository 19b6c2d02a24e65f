/*
 * An empty event class that carries no data; only its type is used as the signal.
 */
package unnamed;

public class MasksDownloadedEvent {
}
