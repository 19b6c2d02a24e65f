/*
 * Handles a click on a media grid cell. It asks the owner's selection listener whether the
 * holder's current position and message can be selected. Only then does it call the holder's
 * handleClick with null, printing any exception instead of passing it on.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.model.MessageModel;

public final class ClickListener implements View.OnClickListener {

   public final MediaGridAdapter.MessageViewHolder viewHolder;

   public ClickListener(MediaGridAdapter.MessageViewHolder viewHolder) {
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(View view) {
      MediaGridAdapter.MessageViewHolder holder = this.viewHolder;
      MediaSelectionHost.SelectionListener listener = holder.owner.selectionListener;
      // The position can be RecyclerView.NO_POSITION while the holder is detached or waiting for
      // layout, and it is passed on without a check.
      int position = holder.getAdapterPosition();
      MessageModel message = holder.message;
      // The listener must be a MediaSelectionHost.SelectionHandler, or this cast throws
      // ClassCastException.
      if (((MediaSelectionHost.SelectionHandler) listener).isSelectable(position, message)) {
         try {
            holder.handleClick(null);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
