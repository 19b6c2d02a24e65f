package unnamed;

/**
 * Base of the typed targets: T is the target's own type, Z the resource it receives.
 */
public abstract class BaseTarget<T extends BaseTarget<T, Z>, Z> {
}
