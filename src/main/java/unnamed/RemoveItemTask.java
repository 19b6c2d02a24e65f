package unnamed;

/**
 * This class can be used to instantiate removing an ID task.
 */
public final class RemoveItemTask implements Runnable {
    public final SessionListAdapter owner;

    public final int id;

    public RemoveItemTask(final SessionListAdapter owner, final int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.items.size(); i++) {
            if (id == owner.items.get(i).id) {
                owner.items.remove(i);
                break;
            }
        }
    }
}
