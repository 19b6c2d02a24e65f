package unnamed;

/**
 * Runnable that does nothing; the fragment argument is ignored.
 */
public class NoOpRunnable implements Runnable {
    public NoOpRunnable(MediaPreviewFragment mediaPreviewFragment) {
    }

    @Override
    public void run() {
    }

}
