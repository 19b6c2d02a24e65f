package unnamed;

/** Finds the message info of a message class. */
public interface TypeAdapterLookup {
    boolean supports(Class<?> clazz);

    ChatSource getAdapter(Class<?> clazz);
}
