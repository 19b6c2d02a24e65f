package unnamed;

public final class ClassIdRegistry extends TypeRegistry<TaskExecutor> {

  public ClassIdRegistry() {
    super(
        TaskExecutor.class,
        new DefaultAsyncTaskExecutor());
    String className = AsyncTaskExecutor.class.getName();
    // Registers id 11 under AsyncTaskExecutor's class name, while the default instance is
    // DefaultAsyncTaskExecutor.
    classIds.put(11, className);
  }
}
