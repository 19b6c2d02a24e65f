package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.Comparator;

public final class MessageDateComparator implements Comparator
{
    public static final MessageDateComparator INSTANCE;
    
    static {
        INSTANCE = new MessageDateComparator();
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final MessageModel model = (MessageModel)o;
        final MessageModel model2 = (MessageModel)o2;
        // The media type is read but does not affect ordering. Messages sort oldest first by
        // timestamp.
        final int mediaType = ChatMediaFragment.mediaType;
        return Long.compare(model.date, model2.date);
    }
}
