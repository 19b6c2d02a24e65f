package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** Posted for each part of an edited text as it goes out: the input that held it is emptied (the edit itself goes through MessageController.updateMessage, not as a new message). */
public final class PostTextTask implements Runnable {
    public final ComposeFragment fragment;
    public final String text;

    public PostTextTask(ComposeFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.clearInput();
    }
}
