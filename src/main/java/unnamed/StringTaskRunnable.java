/*
 * Runnable that shows its stored text through AppUtils.showMessage, passing 0 as the second
 * argument.
 */
package unnamed;

public final class StringTaskRunnable implements Runnable {
    public final String text;

    public StringTaskRunnable(String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        AppUtils.showMessage(this.text, 0);
    }
}
