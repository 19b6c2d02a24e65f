/*
 * Runnable that rebuilds the owner fragment's activity content, with both initContent flags false.
 */
package unnamed;

public final class ChatRefreshTask implements Runnable {
    public final ThemePickerFragment owner;

    public ChatRefreshTask(ThemePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.initContent(false,false);
    }
}
