package unnamed;

/** Splits text on a separator matcher, trimming each part and optionally dropping empty ones. */
public final class Splitter {
    public final CharMatcher trimmer;
    public final boolean omitEmptyStrings;
    public final int limit;
    public final MatcherStrategy strategy;

    public Splitter(CharMatcher separatorMatcher, CharMatcher trimmer, boolean omitEmptyStrings, int limit) {
        this.strategy = new MatcherStrategy(separatorMatcher);
        this.trimmer = trimmer;
        this.omitEmptyStrings = omitEmptyStrings;
        this.limit = limit;
    }

    /** Finds separators with a character matcher. */
    public static final class MatcherStrategy {
        public final CharMatcher separatorMatcher;

        public MatcherStrategy(CharMatcher separatorMatcher) {
            this.separatorMatcher = separatorMatcher;
        }
    }

    /** Iteration state over one input; BufferedIterator computes the parts. */
    public abstract static class SplittingIterator extends BufferedIterator<String> {
        public final CharSequence toSplit;
        public final CharMatcher trimmer;
        public final boolean omitEmptyStrings;
        public int offset = 0;
        public int limit;

        public SplittingIterator(Splitter splitter, CharSequence toSplit) {
            this.trimmer = splitter.trimmer;
            this.omitEmptyStrings = splitter.omitEmptyStrings;
            this.limit = splitter.limit;
            this.toSplit = toSplit;
        }
    }
}
