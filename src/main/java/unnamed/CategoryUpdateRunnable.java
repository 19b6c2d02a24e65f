package unnamed;

/** Redraws the chat info list once its category name and id are set. */
public final class CategoryUpdateRunnable implements Runnable {
    public final ChatState state;

    public CategoryUpdateRunnable(ChatState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.updateList();
    }
}
