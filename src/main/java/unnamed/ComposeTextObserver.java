/*
 * Lifecycle observer that copies each emitted value into the compose fragment's edit text. The
 * value is cast to String, so a value of any other type throws ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeTextObserver implements Observer {
    public final ComposeFragment fragment;

    public ComposeTextObserver(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override
    public final void onChanged(Object text) {
        fragment.binding.editText.setText((String) text);
    }
}
