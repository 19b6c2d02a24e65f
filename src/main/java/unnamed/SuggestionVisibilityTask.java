package unnamed;

/**
 * Shows or hides the caption screen's suggestion list on the UI thread, as its adapter asked.
 */
public final class SuggestionVisibilityTask implements Runnable {
    public final MentionSearchFragment fragment;
    public final boolean show;
    public final boolean isReload;

    public SuggestionVisibilityTask(MentionSearchFragment fragment, boolean show, boolean isReload) {
        this.fragment = fragment;
        this.show = show;
        this.isReload = isReload;
    }

    @Override
    public void run() {
        fragment.setRecyclerVisible(show, isReload);
    }
}
