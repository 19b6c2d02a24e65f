package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class PostTextTask implements Runnable {
    public final ComposeFragment fragment;
    public final String text;

    public PostTextTask(ComposeFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.sendText(text);
    }
}
