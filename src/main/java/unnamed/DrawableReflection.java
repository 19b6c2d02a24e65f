/*
 * Writes a named field by reflection, trying the drawable's constant state first and then the
 * drawable itself. When the field is missing, the value has the wrong type or access fails, the
 * write is skipped without an error. The typed setters route through set, and setMaxRadius calls a
 * declared method in the same way.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Writes drawable state fields that have no public setter; a missing field is skipped. */
public final class DrawableReflection {
    private DrawableReflection() {
    }

    private static Field find(Object target, String name) {
        // Walks up the superclass chain, so inherited private fields are found; the nearest class
        // that declares the name wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            } catch (RuntimeException e) {
                // A runtime failure such as a SecurityException from setAccessible ends the search
                // with null.
                return null;
            }
        }
        return null;
    }

    private static void set(Drawable drawable, String name, Object value) {
        // The drawable's own field is tried only when there is no constant state or the state has
        // no field with that name.
        Object state = drawable.getConstantState();
        try {
            Field f = state != null ? find(state, name) : null;
            if (f != null) {
                // Field.set unboxes the value and allows widening, so an int can go into a float
                // field; a type that cannot convert throws IllegalArgumentException, which the
                // catch swallows.
                f.set(state, value);
                return;
            }
            f = find(drawable, name);
            if (f != null) f.set(drawable, value);
        } catch (IllegalAccessException | RuntimeException ignored) {
        }
    }

    public static void setInt(Drawable drawable, String name, int value) {
        set(drawable, name, value);
    }

    public static void setFloat(Drawable drawable, String name, float value) {
        set(drawable, name, value);
    }

    public static void setBoolean(Drawable drawable, String name, boolean value) {
        set(drawable, name, value);
    }

    /**
     * Looks the method up on RippleDrawable itself; any reflective or runtime failure leaves the
     * drawable unchanged.
     */
    public static void setMaxRadius(RippleDrawable drawable, int radius) {
        try {
            Method m = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
            m.setAccessible(true);
            m.invoke(drawable, radius);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}
