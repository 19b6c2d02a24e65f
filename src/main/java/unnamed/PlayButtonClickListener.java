/*
 * Toggles audio playback for one list row. Every click stops the shared player first; then the
 * same row is deselected, or the clicked row's file is loaded and played. Both the old and the new
 * row are redrawn.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;

/** Plays the row's audio file (its _data path), or stops it when that row is already playing. */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final ContactPickerFragment.ContactAdapter adapter;
    public final int position;
    public final ContactPickerFragment.ContactAdapter.ContactViewHolder holder;

    public PlayButtonClickListener(ContactPickerFragment.ContactAdapter adapter, int position, ContactPickerFragment.ContactAdapter.ContactViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ContactPickerFragment fragment = adapter.fragment();
        SimpleExoPlayer player = fragment.mediaPlayer.getPlayer();
        // Read before selectedPosition changes, so the old row can still be redrawn afterwards.
        int previous = adapter.selectedPosition;
        player.stop();
        if (previous == position) {
            adapter.selectedPosition = -1;
        } else {
            adapter.selectedPosition = position;
            // The entry's checksum field is used as the file path here.
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(fragment.users.get(position).checksum))));
            player.prepare();
            player.play();
        }
        // A value of -1 means no row was selected, so there is no old row to redraw.
        if (previous > -1) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(position);
    }
}
