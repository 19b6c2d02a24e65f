/*
 * Removes a poll option when its delete button is clicked: it finds the option's row, shifts later
 * options down in the dialog's options array, clears the last slot and decrements optionCount,
 * then notifies the adapter, moves focus and refreshes the submit button, positions and footer.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.gallery_picker.cells.PollEditTextCell;

public final class PollOptionRemoveListener implements View.OnClickListener {
    public final PollEditHolder.PollOptionsAdapter pollOwner;

    public PollOptionRemoveListener(PollEditHolder.PollOptionsAdapter pollOwner) {
        this.pollOwner = pollOwner;
    }

    @Override
    public final void onClick(View view) {
        PollEditHolder.PollOptionsAdapter ownerAdapter = this.pollOwner;
        // A tag on the button marks a removal already started, so a double tap removes only one
        // option.
        if (view.getTag() != null) {
            return;
        }
        view.setTag(1);
        PollEditTextCell pollEditTextCell = (PollEditTextCell) view.getParent();
        RecyclerView.ViewHolder viewHolderForEditText = ownerAdapter.dialog.recyclerView.findContainingViewHolder(pollEditTextCell);
        if (viewHolderForEditText == null) {
            return;
        }
        int position = viewHolderForEditText.getAdapterPosition();
        // Adapter position minus optionsStartPosition gives the array index; position 5 with start
        // 2 is index 3.
        int realIndex = position - ownerAdapter.dialog.optionsStartPosition;
        ownerAdapter.dialog.adapter.notifyItemRemoved(viewHolderForEditText.getAdapterPosition());
        PollEditHolder dialog = ownerAdapter.dialog;
        // Shifts the options after realIndex one slot left; with length 10 and index 3, six
        // entries move from 4..9 to 3..8.
        System.arraycopy(dialog.options, realIndex + 1, dialog.options, realIndex, (dialog.options.length - 1) - realIndex);
        PollEditHolder dialog2 = ownerAdapter.dialog;
        dialog2.options[dialog2.options.length - 1] = null;
        dialog2.optionCount--;
        int i = dialog2.options.length;
        // True when optionCount now equals length - 1, i.e. the array was full before this
        // removal; one row is then inserted after the options.
        if (i - 1 == (dialog2.optionCount + 1) - 1) {
            dialog2.adapter.notifyItemInserted(dialog2.optionsStartPosition + i - 1);
        }
        // position - 1 is the row above the removed one; focus moves there if it is an option
        // cell, else the keyboard is hidden.
        RecyclerView.ViewHolder viewHolderForCount = ownerAdapter.dialog.recyclerView.findViewHolderForAdapterPosition(position - 1);
        EditText editText = pollEditTextCell.getTextView();
        View itemView;
        if (viewHolderForCount != null && (itemView = viewHolderForCount.itemView) instanceof PollEditTextCell) {
            ((PollEditTextCell) itemView).getTextView().requestFocus();
        } else if (editText.isFocused()) {
            AppUtils.hideKeyboard(editText);
        }
        editText.clearFocus();
        ownerAdapter.dialog.updateSubmitButton();
        ownerAdapter.dialog.updatePositions();
        PollEditHolder dialog3 = ownerAdapter.dialog;
        dialog3.adapter.notifyItemChanged(dialog3.footerPosition);
    }
}
