/*
 * Declares only a SyncSession listener constructor, which ignores its SyncClient argument and
 * keeps nothing.
 */
package unnamed;

public class NoOpSyncListener implements SyncSession.Listener
{
    public NoOpSyncListener(SyncClient client)
    {

    }
}
