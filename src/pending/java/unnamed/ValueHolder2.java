/*
 * Mutable offset, tag and value tied to a registry. Calling getClass() rejects a null registry
 * early.
 */
package unnamed;

public final class ValueHolder2 {
	public final ExtensionRegistryLite schema;
	public long offset;
	public int tag;
	public Object value;

	public ValueHolder2(ExtensionRegistryLite schema) {
		super();
		schema.getClass();
		this.schema = schema;
	}
}
