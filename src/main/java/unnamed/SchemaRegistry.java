/*
 * Holds two map field schemas picked once at class load: a full one loaded by name if its class
 * exists, and a lite one that is always created.
 */
package unnamed;

public final class SchemaRegistry {
	public static final MapFieldOperations fullSchema;
	public static final MapFieldOperations liteSchema;

	static {
		MapFieldOperations schema = null;
		try {
			Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
			schema = (MapFieldOperations) clazz.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// The full runtime is not available
		}
		// fullSchema is null whenever loading or constructing the class threw, so callers must
		// handle null.
		fullSchema = schema;
		liteSchema = new MapFieldSchema();
	}
}
