/*
 * Generic interface over TInput and TResult that declares no methods.
 */
package unnamed;

public interface gp2<TInput, TResult> {
}
