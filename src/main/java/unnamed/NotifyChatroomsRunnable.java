package unnamed;

public final class NotifyChatroomsRunnable implements Runnable {
    public final ChatroomAdapter adapter;

    public NotifyChatroomsRunnable(ChatroomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
