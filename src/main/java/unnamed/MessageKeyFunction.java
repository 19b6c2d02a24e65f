/*
 * Shared stateless Function that maps a MessageModel to its serverId; an argument of any other
 * type throws ClassCastException.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.function.Function;

public final class MessageKeyFunction implements Function
{
    public static final MessageKeyFunction instance = new MessageKeyFunction();

    @Override
    public final Object apply(Object obj)
    {
        MessageModel model = (MessageModel)obj;
        return model.serverId;
    }
}
