package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class ChatroomLongClickListener implements View.OnLongClickListener {
    public final ChatroomAdapter.ChatroomViewHolder holder;

    public ChatroomLongClickListener(ChatroomAdapter.ChatroomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (holder.getLayoutPosition() < 0) {
            return false;
        }
        AlertDialog dialog = new AlertDialog(holder.adapter.activity, 0);
        dialog.title = holder.adapter.chatrooms.get(holder.getLayoutPosition()).getDisplayName(holder.adapter.accountId);
        dialog.message = LocaleHelper.getString(R.string.unpin_chat);
        dialog.negativeText = LocaleHelper.getString(R.string.NO);
        dialog.positiveText = LocaleHelper.getString(R.string.YES);
        dialog.positiveListener = new ChatroomDialogClickListener(holder);
        dialog.show();
        return true;
    }
}
