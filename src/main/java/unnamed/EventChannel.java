package unnamed;

/**
 * Where SmsApp.postEvent(channel, event) delivers: MAIN is the app's event bus, whose subscribers
 * (such as the chat screen) take it on the main thread.
 */
public enum EventChannel {
    MAIN
}
