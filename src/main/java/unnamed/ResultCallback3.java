package unnamed;

/**
 * Single-method callback receiving one result of type R.
 */
@FunctionalInterface
public interface ResultCallback3<R> {

    void onResult(R result);
}
