/*
 * Checks that RoundedCornersTransformation rejects a zero radius, and that both its equality and
 * its SHA-256 disk-cache key depend on the radius.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.security.MessageDigest;
import java.util.Arrays;

public class RoundedCornersTransformationTest {
    /**
     * Feeds the transformation's cache-key bytes into a fresh SHA-256 digest, so two keys can be
     * compared as plain byte arrays.
     */
    private static byte[] key(RoundedCornersTransformation t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroRadiusIsRejected() {
        new RoundedCornersTransformation(0);
    }

    @Test
    public void cacheKeyFollowsTheRadius() throws Exception {
        assertEquals(new RoundedCornersTransformation(16), new RoundedCornersTransformation(16));
        assertArrayEquals(key(new RoundedCornersTransformation(16)), key(new RoundedCornersTransformation(16)));
        // Radii 16 and 8 must give different digests, so the key carries the radius and not just
        // the class.
        assertFalse(Arrays.equals(key(new RoundedCornersTransformation(16)), key(new RoundedCornersTransformation(8))));
    }
}
