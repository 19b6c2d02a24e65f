/*
 * Runnable that moves focus to the poll text cell at the holder's focusPosition and forces the
 * soft keyboard open for it.
 */
package unnamed;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.gallery_picker.cells.PollEditTextCell;

public final class PollFocusTask implements Runnable {
    public final PollEditHolder holder;

    public PollFocusTask(PollEditHolder holder) {
        this.holder = holder;
    }


    @Override
    public final void run() {
        PollEditHolder holder = this.holder;
        RecyclerView recyclerView = holder.recyclerView;
        if (recyclerView != null) {
            // This is null when that position is not laid out, for example after it scrolls off
            // screen, and then nothing happens.
            RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(holder.focusPosition);
            if (viewHolderForAdapterPosition != null) {
                // The cast requires the item at focusPosition to be a PollEditTextCell; any other
                // view type throws ClassCastException.
                EditText textView =
                        ((PollEditTextCell) viewHolderForAdapterPosition.itemView).getTextView();
                textView.requestFocus();
                AppUtils.forceShowKeyboard(textView);
            }
        }
    }
}
