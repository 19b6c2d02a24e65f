package unnamed;

/**
 * A condition that is never satisfied.
 */
public final class DisabledCondition implements DownloadOptions {

    /**
     * Always returns false, whatever the state.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

}
