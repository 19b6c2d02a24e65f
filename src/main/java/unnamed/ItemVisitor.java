/*
 * Callback interface that is handed a ListIterator over TreeNode items.
 */
package unnamed;

import java.util.ListIterator;

public interface ItemVisitor {
   void visitItems(ListIterator<TreeNode> iterator);
}
