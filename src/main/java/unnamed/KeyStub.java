/*
 * Declares an empty CacheKey implementation that adds no members.
 */
package unnamed;

public class KeyStub implements CacheKey
{
}
