/*
 * MQTT action callback. On success, it removes its command text from the PendingCommandStore for
 * its index slot; on failure, it does nothing.
 */
package unnamed;

public class SingletonSuccessCallback  implements BaseListener {
    public final String tag = PendingCommandStore.class.getSimpleName();
    public int index;
    public String text = "";

    public SingletonSuccessCallback() { }

    public void onStart() {}
    public void onStop() {}

    @Override
    public void onSuccess(MqttActionToken request) {
        // Creates the slot's store on first use, with a double-checked lock on the class. The
        // index must be inside the instances array, or this line throws.
        int slot = this.index;
        PendingCommandStore store = PendingCommandStore.instances[slot];
        if (store == null) {
            synchronized (PendingCommandStore.class) {
                PendingCommandStore current = PendingCommandStore.instances[slot];
                store = current;
                if (current == null) {
                    store = new PendingCommandStore(slot);
                    PendingCommandStore.instances[slot] = store;
                }
            }
        }
        store.removeCommand(this.text);
    }

    @Override
    public void onFailure(MqttActionToken request, Throwable exception) {}

    public SingletonSuccessCallback(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
