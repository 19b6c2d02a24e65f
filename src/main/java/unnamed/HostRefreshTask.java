/*
 * Runnable that makes the theme picker's host activity rebuild its content, passing false for both
 * initContent flags.
 */
package unnamed;

public final class HostRefreshTask implements Runnable {
    public final ThemePickerFragment owner;

    public HostRefreshTask(ThemePickerFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void run() {
        this.owner.activity.initContent(false, false);
    }
}
