/*
 * Generic marker interface that declares nothing beyond what ViewModelHost provides.
 */
package unnamed;

public interface TaggedType<T> extends ViewModelHost {

}
