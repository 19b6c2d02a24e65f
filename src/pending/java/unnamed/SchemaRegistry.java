package unnamed;

/**
 * The full schema is null when the full protobuf runtime cannot be loaded; the lite schema is
 * always present.
 */
public final class SchemaRegistry {
	public static final ai3 fullSchema;
	public static final ai3 liteSchema;

	static {
		ai3 schema = null;
		try {
			Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
			schema = (ai3) clazz.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// The full runtime is not available
		}
		fullSchema = schema;
		liteSchema = new bi3();
	}
}
