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
        fragment.closeFragment();
    }
}
