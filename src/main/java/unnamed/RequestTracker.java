package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
  // Weakly held so that tracked requests can still be garbage collected.
  public final Set<ImageLoadRequest> requests =
      Collections.newSetFromMap(new WeakHashMap<ImageLoadRequest, Boolean>());
  /**
   * Held strongly, unlike requests. ArrayList.remove drops only the first occurrence of a request.
   */
  public final List<ImageLoadRequest> pendingRequests = new ArrayList<>();
  public boolean isPaused;

  /**
   * Removes the given request from both lists and clears it if it was tracked.
   *
   * @return {@code true} if the request was null or was removed from one of the lists,
   *     <code>false</code> otherwise.
   */
  public boolean removeRequest(@Nullable ImageLoadRequest request) {
    if (request == null) {
      // A null request counts as removed, so callers need no null check.
      return true;
    }
    boolean isOwnedByUs = requests.remove(request);
    // The remove call comes first so it always runs; with the operands reversed, short-circuiting
    // would skip it.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  @Override
  public String toString() {
    // Counts only the weakly held set, not pendingRequests.
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
