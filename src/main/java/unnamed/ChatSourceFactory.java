/*
 * Interface whose two methods each take a Class: one returns a boolean, the other a ChatSource.
 */
package unnamed;

public interface ChatSourceFactory {
  boolean b(Class<?> type);

  ChatSource a(Class<?> type);
}
