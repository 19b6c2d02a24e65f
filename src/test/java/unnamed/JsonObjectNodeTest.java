/*
 * Checks JsonObjectNode.add: a null value is stored as JsonNullHolder.INSTANCE, replacing a key
 * keeps its original position, and a null key throws NullPointerException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class JsonObjectNodeTest {
    @Test
    public void addStoresNullAsJsonNullAndReplacesInPlace() {
        JsonObjectNode node = new JsonObjectNode();
        ElementArray list = new ElementArray();
        node.add("b", list);
        node.add("a", null);
        node.add("b", new JsonObjectNode());
        assertSame(JsonNullHolder.INSTANCE, node.members.get("a"));
        // "b" stays first even though it was replaced after "a" was added, so replacement keeps
        // the key where it was in insertion order.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(node.members.keySet().toArray()));
        assertEquals(new JsonObjectNode(), node.members.get("b"));
        assertThrows(NullPointerException.class, () -> node.add(null, list));
    }
}
