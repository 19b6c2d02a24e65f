package unnamed;

/**
 * Type marker with no members.
 */
public abstract class ExtensionKey<ContainingType extends fi3, Type> {
}
