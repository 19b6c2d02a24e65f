package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of a group's settings dialog. A row (DialogHolder) has a check box and a panel below it;
 * its expand switch (SwitchCheckListener) reports to the callback, a GroupSettingsFragment.
 */
public class DialogController {
    public final int accountId;
    public final LinkPanel.Callback callback;

    public DialogController(int accountId, LinkPanel.Callback callback) {
        this.accountId = accountId;
        this.callback = callback;
    }

    public class DialogHolder extends RecyclerView.ViewHolder {
        public final DialogController controller = DialogController.this;
        public final DialogRowBinding binding;
        public int position;

        public DialogHolder(DialogRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
