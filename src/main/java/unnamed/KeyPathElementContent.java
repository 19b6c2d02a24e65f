package unnamed;

import com.airbnb.lottie.model.KeyPathElement;

/** A tree node that key paths can resolve to. */
public interface KeyPathElementContent extends KeyPathElement, TreeNode {
}
