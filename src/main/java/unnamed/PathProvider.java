/*
 * A TreeNode that can also hand out an android.graphics.Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathProvider extends TreeNode
{
    Path getPath();
}
