package unnamed;

public interface ei3 {
  boolean b(Class<?> type);

  di3 a(Class<?> type);
}
