package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared factory for Frame2 instances and lists.
 */
public class EventFactory implements LogFactory {
    public static final EventFactory INSTANCE = new EventFactory();

    @Override
    public JsonSerializable create() {
        return new Frame2();
    }

    @Override
    public List<Frame2> createList(int i) {
        // i is only the starting capacity; the list it returns is empty.
        return new ArrayList<>(i);
    }
}
