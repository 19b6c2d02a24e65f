package unnamed;

import java.util.List;

/** Owns the callback that ListDeliveryTask hands a list to. */
public class DeliveryOwner {
    public Callback callback;

    /** Receives a delivered list. */
    public interface Callback {
        void deliver(List items);
    }
}
