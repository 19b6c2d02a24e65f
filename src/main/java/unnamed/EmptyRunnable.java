/*
 * Runnable whose run method does nothing.
 */
package unnamed;

public class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
