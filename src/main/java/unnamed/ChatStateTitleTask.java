package unnamed;

public final class ChatStateTitleTask implements Runnable {
    public final ChatState.Holder holder;
    public final String title;

    public ChatStateTitleTask(ChatState.Holder holder, String title) {
        this.holder = holder;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatState.Holder holder = this.holder;
        String newTitle = this.title;
        // The title applies only while the chat state is visible; otherwise this run drops it.
        if (holder.chatState.isVisible()) {
            holder.chatState.setTitle(newTitle);
        }
    }
}
