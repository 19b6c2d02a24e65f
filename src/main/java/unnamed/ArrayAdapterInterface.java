package unnamed;

/**
 * Describes one kind of primitive array for a pool: its tag, how long an array is, how to make
 * one, and how many bytes an element takes.
 */
public interface ArrayAdapterInterface<T> {
    String getTag();

    int getLength(Object array);

    Object newArray(int length);

    int getCount();
}
