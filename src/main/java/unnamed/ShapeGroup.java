/*
 * Lottie content node for a group of shapes. It resolves its child models into content nodes and,
 * when one is present, builds an animated transform from the first transform model. The group then
 * acts as a single unit for linking, key-path lookup, bounds, drawing and path building. Drawing,
 * bounds and paths walk the contents from last to first, and the transform's matrix is
 * pre-concatenated onto the parent's. One matrix, path and set of rects are reused across calls,
 * so later calls overwrite them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup implements DrawingContent, PathProvider, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    /**
     * Reset and refilled by each getPath call, so callers must not keep the returned Path across
     * calls.
     */
    public final Path path;
    /**
     * Scratch matrix shared by computeBounds, drawContent and getPath; each call overwrites it.
     */
    public final Matrix matrix;
    public final String name;
    /**
     * Null when the group's models contain no transform; every use checks for null first.
     */
    @Nullable
    public AnimatedTransform transform;
    public final boolean hidden;
    public final List<TreeNode> contents;
    public final LottieDrawable drawable;
    /**
     * Built on the first getPathContents call and cached after that.
     */
    @Nullable
    public List<PathProvider> pathContents;
    /**
     * paint carries the group alpha into saveLayer, and contentBounds holds that layer's bounds.
     */
    public Paint paint;
    public RectF contentBounds;
    /**
     * Scratch rect that each child writes its bounds into before they are unioned into the
     * caller's rect.
     */
    public final RectF boundsRect;

    /**
     * Builds content nodes from the model's items and passes the first transform item found, if
     * any, as the source of the transform.
     */
    public ShapeGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroupModel mergePaths) {
        this(lottieDrawable, layer, mergePaths.name, mergePaths.hidden, buildContents(lottieDrawable, layer, mergePaths.items),
                findShape(mergePaths.items));
    }

    /**
     * A resolver that returns null is skipped, so contents can be shorter than the model list; the
     * order is kept.
     */
    private static List<TreeNode> buildContents(
            LottieDrawable ld,
            BaseLayer layer,
            List<Resolver> contentModels
    ) {
        int len = contentModels.size();
        List<TreeNode> contents = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            TreeNode content = contentModels.get(i).resolve(ld, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Returns the first TransformKeyframes in list order, or null when there is none; any later
     * ones are ignored.
     */
    @Nullable
    private static TransformKeyframes findShape(List<Resolver> contentModels) {
        for (int i = 0; i < contentModels.size(); i++) {
            Resolver contentModel = contentModels.get(i);
            if (contentModel instanceof TransformKeyframes) {
                return (TransformKeyframes)contentModel;
            }
        }
        return null;
    }

    public ShapeGroup(
            LottieDrawable ld,
            BaseLayer layer,
            String name,
            boolean hidden,
            List<TreeNode> contents,
            @Nullable TransformKeyframes mergePaths
    ) {
        this.paint = new LPaint();
        this.contentBounds = new RectF();
        this.matrix = new Matrix();
        this.path = new Path();
        this.boundsRect = new RectF();
        this.name = name;
        this.drawable = ld;
        this.hidden = hidden;
        this.contents = contents;
        // The transform's animations are attached to the layer, and this group listens to them so
        // that a change invalidates the drawable through onValueChanged.
        if (mergePaths != null) {
            this.transform = new AnimatedTransform(mergePaths);
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Visitors are collected last to first, and the second loop reads that list from its end,
        // so they run in the contents' own order. For example, with [A, B, C] where A and C are
        // visitors, iv becomes [C, A] and A runs before C.
        List<ItemVisitor> iv = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            TreeNode content = contents.get(i);
            if (content instanceof ItemVisitor) {
                iv.add((ItemVisitor) content);
            }
        }
        for (int i = iv.size() - 1; i >= 0; i--) {
            ItemVisitor visitor = iv.get(i);
            // listIterator(size) starts past the last element, so each visitor can walk the
            // contents backward with previous().
            visitor.visitItems(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    /**
     * Children are handled last to first. Each receives the outer contents plus the children
     * already handled as contentsBefore, and the children ahead of it as contentsAfter. For
     * example, with [A, B, C]: C gets (outer) and [A, B], B gets (outer, C) and [A], and A gets
     * (outer, C, B) and [].
     */
    @Override
    public void linkNodes(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        final List<TreeNode> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            final TreeNode content = contents.get(i);
            content.linkNodes(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    /**
     * Only transform properties are handled; without a transform, nothing is registered.
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.setValueCallback(property, callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // A group named __container always passes this check and adds no key of its own; its
        // children are still visited if propagateToChildren allows it.
        if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
            return;
        }

        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            // incrementDepthBy sets how far the key path advances at this level before the
            // children are matched.
            int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                TreeNode content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Bounds are taken in the parent's space combined with this group's own transform.
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }
        // outBounds is only unioned into here and never cleared, so the caller must reset it
        // first, as drawContent does with contentBounds.
        this.boundsRect.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            TreeNode content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).computeBounds(this.boundsRect, this.matrix, applyParents);
                outBounds.union(this.boundsRect);
            }
        }
    }

    public List<PathProvider> getPathContents() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                TreeNode content = contents.get(i);
                if (content instanceof PathProvider) {
                    pathContents.add((PathProvider) content);
                }
            }
        }
        return this.pathContents;
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden group draws nothing and leaves the canvas untouched.
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Opacity is a percentage from 0 to 100, scaled by parentAlpha. For example, opacity
            // 50 with parentAlpha 255 gives 127.
            int alpha = (int) ((((transform.opacity == null ? 100 : this.transform.opacity.getValue())
                            / 100f) * parentAlpha / 255f) * 255);
            parentAlpha = alpha;
        }
        // The offscreen layer is used only when the drawable applies opacity to layers, the group
        // has at least two drawing children and the alpha is not 255. Otherwise each child
        // receives the alpha directly.
        boolean isHidden = drawable.isApplyingOpacityToLayersEnabled();
        if (isHidden && hasMoreThanOneDrawableContent() && parentAlpha != 255) {
            isHidden = true;
        } else {
            isHidden = false;
        }
        // Draw into an offscreen layer so the group's alpha is applied once to all contents
        if(isHidden) {
            contentBounds.set(0, 0, 0, 0);
            // parentMatrix is passed, not the group matrix, because computeBounds applies the
            // transform itself.
            computeBounds(contentBounds, parentMatrix, true);
            paint.setAlpha(parentAlpha);
            Utils.saveLayerCompat(canvas, contentBounds, paint, 31);
        }

        // Children draw at full alpha inside the layer; without a layer, each child gets the
        // combined alpha.
        parentAlpha = isHidden ? 255: parentAlpha;
        for (int i = contents.size() - 1; i >= 0; i--) {
            TreeNode content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).drawContent(canvas, matrix, parentAlpha);
            }
        }

        if (isHidden) {
            // Restores only when a layer was saved, which keeps the canvas saves and restores
            // balanced.
            canvas.restore();
        }
    }

    /**
     * Returns as soon as a second drawing child is found.
     */
    private boolean hasMoreThanOneDrawableContent() {
        int count = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent) {
                count++;
                if (count >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // Unlike drawing, the path uses only the group's own transform and no parent matrix.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        // A hidden group returns the path just reset, which is empty.
        if (hidden) {
            return this.path;
        }
        // Child paths are added last to first, each mapped through the group's matrix.
        for (int i = contents.size() - 1; i >= 0; i--) {
            TreeNode content = contents.get(i);
            if (content instanceof PathProvider) {
                path.addPath(((PathProvider) content).getPath(), this.matrix);
            }
        }
        return this.path;
    }
}
