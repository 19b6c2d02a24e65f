/*
 * Provides one shared Mapper instance; the class adds no members.
 */
package unnamed;

public final class NoOpCallback implements Mapper {
    public static final NoOpCallback instance = new NoOpCallback();
}
