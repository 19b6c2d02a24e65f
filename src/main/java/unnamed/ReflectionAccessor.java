/*
 * Makes a reflected member accessible by calling setAccessible(true) on it.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class ReflectionAccessor extends AccessibilityHelper {
  @Override public void makeAccessible(AccessibleObject ao) {
    ao.setAccessible(true);
  }
}
