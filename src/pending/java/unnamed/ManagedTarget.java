package unnamed;

/**
 * Target with an empty onDestroy, so subclasses need not override it.
 */
@Deprecated
public abstract class ManagedTarget<Z> implements ImageTarget<Z> {

    @Override
    public void onDestroy() {
    }
}
