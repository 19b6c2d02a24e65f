package unnamed;

import android.view.View;

import com.pelbenix.messenger.components.ChatAttachAlert;

/**
 * The check box of a recent photo in the attach sheet: toggles that photo's selection (the
 * camera tile, when shown, takes adapter position 0).
 */
public final class PhotoCheckClickListener implements View.OnClickListener {
    public final ChatAttachAlert.ComposeLastPicsAdapter.PhotoViewHolder holder;

    public PhotoCheckClickListener(ChatAttachAlert.ComposeLastPicsAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return;
        }
        ChatAttachAlert alert = holder.adapter.alert;
        int index = adapterPosition - (alert.cameraAvailable && adapterPosition > 0 ? 1 : 0);
        MediaManager.MediaEntry item = alert.mediaData.items.get(index);
        ChatAttachAlert.ComposeLastPicsAdapter.toggleSelection(holder.adapter, item);
        holder.binding.checkBox.setChecked(holder.adapter.selectedPhotos.containsKey(item.height));
    }
}
