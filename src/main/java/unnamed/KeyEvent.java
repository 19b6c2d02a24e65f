/*
 * Carries one boxed Long key, which may be null.
 */
package unnamed;

public class KeyEvent {
    public final Long key;

    public KeyEvent(Long key) {
        this.key = key;
    }
}
