package unnamed;

/**
 * Recreates the host activity after the app font changed, so every view picks up the new font.
 */
public final class FontChangedRunnable implements Runnable {
    public final HostActivity host;

    public FontChangedRunnable(HostActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.activity != null) {
            host.activity.restartActivity();
        }
    }
}
