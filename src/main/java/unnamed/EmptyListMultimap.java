package unnamed;

/** The shared empty list multimap. */
public final class EmptyListMultimap {
    public static final ListMultimapImpl instance = new ListMultimapImpl<>((ImmutableMap) RegularImmutableMap.EMPTY, 0);

    private EmptyListMultimap() {
    }
}
