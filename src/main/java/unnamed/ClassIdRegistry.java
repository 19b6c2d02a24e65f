package unnamed;

public final class ClassIdRegistry extends TypeRegistry<TaskExecutor> {

  public ClassIdRegistry() {
    super(
        TaskExecutor.class,
        new AsyncTaskExecutor2());
    String className = AsyncTaskExecutor.class.getName();
    // Registers id 11 under AsyncTaskExecutor's class name, while the default instance is
    // AsyncTaskExecutor2.
    classIds.put(11, className);
  }
}
