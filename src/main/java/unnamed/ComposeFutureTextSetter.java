/*
 * Holds a fragment and a string and, when run, writes the string into the fragment's bound edit
 * text. Android views require this to run on the thread that owns that view.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeFutureTextSetter implements Runnable {
    public final ComposeFragment fragment;
    public final String text;

    public ComposeFutureTextSetter(ComposeFragment composeFragment, String text) {
        this.fragment = composeFragment;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.binding.editText.setText(this.text);
    }
}
