package unnamed;

/**
 * Holds a shared stateless instance.
 */
public final class DefaultCallbackHolder implements ResultCallback {
  public static final DefaultCallbackHolder INSTANCE = new DefaultCallbackHolder();
}
