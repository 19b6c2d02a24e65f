/*
 * JSON array element that keeps its children in an ArrayList. Equality and hash code delegate to
 * the list, so two arrays are equal when they hold equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ElementArray extends JsonElement implements Iterable<JsonElement> {

    public final List<JsonElement> elements;

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ElementArray
                && ((ElementArray) obj).elements.equals(elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

    public ElementArray() {
        elements = new ArrayList<>();
    }
}
