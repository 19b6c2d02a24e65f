/*
 * Gives a static handler that takes an envelope and a result holder and leaves both unchanged.
 */
package unnamed;

public final class EventHandlers {

    // Intentionally does nothing.
    public static void handleEvent(Object envelope, ApiResult resultHolder) {

    }

}
