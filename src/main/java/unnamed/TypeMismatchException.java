/*
 * ClassCastException subtype that carries only a detail message.
 */
package unnamed;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException(String detailMessage) {
        super(detailMessage);
    }
}
