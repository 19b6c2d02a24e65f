/*
 * Abstract base for objects that must be released, with one subclass that guards its release with
 * a volatile flag.
 */
package unnamed;

public abstract class ReleasableGuard {

    public ReleasableGuard() {
    }

    public abstract void release();

    /**
     * The flag is volatile so a value written by one thread is seen by release on another.
     */
    public static class ReleasedFlagGuard extends ReleasableGuard {

        public volatile boolean released;

        public ReleasedFlagGuard() {
        }

        @Override
        public void release() {
            // release throws IllegalStateException when released is already true and otherwise
            // returns without doing anything.
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
