/*
 * A stateless ResultCallback5 that is used through its single shared INSTANCE.
 */
package unnamed;

public final class DefaultCallbackHolder implements ResultCallback5 {
  public static final DefaultCallbackHolder INSTANCE = new DefaultCallbackHolder();
}
