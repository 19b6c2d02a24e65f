/*
 * One shared instance, created eagerly, posts event name strings through SmsApp.getImageLoader();
 * callers pass a constant such as EVENT_EMOJI_APPLE_DOWNLAODED.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Fires named app events on the app's event bus.
 */
public class EventEmitterService {
    public static final String EVENT_EMOJI_APPLE_DOWNLAODED = "EVENT_EMOJI_APPLE_DOWNLAODED";

    private static final EventEmitterService instance = new EventEmitterService();

    public static EventEmitterService getInstance() {
        return instance;
    }

    /**
     * The string itself is the posted event.
     */
    public void fire(String event) {
        SmsApp.getImageLoader().post(event);
    }
}
