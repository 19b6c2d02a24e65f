/*
 * Forwards a row click to the outer adapter's dialog-style click listener, passing a null dialog
 * and the holder's adapter position as the index; nothing happens if no listener is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final UpdatePresenter.ItemAdapter.ItemViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener onClickListener = this.viewHolder.getOuter().clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(null, this.viewHolder.getAdapterPosition());
        }
    }

    public ViewHolderClickListener(UpdatePresenter.ItemAdapter.ItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
