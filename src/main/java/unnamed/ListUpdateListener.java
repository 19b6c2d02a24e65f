/*
 * Forwards chatroom events to a ChatInputController: a loaded list is posted to the UI thread as
 * an AdapterUpdateTask, and update events go to ChatroomListenerDefaults.
 */
package unnamed;

import java.util.List;

public final class ListUpdateListener implements ChatroomManager.ChatroomListener {
    public final ChatInputController controller;

    public ListUpdateListener(ChatInputController chatInputController) {
        this.controller = chatInputController;
    }

    @Override
    public final void onChatroomsLoaded(final List list) {
        final ChatInputController chatInputController = this.controller;
        // When the controller has no view, the loaded list is dropped rather than posted.
        if (chatInputController.getView() != null) {
            AppUtils.runOnUiThread(new AdapterUpdateTask(chatInputController, list), 0L);
        }
    }

    @Override
    public void onChatroomsUpdated(List list) {
        ChatroomListenerDefaults.onChatroomsUpdated(this, list);
    }
}
