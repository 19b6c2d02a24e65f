/*
 * Kotlin function reference that passes all six constructor arguments unchanged to
 * FunctionReferenceImpl.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class ReflectedFieldRef extends FunctionReferenceImpl {
    public ReflectedFieldRef(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
