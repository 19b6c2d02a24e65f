/*
 * Builds the layer's animated transform from its model and registers the layer as its listener, so
 * any value change invalidates the owning LottieDrawable. setProgress pushes one progress value to
 * the in/out animation and to every registered animation; drawContent composes the ancestor
 * transforms with the given matrix, scales the parent alpha by the layer's opacity and hands both
 * to the subclass's drawLayer. Key paths are matched against the layer's name, with further
 * descent left to resolveChildKeyPath.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer of an animation: applies the layer's transform and opacity, drives its animations'
 * progress, and lets the subclass draw the layer's own content.
 */
public abstract class BaseLayer implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    /**
     * Reused on each draw so drawContent allocates no matrix; boundsMatrix and rect serve
     * computeBounds the same way.
     */
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final RectF rect = new RectF();
    public final LottieDrawable lottieDrawable;
    public final ShapeListener layerModel;
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
    @Nullable
    public final AnimatedTransform transform;
    @Nullable
    public FloatValueAnimation inOutAnimation;
    @Nullable
    public BaseLayer parentLayer;
    public boolean visible = true;

    public BaseLayer(LottieDrawable lottieDrawable, ShapeListener layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
        if (layerModel.transform != null) {
            transform = new AnimatedTransform(layerModel.transform);
            // The transform's animations join this layer's list, so setProgress reaches them too.
            transform.addAnimationsToLayer(this);
            transform.addListener(this);
        } else {
            transform = null;
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    public void addAnimation(@Nullable BaseKeyframeAnimation<?, ?> newAnimation) {
        if (newAnimation == null) {
            return;
        }
        animations.add(newAnimation);
    }

    public void removeAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.remove(animation);
    }

    public void setProgress(float progress) {
        if (inOutAnimation != null) {
            inOutAnimation.setProgress(progress);
        }
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }

    public Matrix getTransformMatrix() {
        // Without a transform each call returns a new identity matrix, so concatenating it changes
        // nothing.
        return transform == null ? new Matrix() : transform.getMatrix();
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        rect.set(0, 0, 0, 0);
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.reset();
        if (applyParents) {
            // Ancestor transforms are folded in only when applyParents is set, nearest parent
            // first.
            for (BaseLayer parent = parentLayer; parent != null; parent = parent.parentLayer) {
                boundsMatrix.postConcat(parent.getTransformMatrix());
            }
        }
        boundsMatrix.postConcat(parentMatrix);
        // preConcat puts the layer's own transform first, then the ancestors from nearest to
        // farthest, then parentMatrix, the same order drawContent uses.
        boundsMatrix.preConcat(getTransformMatrix());
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Either the runtime visible flag or the model's hidden flag skips the layer, including
        // its drawLayer call.
        if (!visible || layerModel.hidden) {
            return;
        }
        matrix.reset();
        for (BaseLayer parent = parentLayer; parent != null; parent = parent.parentLayer) {
            matrix.postConcat(parent.getTransformMatrix());
        }
        matrix.postConcat(parentMatrix);
        matrix.preConcat(getTransformMatrix());
        int opacity = transform == null || transform.opacity == null ? 100 : transform.opacity.getValue();
        // parentAlpha runs 0 to 255 and opacity is taken as a percentage: parentAlpha 255 with
        // opacity 50 gives 127.5, truncated to 127; with no transform or no opacity, 100 leaves
        // parentAlpha unchanged.
        int alpha = (int) (parentAlpha / 255f * opacity / 100f * 255);
        drawLayer(canvas, matrix, alpha);
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha);

    @Override
    public String getName() {
        return layerModel.name;
    }

    @Override
    public void linkNodes(List<TreeNode> links, List<TreeNode> parents) {
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(getName(), depth)) {
            return;
        }
        // A layer named __container adds no key segment and never matches itself, but can still
        // pass the key path on to its children.
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }
        if (keyPath.propagateToChildren(getName(), depth)) {
            // The depth advance comes from the key path itself, not a fixed step of one.
            int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            resolveChildKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
        }
    }

    public void resolveChildKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Callbacks go only to the transform; a layer without one ignores them.
        if (transform != null) {
            transform.setValueCallback(property, callback);
        }
    }
}
