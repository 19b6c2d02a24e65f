/*
 * Source that reports whether it is ready and exposes its MessageLite holder and ProtoSyntax
 * settings.
 */
package unnamed;

public interface ChatSource {
    boolean isReady();

    MessageLite getHolder();

    ProtoSyntax getSettings();
}
