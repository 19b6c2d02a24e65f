package unnamed;

public class NoOpListener2 implements SyncSession.Listener
{
    public NoOpListener2(SyncClient client)
    {

    }
}
