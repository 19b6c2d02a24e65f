package unnamed;

/**
 * Event: an account setting was switched on or off.
 */
public class SettingToggledEvent {
    public final boolean enabled;
    public final boolean fromServer;

    public SettingToggledEvent(boolean enabled, boolean fromServer) {
        this.enabled = enabled;
        this.fromServer = fromServer;
    }
}
