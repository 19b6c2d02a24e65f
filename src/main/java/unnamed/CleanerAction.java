/*
 * Frees a ByteBuffer's native memory from inside a PrivilegedAction. It reads the static Unsafe
 * instance from MessageBuffer's private "unsafe" field and then calls Unsafe.invokeCleaner on the
 * buffer through reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.PrivilegedAction;

import org.msgpack.core.buffer.MessageBuffer;

import sun.misc.Unsafe;

// Releases the buffer through Unsafe.invokeCleaner; returns the looked-up method, or the exception on failure.
public final class CleanerAction implements PrivilegedAction<Object> {
    public final ByteBuffer buffer;

    public CleanerAction(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public Object run() {
        ByteBuffer target = this.buffer;

        Object result;
        try {
            java.lang.reflect.Field unsafeField = MessageBuffer.class.getDeclaredField("unsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            // On runtimes whose Unsafe has no invokeCleaner, this lookup throws
            // NoSuchMethodException, and run returns that exception.
            Method cleanerMethod = unsafe.getClass().getDeclaredMethod("invokeCleaner", new Class[]{ByteBuffer.class});
            // This is set before the call, so the Method is returned only if invoke completes. If
            // invokeCleaner rejects the buffer, for example because it is not direct, the error
            // arrives wrapped in InvocationTargetException and replaces the Method.
            result = cleanerMethod;
            cleanerMethod.invoke(unsafe, new Object[]{target});
        } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            result = e;
        }

        return result;
    }
}
