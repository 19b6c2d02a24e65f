/*
 * Mutable holder for a single name string set at construction.
 */
package unnamed;

public class NamedHolder {

  public String name;

  public NamedHolder(String name) {
    this.name = name;
  }
}
