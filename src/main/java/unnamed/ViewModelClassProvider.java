/*
 * ViewModelHost that also reports a Class through getClazz.
 */
package unnamed;

public interface ViewModelClassProvider extends ViewModelHost {
    Class<?> getClazz();
}
