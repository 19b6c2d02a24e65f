/*
 * Runnable that forwards each run() call to the Runnable passed at construction.
 */
package unnamed;

public class DelegatingRunnable implements Runnable
{
    public final Runnable delegate;

    public DelegatingRunnable(TaskExecutor executor, Runnable delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void run()
    {
        this.delegate.run();
    }
}
