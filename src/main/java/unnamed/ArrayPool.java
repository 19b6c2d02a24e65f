/*
 * Contract for a pool that hands out and takes back arrays by requested size and array class.
 */
package unnamed;

public interface ArrayPool {
  void unregister(int value);

  void clear();

  <T> T getOrNull(int size, Class<T> arrayClass);

  <T> T get(int size, Class<T> arrayClass);

  <T> void put(T array);
}
