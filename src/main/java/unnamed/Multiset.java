/*
 * A collection that also exposes its distinct elements as a set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public abstract interface Multiset<E>
  extends Collection<E>
{
  public abstract Set<E> elementSet();
}
