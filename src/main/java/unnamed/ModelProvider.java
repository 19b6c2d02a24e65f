/*
 * Provider whose get builds a new ProvidedModel on every call; Holder creates one shared provider
 * the first time Holder is accessed.
 */
package unnamed;

public final class ModelProvider implements Provider {
  @Override
  public Object get() {
    return new ProvidedModel();
  }

  public static final class Holder {
    public static final ModelProvider INSTANCE = new ModelProvider();
  }
}
