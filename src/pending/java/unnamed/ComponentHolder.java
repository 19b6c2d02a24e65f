/*
 * Process-wide access point to a holder of two TimeProviders, a ResultHandler and an
 * EventUploader. initialize must run first: it builds one DefaultComponent, using double-checked
 * locking on the volatile field. getInstance then obtains the holder from that component's
 * provider and throws IllegalStateException if initialize has not run. Building a holder also
 * queues a WarmUpTask on the scheduler's executor.
 */
package unnamed;

import android.content.Context;

public class ComponentHolder implements Service2 {
  public static volatile CloseableResource instance;
  public final TimeProvider stateStore;
  public final TimeProvider eventStore;
  public final ResultHandler logStore;
  public final EventUploader timers;

  public ComponentHolder(
          TimeProvider stateStore,
          TimeProvider eventStore,
          ResultHandler logStore,
          EventUploader timers,
          Executors2 workScheduler) {
    this.stateStore = stateStore;
    this.eventStore = eventStore;
    this.logStore = logStore;
    this.timers = timers;
    workScheduler.executor.execute(new WarmUpTask(workScheduler));
  }

  public static ComponentHolder getInstance() {
    CloseableResource instance = ComponentHolder.instance;
    if (instance == null) {
      throw new IllegalStateException("Not initialized!");
    }
    // initialize only ever stores a DefaultComponent, which makes this cast hold for instances it
    // created.
    return ((DefaultComponent) instance).holderProvider.get();
  }

  public static void initialize(Context context) {
    if (instance == null) {
      synchronized (ComponentHolder.class) {
        if (instance == null) {
          instance = new DefaultComponent(context, null);
        }
      }
    }
  }
}
