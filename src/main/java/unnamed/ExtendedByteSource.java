/*
 * Subinterface of BufferedByteSource that declares nothing of its own.
 */
package unnamed;

public interface ExtendedByteSource extends BufferedByteSource {
}
