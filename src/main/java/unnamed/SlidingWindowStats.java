package unnamed;

/**
 * Holds at most the five newest values in an array of fixed length, indexed from start to end
 * inclusive.
 */
public final class SlidingWindowStats {
    public int end;
    public int start;
    public double[] values;

    public SlidingWindowStats(int i) {
        this.values = new double[16];
        // Both indexes are -1 until the first add sets them to 0.
        this.start = -1;
        this.end = -1;
    }

    // Linearly weighted average of the newest values; bit 0 of the mask means "use all values".
    public static double computeWeightedAverage(SlidingWindowStats slidingWindowStats, int inclusionCount, int defaultsMask) {
        int nextWeight = 1;
        int min = (defaultsMask & 1) != 0 ? slidingWindowStats.size() : inclusionCount;
        // The count must be between 1 and size(); otherwise an IllegalArgumentException is thrown.
        if (min < 1) {
            throw new IllegalArgumentException("inclusionCount cannot be less than 1.");
        }
        if (min > slidingWindowStats.size()) {
            throw new IllegalArgumentException("inclusionCount cannot be greater than the inserted value count.");
        }
        double result = 0.0d;
        double weightSum = 0.0d;
        // Sums the weights 1..n, giving n(n+1)/2. For n = 3 that is 6.
        if (1 <= min) {
            while (true) {
                int weight = nextWeight;
                nextWeight++;
                double d = 1.0d;
                double d2 = weight;
                Double.isNaN(d2);
                Double.isNaN(d2);
                Double.isNaN(d2);
                weightSum += d * d2;
                if (weight == min) {
                    break;
                }
            }
        }
        // Walks from the newest value back to index. Weights go n, n-1, ... 1. For values 2, 4, 6
        // (oldest first): 3/6·6 + 2/6·4 + 1/6·2 ≈ 4.67.
        int index = slidingWindowStats.end - (min - 1);
        int nextIndex = slidingWindowStats.end;
        if (nextIndex >= index) {
            while (true) {
                int valueIndex = nextIndex;
                nextIndex--;
                double d3 = slidingWindowStats.values[valueIndex];
                double d4 = min;
                Double.isNaN(d4);
                Double.isNaN(d4);
                result += (d4 / weightSum) * d3;
                min--;
                if (valueIndex == index) {
                    break;
                }
            }
        }
        return result;
    }

    public final void add(double d) {
        // With five values held, the oldest is dropped before appending.
        if (size() == 5) {
            this.start++;
        }
        int oldEnd = this.end;
        double[] dArr = this.values;
        // When the last slot is used, the live window moves to the front of a new array of the
        // same length.
        if (oldEnd == dArr.length - 1) {
            double[] result = new double[dArr.length];

            int windowSize = end - start + 1;
            System.arraycopy(values, start, result, 0, windowSize);
            values = result;
            start = 0;
            end = windowSize - 1;
        }
        int newEnd = this.end + 1;
        this.end = newEnd;
        // On the first add, start is moved from -1 to 0 as well.
        if (newEnd == 0) {
            this.start = newEnd;
        }
        this.values[newEnd] = d;
    }

    public final int size() {
        return this.end < 0 ? 0 : (this.end - this.start) + 1;
    }
}
