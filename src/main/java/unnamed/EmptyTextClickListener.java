/*
 * Resets the picker before a rescan: it clears users, hides the empty text, shows the progress
 * bar, then posts an AudioScanRunnable for the fragment on AppExecutors.queue with no delay.
 */
package unnamed;

import android.view.View;

/** A tap on the empty-list text scans the device's audio again. */
public final class EmptyTextClickListener implements View.OnClickListener {
    public final ContactPickerFragment fragment;

    public EmptyTextClickListener(ContactPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.users.clear();
        fragment.binding.emptyText.setVisibility(View.GONE);
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        AppExecutors.queue.postDelayed(new AudioScanRunnable(fragment), 0L);
    }
}
