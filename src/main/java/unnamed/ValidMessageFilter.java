/*
 * Shared predicate that accepts a MessageModel only when its server id and its state are both
 * positive, so serverId 0 fails. Any other input type throws ClassCastException.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.function.Predicate;

public final class ValidMessageFilter implements Predicate {
    public static final ValidMessageFilter instance = new ValidMessageFilter();

    @Override
    public final boolean test(Object input) {
        MessageModel msg = (MessageModel) input;
        return (msg.serverId > 0) && (msg.state > 0);
    }
}
