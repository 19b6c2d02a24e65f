/*
 * Contract pairing a tag and count with index lookup and construction of T from an int.
 */
package unnamed;

public interface TaggedArrayFactory<T> {
    int getCount();

    String getTag();

    int indexOf(T t);

    T newArray(int i);
}
