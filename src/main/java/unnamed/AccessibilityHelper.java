package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * create java fields and methods accessible utility.
 */
public abstract class AccessibilityHelper {


    /**
     * The accessor is chosen once, when the class loads, based on the Java major version: below 9
     * gets ReflectionAccessor, 9 and above gets JavaAccessor.
     */
    public static final AccessibilityHelper instance = JavaVersion.MAJOR_VERSION < 9 ?
            new ReflectionAccessor() :
            new JavaAccessor();


    /**
     * set accessible a java field or method
     */

    public abstract void makeAccessible(AccessibleObject ao);
}
