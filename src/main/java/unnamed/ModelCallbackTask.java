/*
 * Runnable that passes the owner's result field to the callback; the field is read when run
 * executes, so any change made before then is what gets delivered.
 */
package unnamed;

public final class ModelCallbackTask implements Runnable
{
    public final ResultSource owner;
    public final DownloadResultCallback callback;
    
    public ModelCallbackTask(final ResultSource owner, final DownloadResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        final ResultSource owner = this.owner;
        this.callback.onResult(owner.result);
    }
}
