package unnamed;

/** The channel create command's delivery: when it fails, the screen may send again (RequestErrorCallback). */
public class CreateGroupCallback extends RequestErrorCallback {

    public CreateGroupCallback(SettingsFragment fragment) {
        super(fragment);
    }
}
