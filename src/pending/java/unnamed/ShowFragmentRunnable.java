package unnamed;

/**
 * Runnable that opens a ChatInputController for the stored text, using the host fragment's
 * activity.
 */
public final class ShowFragmentRunnable implements Runnable {
    public final HostFragment host;
    public final String sendTextServer;

    public ShowFragmentRunnable(HostFragment host, String str) {
        this.host = host;
        this.sendTextServer = str;
    }

    @Override
    public final void run() {
        HostFragment.getHostActivity(this.host).presentFragment(16908290, ChatInputController.newInstance(this.sendTextServer), ChatInputController.tag, ChatInputController.tag, 2130772013, 2130772014, 2130772012, 2130772015);
    }
}
