/*
 * Contract exposing a message's default instance and whether it is initialized.
 */
package unnamed;

public interface LiteMessageOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
