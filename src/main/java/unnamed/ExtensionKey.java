/*
 * Abstract generic key typed by its containing message and value type.
 */
package unnamed;

public abstract class ExtensionKey<ContainingType extends MessageLite, Type> {
}
