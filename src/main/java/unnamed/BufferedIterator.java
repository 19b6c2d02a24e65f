/*
 * Produces elements lazily and caches one at a time in next, with state deciding what hasNext
 * does. NOT_READY means compute on demand, READY means a value is cached, DONE means the input is
 * exhausted, and FAILED means a computation started and never completed. hasNext casts this to
 * Splitter.SplittingIterator and MatcherSplittingIterator and cuts the next piece of text at the
 * separator matcher. next hands out the cached piece and resets to NOT_READY, so the following
 * call computes again. remove is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class BufferedIterator<T> implements Iterator<T> {
  @NullableDecl
  public T next;
  public State state = State.NOT_READY;

  @Override
  public final boolean hasNext() {
    if (this.state == State.FAILED) {
      throw new IllegalStateException();
    }
    // Ordinal 0 is READY and 2 is DONE by the enum's declaration order, so reordering State
    // changes these checks.
    int ordinal = this.state.ordinal();
    if (ordinal == 0) {
      return true;
    }
    if (ordinal == 2) {
      return false;
    }
    // FAILED is set before computing, so an exception thrown during computation leaves later
    // hasNext calls throwing IllegalStateException.
    this.state = State.FAILED;
    // Computes the next piece of the split text
    Splitter.SplittingIterator splitting = (Splitter.SplittingIterator) this;
    int start = splitting.offset;
    String computed;
    while (true) {
      int offset = splitting.offset;
      if (offset == -1) {
        splitting.state = State.DONE;
        computed = null;
        break;
      }
      MatcherSplittingIterator matcherIterator = (MatcherSplittingIterator) splitting;
      int end = matcherIterator.strategy.separatorMatcher.indexIn(matcherIterator.toSplit, offset);
      // With no separator left, the piece runs to the end of the text and offset -1 marks that
      // nothing follows.
      if (end == -1) {
        end = splitting.toSplit.length();
        splitting.offset = -1;
      } else {
        splitting.offset = end + 1;
      }
      int nextOffset = splitting.offset;
      // When the new offset equals the piece start, offset moves one character on, or to -1 past
      // the end, and the search repeats.
      if (nextOffset == start) {
        nextOffset++;
        splitting.offset = nextOffset;
        if (nextOffset > splitting.toSplit.length()) {
          splitting.offset = -1;
        }
        continue;
      }
      // Characters matched by trimmer are stripped from both ends. For example, " a ,b" with a
      // space trimmer and a comma separator yields "a" first.
      for (; start < end && splitting.trimmer.matches(splitting.toSplit.charAt(start)); start++) {
      }
      int last;
      for (; end > start; end = last) {
        last = end - 1;
        if (!splitting.trimmer.matches(splitting.toSplit.charAt(last))) {
          break;
        }
      }
      // With omitEmptyStrings, an empty piece is skipped and the next search starts from the new
      // offset.
      if (splitting.omitEmptyStrings && start == end) {
        start = splitting.offset;
        continue;
      }
      int limit = splitting.limit;
      // When limit is 1, the piece takes the rest of the text, trimmed at its end only, and offset
      // -1 ends the iteration. Otherwise limit counts down. Example: limit 2 on "a,b,c" yields "a"
      // and then "b,c".
      if (limit == 1) {
        end = splitting.toSplit.length();
        splitting.offset = -1;
        int lastIndex;
        for (; end > start; end = lastIndex) {
          lastIndex = end - 1;
          if (!splitting.trimmer.matches(splitting.toSplit.charAt(lastIndex))) {
            break;
          }
        }
      } else {
        splitting.limit = limit - 1;
      }
      computed = splitting.toSplit.subSequence(start, end).toString();
      break;
    }
    this.next = (T) computed;
    // Exhaustion is signalled by DONE. Any other outcome caches the piece and becomes READY.
    if (this.state != State.DONE) {
      this.state = State.READY;
      return true;
    }
    return false;
  }

  @Override
  public final T next() {
    // Clearing next releases the reference, and NOT_READY forces the following hasNext to compute
    // a fresh piece.
    if (hasNext()) {
      this.state = State.NOT_READY;
      T result = this.next;
      this.next = null;
      return result;
    }
    throw new NoSuchElementException();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  public enum State {
    READY,
    NOT_READY,
    DONE,
    FAILED
  }
}
