package unnamed;

/**
 * Rebuilds the preview's pages so an edited image is shown again.
 */
public final class PreviewRefreshTask implements Runnable {
    public final MediaPreviewFragment fragment;

    public PreviewRefreshTask(MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null) {
            fragment.updateAdapter();
        }
    }
}
