/*
 * Empty subclass of ModuleBase that adds no members or behavior.
 */
package unnamed;

public class PlaceholderBase extends ModuleBase {
}
