package unnamed;

/**
 * Loads the account's groups at the manager's priority for the chatroom picker's top row.
 */
public final class PriorityGroupsTask implements Runnable {
    public final ChatroomManager manager;
    public final PriorityGroupsCallback callback;

    public PriorityGroupsTask(ChatroomManager manager, PriorityGroupsCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.fetchGroupMembers(1, manager.priority, 0L, callback);
    }
}
