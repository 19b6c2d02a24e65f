package unnamed;

/**
 * ChatSource with no holder and no settings, which reports it is never ready.
 */
public final class NullSource implements ChatSource {
    @Override
    public MessageLite getHolder() {
        return null;
    }
    
    @Override
    public ProtoSyntax getSettings() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
