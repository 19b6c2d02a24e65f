package unnamed;

public interface ei3 {
  boolean b(Class<?> type);

  ChatSource a(Class<?> type);
}
