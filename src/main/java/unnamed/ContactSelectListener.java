package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/** Ties the audio picker opened from the compose screen to that screen. */
public final class ContactSelectListener implements ContactPickerFragment.ContactPickerListener {
    public final ComposeFragment fragment;

    public ContactSelectListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }
}
