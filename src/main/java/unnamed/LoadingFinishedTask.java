package unnamed;

/** After a member page arrived: shows the list instead of the empty view. */
public final class LoadingFinishedTask implements Runnable {
    public final GroupListFragment fragment;

    public LoadingFinishedTask(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.toggleListVisibility(false);
        }
    }
}
