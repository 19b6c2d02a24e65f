package unnamed;

import android.view.View;

public final class LoadStartTask implements Runnable {
    public final ChatSearchFragment2 fragment;

    public LoadStartTask(ChatSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.contentLayout.setVisibility(View.GONE);
            fragment.binding.progress.setVisibility(View.VISIBLE);
        }
    }
}
