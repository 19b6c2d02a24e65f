/*
 * Exercises read-only and small collection types through their public behaviour. It checks that
 * maps and multimaps read back what they were built with, and that keys or values come out in the
 * expected order. It also checks navigation over a sorted list-backed set, and that frozen
 * LazyStringList and SmallSortedMap instances refuse further changes by throwing
 * UnsupportedOperationException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.util.Arrays;

import org.junit.Test;

public class ReadOnlyCollectionsTest {

    @Test
    public void builtMapReadsBackEveryEntry() {
        // The starting capacity is 2, so twenty puts force the builder to grow well past it.
        ImmutableMap.Builder<String, Integer> builder = new ImmutableMap.Builder<>(2);
        for (int i = 0; i < 20; i++) {
            builder.put4("k" + i, i);
        }
        ImmutableMap<String, Integer> map = builder.build();
        assertEquals(20, map.size());
        assertEquals(Integer.valueOf(7), map.get("k7"));
        // An absent key gives null rather than throwing.
        assertNull(map.get("missing"));
        assertTrue(map.keySet().contains("k19"));
        assertTrue(map.containsValue(13));
    }

    @Test
    public void listMultimapKeepsValuesPerKeyInOrder() {
        ListMultimapImpl<String, String> multimap = ListMultimapImpl.<String, String>builder()
                .putAll("a", "1", "2").putAll("b", "3").putAll("a", "4").build();
        assertEquals(4, multimap.size());
        assertEquals(Arrays.asList("1", "2", "4"), multimap.get("a"));
        // An absent key gives an empty list, not null.
        assertTrue(multimap.get("none").isEmpty());
        assertTrue(multimap.containsEntry("b", "3"));
    }

    @Test
    public void listMultimapValuesHoldTheValues() {
        ListMultimapImpl<String, String> multimap = ListMultimapImpl.<String, String>builder()
                .putAll("a", "1", "2").putAll("b", "3").build();
        // Values come out key by key in insertion order, and within each key in the order they
        // were added.
        assertEquals(Arrays.asList("1", "2", "3"), new java.util.ArrayList<>(multimap.values()));
        assertTrue(multimap.values().contains("3"));
    }

    @Test
    public void sortedSetNavigates() {
        ImmutableSortedListSet<Integer> set = new ImmutableSortedListSet<>(
                ImmutableListBase.<Integer>asImmutableList(new Object[] {10, 20, 30}), com.google.common.collect.Ordering.natural());
        // ceiling(15) is the smallest element not below 15, which is 20; headSet(20) excludes 20,
        // while tailSet(20) includes it.
        assertEquals(Integer.valueOf(20), set.ceiling(15));
        assertEquals(Arrays.asList(10), Arrays.asList(set.headSet(20).toArray()));
        assertEquals(Arrays.asList(20, 30), Arrays.asList(set.tailSet(20).toArray()));
        assertEquals(Arrays.asList(30, 20, 10), Arrays.asList(set.descendingSet().toArray()));
        assertFalse(set.contains(25));
    }

    @Test
    public void lazyStringListDecodesBytes() {
        LazyStringList list = new LazyStringList(4);
        list.add("plain");
        // The ByteString is stored as bytes; get(1) decodes it back to the string "bytes".
        list.addBytes(ByteString.copyFromUtf8("bytes"));
        assertEquals("bytes", list.get(1));
        list.makeImmutable();
        try {
            list.add("late");
            // Reached only if the add on the frozen list did not throw.
            throw new AssertionError("frozen list accepted an element");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void smallSortedMapSpillsIntoOverflowInOrder() {
        // The array part holds at most two entries; any further entries go to the overflow.
        SmallSortedMap<Integer, String> map = new SmallSortedMap<>(2);
        map.put(30, "c");
        map.put(10, "a");
        map.put(20, "b");
        map.put(5, "z");
        assertEquals(2, map.getNumArrayEntries());
        // keySet merges the array part and the overflow into a single ascending sequence.
        assertEquals(Arrays.asList(5, 10, 20, 30), new java.util.ArrayList<>(map.keySet()));
        assertEquals("b", map.get(20));
        map.remove(5);
        assertEquals(Arrays.asList(10, 20, 30), new java.util.ArrayList<>(map.keySet()));
        map.makeImmutable();
        try {
            map.put(1, "x");
            throw new AssertionError("frozen map accepted an entry");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void customListMultimapGroupsValuesUnderSortedKeys() {
        CustomListMultimap<String, Integer> multimap = new CustomListMultimap<>(
                new java.util.TreeMap<String, java.util.Collection<Integer>>(), () -> new java.util.ArrayList<Integer>());
        multimap.put("b", 2);
        multimap.put("a", 1);
        multimap.put("b", 3);
        assertEquals(3, multimap.size());
        assertEquals(Arrays.asList(2, 3), multimap.get("b"));
        // asMap exposes the TreeMap, so "a" comes first even though "b" was put first.
        assertEquals("a", ((java.util.NavigableMap<String, ?>) multimap.asMap()).firstKey());
        // Removing one key-value pair returns true and leaves "b" mapped to 3 alone, so the size
        // drops to 2.
        assertTrue(multimap.remove("b", 2));
        assertEquals(2, multimap.size());
        assertTrue(multimap.containsValue(3));
    }
}
