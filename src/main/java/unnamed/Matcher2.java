package unnamed;

/** Matches values of type {@code R}. */
public interface Matcher2<R> {

  /**
   * Determines whether an object matches or not.
   *
   * @param value the object to be matched
   * @param context additional context for the match
   * @return {@code true} if {@code value} matches, otherwise {@code false}
   */
  boolean matches(R value, MatchContext context);

  /**
   * Extra context passed to matches; it declares no members.
   */
  interface MatchContext {
  }
}
