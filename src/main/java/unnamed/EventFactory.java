/*
 * Supplies the JSON model layer with new StackFrame objects and with empty lists presized to the
 * requested count.
 */
package unnamed;

import com.microsoft.appcenter.crashes.ingestion.models.StackFrame;
import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared factory for StackFrame instances and lists.
 */
public class EventFactory implements ModelFactory<StackFrame> {
    public static final EventFactory INSTANCE = new EventFactory();

    @Override
    public StackFrame create() {
        return new StackFrame();
    }

    @Override
    public List<StackFrame> createList(int i) {
        return new ArrayList<>(i);
    }
}
