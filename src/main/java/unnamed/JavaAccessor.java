package unnamed;

import java.lang.reflect.AccessibleObject;

/** Makes fields and constructors accessible on Java 9 and later, where access may be refused. */
public final class JavaAccessor extends AccessibilityHelper {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        try {
            ao.setAccessible(true);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Gson couldn't modify fields for " + ao, e);
        }
    }
}
