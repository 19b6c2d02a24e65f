/*
 * Long-press handler for a dialog list row. It keeps the row's holder but returns false, so the
 * press is not consumed.
 */
package unnamed;

import android.view.View;

public final class DialogLongClickListener implements View.OnLongClickListener {
    public final DialogListAdapter.DialogViewHolder holder;

    public DialogLongClickListener(DialogListAdapter.DialogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
