package unnamed;

/**
 * The channels events are posted on by name; contact events go on the app's event bus.
 */
public final class EventChannels {
    public static final EventChannel contacts = EventChannel.MAIN;
}
