/*
 * Orders SlidingPercentile samples by ascending index using subtraction: index 3 against 7 gives
 * -4. Arguments that are not Sample instances throw ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.util.SlidingPercentile;

import java.util.Comparator;

public final class SampleIndexComparator implements Comparator {
    public static final SampleIndexComparator INSTANCE = new SampleIndexComparator();

    @Override
    public final int compare(Object lhs, Object  rhs) {
        SlidingPercentile.Sample sample = (SlidingPercentile.Sample)lhs;
        SlidingPercentile.Sample sample2 = (SlidingPercentile.Sample)rhs;
        int ignored = SlidingPercentile.a;
        return sample.index - sample2.index;
    }
}
