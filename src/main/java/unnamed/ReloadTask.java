/*
 * Runnable that closes the WebViewFragment it was built with by calling its closeFragment method.
 */
package unnamed;

public final class ReloadTask implements Runnable {
    public final WebViewFragment owner;

    @Override
    public final void run() {
        String tag = WebViewFragment.TAG;
        owner.closeFragment();
    }

    public ReloadTask(WebViewFragment owner) {
        this.owner = owner;
    }
}
