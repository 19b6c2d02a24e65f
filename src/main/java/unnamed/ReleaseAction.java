package unnamed;

/**
 * Release step that ReleaseLockTask runs under the coordinator's lock.
 */
public interface ReleaseAction {
    void execute();
}
