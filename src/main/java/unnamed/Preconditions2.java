/*
 * Null and equality checks that throw NullPointerException, or an uninitialized-property
 * exception, with Kotlin-style messages. Each throw goes through sanitize, which cuts this class's
 * frames from the top of the stack trace. Many public checks are aliases: the parameter variants
 * delegate to checkNotNullParameter and the expression variants to checkNotNullExpressionValue.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class Preconditions2 {

    private Preconditions2() {
    }

    private static <T extends Throwable> T sanitize(T throwable) {
        return sanitizeStackTrace(throwable, Preconditions2.class.getName());
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        // Tracks the highest index of a frame from className; if none is found it stays -1, and
        // copyOfRange keeps the whole trace.
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        // Frames [Preconditions2, Preconditions2, Caller, Main] give last = 1, so the trace
        // becomes [Caller, Main].
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitize(new NullPointerException());
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw sanitize(new NullPointerException(message));
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // For name "view" the message ends with "parameter view".
            throw sanitize(new NullPointerException("Parameter specified as non-null is null: parameter " + name));
        }
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            // The expression "getView()" gives the message "getView() must not be null".
            throw sanitize(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkResultNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNonNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        // Objects.equals treats two nulls as equal and otherwise calls first.equals(second).
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void throwUninitializedAccess(String property) {
        // This always throws; the exception type comes from the Kotlin standard library, which
        // must be on the classpath.
        throw sanitize(new kotlin.UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized"));
    }
}
