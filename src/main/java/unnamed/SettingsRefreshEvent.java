package unnamed;

/**
 * Event: screens showing account settings should read them again.
 */
public class SettingsRefreshEvent {
}
