/*
 * Sorts emoji by counts kept in the shared static map EmojiAdapterHost.frequencies, most used
 * first, with missing keys counted as zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class FrequencyComparatorTest {

    /**
     * The map is static, so it is cleared after each test to keep counts from leaking into the
     * next.
     */
    @After
    public void clear() {
        EmojiAdapterHost.frequencies.clear();
    }

    @Test
    public void mostUsedEmojiComeFirstAndUnknownCountAsZero() {
        EmojiAdapterHost.frequencies.put("a", 2);
        EmojiAdapterHost.frequencies.put("b", 5);
        EmojiAdapterHost.frequencies.put("c", 1);
        List<String> recent = new ArrayList<>(Arrays.asList("c", "x", "a", "b"));
        Collections.sort(recent, FrequencyComparator.INSTANCE);
        // Counts b 5, a 2, c 1 and x 0 give this order.
        assertEquals(Arrays.asList("b", "a", "c", "x"), recent);
    }

    @Test
    public void equalCountsCompareEqual() {
        EmojiAdapterHost.frequencies.put("a", 3);
        EmojiAdapterHost.frequencies.put("b", 3);
        assertEquals(0, FrequencyComparator.INSTANCE.compare("a", "b"));
        assertEquals(0, FrequencyComparator.INSTANCE.compare("y", "z"));
    }
}
