/*
 * On click, stops the contact picker fragment's media player, then closes the fragment, so
 * playback stops before the close.
 */
package unnamed;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ContactPickerFragment fragment;

    public ToolbarClickListener(ContactPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mediaPlayer.getPlayer().stop();
        fragment.closeFragment();
    }
}
