/*
 * Tests whether a class, or a field given as a ReflectedFieldWrapper, matches.
 */
package unnamed;

public interface ClassMatcher {
    boolean matchesClass(Class<?> c);

    boolean matches(ReflectedFieldWrapper wrapper2);
}
