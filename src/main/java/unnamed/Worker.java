package unnamed;

/**
 * Work that WorkerThread2 runs as its whole body.
 */
public interface Worker {
    void execute();
}
