package unnamed;

import android.view.View;

/** On the UI thread after the audio scan: shows the found files, or the empty text when there are none. */
public final class AudioListLoadedRunnable implements Runnable {
    public final ContactPickerFragment owner;

    public AudioListLoadedRunnable(ContactPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ContactPickerFragment f = owner;
        if (f.getView() == null) {
            return;
        }
        f.binding.progressBar.setVisibility(View.GONE);
        f.binding.emptyText.setVisibility(f.users.isEmpty() ? View.VISIBLE : View.GONE);
        if (f.adapter == null) {
            f.adapter = f.new ContactAdapter();
            f.binding.recyclerView.setAdapter(f.adapter);
        } else {
            f.adapter.notifyDataSetChanged();
        }
    }
}
