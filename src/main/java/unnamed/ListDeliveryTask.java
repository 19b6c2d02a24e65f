/*
 * Runnable that, when run, passes the list it was built with to the owner's callback deliver
 * method, on whatever thread runs it.
 */
package unnamed;

import java.util.List;

public final class ListDeliveryTask implements Runnable {
    public final DeliveryOwner owner;
    public final List items;

    @Override
    public final void run() {
        this.owner.callback.deliver(this.items);
    }

    public ListDeliveryTask(DeliveryOwner deliveryOwner, List list) {
        this.owner = deliveryOwner;
        this.items = list;
    }
}
