package unnamed;

/** Splitting iterator whose separators are found by the splitter's character matcher. */
public final class MatcherSplittingIterator extends Splitter.SplittingIterator {
    public final Splitter.MatcherStrategy strategy;

    public MatcherSplittingIterator(Splitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.strategy = splitter.strategy;
    }
}
