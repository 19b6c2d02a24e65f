package unnamed;

/**
 * Abstract codec whose toString appends the inherited msgId and whose getType always reports 0.
 */
public abstract class MessageWithId extends AbstractCodec
{
    public MessageWithId(final byte b)
        { super(b); }

    @Override
    public String toString()
        { return super.toString() + " msgId " + msgId; }
    @Override
    public byte getType()
        { return 0; }
}
