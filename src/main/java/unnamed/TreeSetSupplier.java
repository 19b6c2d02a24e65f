/*
 * Returns a new, empty, naturally ordered TreeSet on each get; the factory argument is not kept.
 */
package unnamed;

import java.util.TreeSet;

public class TreeSetSupplier implements Provider {
  public TreeSetSupplier(ConstructorFactory constructorFactory) {}

  @Override
  public Object get() {
    return new TreeSet<>();
  }
}
