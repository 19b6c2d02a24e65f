/*
 * When the class loads, constructs a ThreadLocal whose initial value on each thread is a new
 * ThreadLocalValue(true).
 */
package unnamed;

public class ThreadLocalHolder
{

    static {
        new ThreadLocal<ThreadLocalValue>() {
            @Override
            public ThreadLocalValue initialValue() {
                return new ThreadLocalValue(true);
            }
        };
    }

}
