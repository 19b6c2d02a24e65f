package unnamed;

import android.view.View;

public final class ShowHideRunnable implements Runnable {
    public final PublicSearchFragment host;
    public final boolean show;

    @Override
    public final void run() {
        PublicSearchFragment chatSearchFragment2 = this.host;
        boolean show = this.show;
        SearchListBinding searchListBinding = chatSearchFragment2.binding;
        // If either view is absent from the binding, nothing changes.
        if (searchListBinding.progress != null && searchListBinding.recyclerView != null) {
            // Exactly one of the two views ends up visible: progress while showing, the list
            // otherwise.
            if (show) {
                chatSearchFragment2.binding.progress.setVisibility(View.VISIBLE);
                chatSearchFragment2.binding.recyclerView.setVisibility(View.GONE);
                return;
            }
            chatSearchFragment2.binding.progress.setVisibility(View.GONE);
            chatSearchFragment2.binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public ShowHideRunnable(PublicSearchFragment chatSearchFragment2, boolean show) {
        this.host = chatSearchFragment2;
        this.show = show;
    }
}
