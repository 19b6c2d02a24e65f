package unnamed;

public final class ConfigFragmentListener implements ConfigFragment.PasswordCallback {
    public final MainSettingsFragment host;
    public final ConfigFragment fragment;

    public ConfigFragmentListener(MainSettingsFragment host, ConfigFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean createPass, boolean success) {
        // a new passcode turns the app lock on; cancelling its creation leaves it off
        if (createPass) AccountSettings.setGlobalNotify(success);
        fragment.closeFragment();
    }
}
