/*
 * Merges the path providers that precede it in a content list into one Path. visitItems takes
 * those providers out of the list and into pathContents. getPath then either appends them all or
 * combines them with a Path.Op boolean operation chosen by the merge mode. The three Path fields
 * are reused on every call, so results are overwritten rather than reallocated.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MergePaths implements PathProvider, ItemVisitor {

    public final Path tempPath = new Path();
    public final Path opPath = new Path();
    /**
     * getPath returns this same instance on every call and rewrites it each time.
     */
    public final Path resultPath = new Path();

    public final List<PathProvider> pathContents = new ArrayList<>();
    public final MergeSpec mergeMode;

    public MergePaths(MergeSpec mergePaths) {
        // Path.op, which the boolean modes need, exists only from KitKat onward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
        }
        mergeMode = mergePaths;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applyOp(Path.Op op) {
        opPath.reset();
        tempPath.reset();
        // The loop stops at index 1 because index 0 is handled below as the left operand.
        for (int i = pathContents.size() - 1; i >= 1; i--) {
            PathProvider content = pathContents.get(i);
            if (content instanceof ShapeGroup) {
                ShapeGroup pathGroup = (ShapeGroup) content;
                List<PathProvider> paths = pathGroup.getPathContents();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    AnimatedTransform transform = pathGroup.transform;
                    Matrix matrix;
                    // A group without an animated transform uses its own matrix, reset to identity
                    // first.
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        pathGroup.matrix.reset();
                        matrix = pathGroup.matrix;
                    }
                    path.transform(matrix);
                    opPath.addPath(path);
                }
            } else {
                opPath.addPath(content.getPath());
            }
        }

        // pathContents must hold at least one entry here, or get(0) throws.
        PathProvider first = pathContents.get(0);
        if (first instanceof ShapeGroup) {
            ShapeGroup pathGroup = (ShapeGroup) first;
            List<PathProvider> otherPaths = pathGroup.getPathContents();
            for (int j = 0; j < otherPaths.size(); j++) {
                Path path = otherPaths.get(j).getPath();
                AnimatedTransform transform = pathGroup.transform;
                Matrix matrix;
                if (transform != null) {
                    matrix = transform.getMatrix();
                } else {
                    pathGroup.matrix.reset();
                    matrix = pathGroup.matrix;
                }
                path.transform(matrix);
                tempPath.addPath(path);
            }
        } else {
            // set copies the first content's path into tempPath.
            tempPath.set(first.getPath());
        }
        // For REVERSE_DIFFERENCE, the result is opPath minus tempPath.
        resultPath.op(tempPath, opPath, op);
    }

    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        for (int i = 0; i < pathContents.size(); i++) {
            pathContents.get(i).linkNodes(contentsBefore, contentsAfter);
        }
    }

    @Override
    public void visitItems(ListIterator<TreeNode> items) {
        while (items.hasPrevious() && items.previous() != this) {
            // Iterate until we find ourselves.
        }
        // Take over all earlier path items and remove them from the list.
        while (items.hasPrevious()) {
            // After the search loop, the iterator sits just before this node. Items that are not
            // PathProvider stay in the list, and the rest are collected nearest first.
            TreeNode content = items.previous();
            if (content instanceof PathProvider) {
                pathContents.add((PathProvider) content);
                items.remove();
            }
        }
    }

    @Override
    public String getName() {
        return mergeMode.name;
    }

    @Override
    public Path getPath() {
        resultPath.reset();
        // A hidden merge yields an empty path.
        if (mergeMode.hidden) {
            return resultPath;
        }
        // The switch is on the enum ordinal, so reordering the mode enum changes the mapping.
        // Ordinal 0 appends, 1 to 4 map to UNION, REVERSE_DIFFERENCE, INTERSECT and XOR, and any
        // other ordinal returns the empty path.
        switch (mergeMode.mode.ordinal()) {
            case 0:
                // Appends every content's path with no boolean operation applied.
                for (int i = 0; i < pathContents.size(); i++) {
                    resultPath.addPath(pathContents.get(i).getPath());
                }
                break;
            case 1:
                applyOp(Path.Op.UNION);
                break;
            case 2:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyOp(Path.Op.INTERSECT);
                break;
            case 4:
                applyOp(Path.Op.XOR);
                break;
        }
        return resultPath;
    }
}
