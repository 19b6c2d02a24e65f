/*
 * Runnable that tells the dialog's selectable adapter its data changed and then hides the progress
 * view; because it touches views, it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

public final class AdapterRefreshTask implements Runnable {
    public final ChatroomSearchDialog holder;

    public AdapterRefreshTask(ChatroomSearchDialog chatroomSearchDialog) {
        this.holder = chatroomSearchDialog;
    }

    @Override
    public final void run() {
        ChatroomSearchDialog chatroomSearchDialog = this.holder;
        chatroomSearchDialog.selectableAdapter.notifyDataSetChanged();
        chatroomSearchDialog.progressView.setVisibility(View.GONE);
    }
}
