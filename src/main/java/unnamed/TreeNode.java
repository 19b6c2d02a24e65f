/*
 * Node with a name that links itself into given lists of nodes and parents.
 */
package unnamed;

import java.util.List;

public interface TreeNode {
    String getName();
    void linkNodes(List<TreeNode> links, List<TreeNode> parents);
}
