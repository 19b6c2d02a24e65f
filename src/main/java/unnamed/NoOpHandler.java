/*
 * Static handler that accepts a message callback and an API result and does nothing with either.
 */
package unnamed;

public final class NoOpHandler {
    public static void handle(
            MessageController.MessageCallback callback, ApiResult result) {
    }
}
