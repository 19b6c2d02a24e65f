/*
 * Holds two MessageFactory instances built once at class load: fullSchema is created reflectively
 * from the protobuf full runtime class and stays null when that fails, and liteSchema is always a
 * MessageInstanceFactory.
 */
package unnamed;

public final class Schemas {
  public static final MessageFactory fullSchema;
  public static final MessageFactory liteSchema;

  static {
    MessageFactory factory = null;
    try {
      factory = (MessageFactory) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // full runtime is not available
    }
    fullSchema = factory;
    liteSchema = new MessageInstanceFactory();
  }
}
