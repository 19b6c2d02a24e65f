/*
 * Shared EventStore.Function that never returns: it wraps the given Throwable in a
 * DatabaseOpenException with a timed-out message and throws it.
 */
package unnamed;

public final class DbOpenErrorMapper implements EventStore.Function
{
    public static final DbOpenErrorMapper instance = new DbOpenErrorMapper();

    @Override
    public Object apply(Object obj)
    {
        Throwable error = (Throwable)obj;

        EncodingName encodingName = EventStore.defaultEncoding;

        throw new DatabaseOpenException("Timed out while trying to open db.", error);
    }
}
