/*
 * Checks that MapKeySet, a set view over a map's keys, removes entries from the backing map and
 * rejects null input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MapKeySetTest {
    private static Map<String, Integer> map() {
        // Insertion order is kept, so the remaining keys can be compared as ordered lists.
        Map<String, Integer> m = new LinkedHashMap<>();
        m.put("a", 1);
        m.put("b", 2);
        m.put("c", 3);
        return m;
    }

    @Test
    public void removeAllWritesThroughToMapFromEitherSide() {
        Map<String, Integer> m = map();
        // The map's three keys meet a two-element argument here and a four-element set below, so
        // both size relations are covered; absent elements such as x are ignored.
        assertTrue(new MapKeySet<>(m).removeAll(Arrays.asList("a", "x")));
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(m.keySet().toArray()));
        Map<String, Integer> m2 = map();
        assertTrue(new MapKeySet<>(m2).removeAll(new HashSet<>(Arrays.asList("c", "x", "y", "z"))));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(m2.keySet().toArray()));
        // Nothing matched, so the call reports no change.
        assertFalse(new MapKeySet<>(m2).removeAll(Arrays.asList("q")));
    }

    @Test
    public void nullArgumentsAreRejected() {
        MapKeySet<String, Integer> keys = new MapKeySet<>(new LinkedHashMap<>());
        assertThrows(NullPointerException.class, () -> keys.retainAll(null));
        assertThrows(NullPointerException.class, () -> new MapKeySet<String, Integer>(null));
    }
}
