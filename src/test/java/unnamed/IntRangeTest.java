/*
 * Checks that IntProgression iteration stops at the last element its step can reach, and that
 * IntRange compares by bounds, with every empty range equal to IntRange.EMPTY.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntRangeTest {
    private static List<Integer> list(IntProgression p) {
        List<Integer> out = new ArrayList<>();
        for (int i : p) out.add(i);
        return out;
    }

    @Test
    public void progressionStopsAtLastReachableElement() {
        // From 1 with step 3, the next value after 7 is 10, which passes 9, so the last element is
        // 7 rather than 9. The same holds downward from 10 with step -2.
        assertEquals(Arrays.asList(1, 4, 7), list(new IntProgression(1, 9, 3)));
        assertEquals(Arrays.asList(10, 8, 6), list(new IntProgression(10, 5, -2)));
        assertEquals(7, new IntProgression(1, 9, 3).last);
    }

    @Test
    public void rangesCompareByBoundsAndEmptyRangesAreEqual() {
        assertEquals(Arrays.asList(2, 3, 4), list(new IntRange(2, 4)));
        assertTrue(IntRange.EMPTY.isEmpty());
        assertEquals(IntRange.EMPTY, new IntRange(5, 1));
        // Every empty range hashes to -1, matching its equality with EMPTY.
        assertEquals(-1, new IntRange(5, 1).hashCode());
        assertFalse(new IntRange(1, 2).equals(new IntRange(1, 3)));
        assertEquals("2..4", new IntRange(2, 4).toString());
        assertTrue(list(IntRange.EMPTY).isEmpty());
    }
}
