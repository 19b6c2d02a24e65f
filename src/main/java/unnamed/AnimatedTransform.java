/*
 * Turns a layer's transform keyframes into live animations and combines their current values into
 * an android.graphics.Matrix. The constructor builds one animation for each transform component
 * that has keyframes. addAnimationsToLayer and addListener hand those animations to a layer and a
 * listener, and setValueCallback lets callers override components at run time. getMatrix and
 * getMatrixForProgress both rebuild and return the same matrix field, so a returned matrix changes
 * on the next call to either method.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.Collections;

public class AnimatedTransform {
    /**
     * Output buffer that each matrix method resets and returns without copying, so a caller that
     * keeps a result across calls must copy it.
     */
    public final Matrix matrix = new Matrix();
    @NonNull
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    @NonNull
    public BaseKeyframeAnimation<?, PointF> position;
    @NonNull
    public BaseKeyframeAnimation<ScaleFactor, ScaleFactor> scale;
    @NonNull
    public BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable
    public FloatValueAnimation skew;

    /**
     * Scratch matrices for the three skew stages, allocated only when the constructor finds skew
     * keyframes and null otherwise.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    /**
     * Nine-entry buffer for Matrix.setValues in row-major 3x3 order: indices 0, 1, 3 and 4 form
     * the linear part and index 8 is the bottom-right term.
     */
    public final float[] skewValues;

    @Nullable
    public FloatValueAnimation skewAngle;
    @NonNull
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    /**
     * Start and end opacity are kept for the layer, but neither matrix method reads them.
     */
    @Nullable
    public BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> endOpacity;

    /**
     * Each component comes from its keyframes' createAnimation, or stays null when the transform
     * has no keyframes for it.
     */
    public AnimatedTransform(TransformKeyframes transform) {
        this.anchorPoint =
                transform.anchorPoint == null ? null : transform.anchorPoint.createAnimation();
        this.position =
                transform.position == null ? null : transform.position.createAnimation();
        this.scale =
                transform.scale == null ? null : transform.scale.createAnimation();
        this.rotation =
                transform.rotation == null ? null : transform.rotation.createAnimation();
        // The cast requires skew keyframes to create a FloatValueAnimation.
        this.skew = transform.skew == null ? null : (FloatValueAnimation) transform.skew.createAnimation();
        // The skew buffers exist only alongside skew. getMatrix touches them only inside its skew
        // != null branch, so they are there whenever the constructor created skew.
        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            skewValues = null;
        }
        this.skewAngle =
                transform.skewAngle == null ? null : (FloatValueAnimation) transform.skewAngle.createAnimation();
        if (transform.opacity != null) {
            this.opacity = transform.opacity.createAnimation();
        }
        if (transform.startOpacity != null) {
            this.startOpacity = transform.startOpacity.createAnimation();
        } else {
            startOpacity = null;
        }
        if (transform.endOpacity != null) {
            this.endOpacity = transform.endOpacity.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * Adds one listener to each component that exists and skips null ones. A component that
     * setValueCallback creates later does not get this listener, so call order matters.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.listeners.add(listener);
        }
        if (startOpacity != null) {
            startOpacity.listeners.add(listener);
        }
        if (endOpacity != null) {
            endOpacity.listeners.add(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.listeners.add(listener);
        }
        if (position != null) {
            position.listeners.add(listener);
        }
        if (scale != null) {
            scale.listeners.add(listener);
        }
        if (rotation != null) {
            rotation.listeners.add(listener);
        }
        if (skew != null) {
            skew.listeners.add(listener);
        }
        if (skewAngle != null) {
            skewAngle.listeners.add(listener);
        }
    }

    /**
     * Matches property by reference against LottieProperty constants and returns true only when a
     * branch handled it. For anchor point, position, scale, rotation and opacity, a missing
     * animation is replaced by a ValueCallbackKeyframeAnimation seeded with a default: the point
     * (0, 0), a new ScaleFactor, 0 degrees, or opacity 100. An existing animation just receives
     * the new callback. Start and end opacity, skew and skew angle are updated only when they
     * already exist; otherwise the method returns false.
     */
    @SuppressWarnings("unchecked")
    public <T> boolean setValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
            } else {
                anchorPoint.valueCallback = (LottieValueCallback<PointF>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
            } else {
                position.valueCallback = (LottieValueCallback<PointF>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X
                && position instanceof SplitDimensionKeyframeAnimation) {
            // Per-axis position callbacks apply only when position is split into separate x and y
            // animations. With any other position type, these properties fall through and the
            // method returns false.
            SplitDimensionKeyframeAnimation splitPosition = (SplitDimensionKeyframeAnimation) position;
            splitPosition.xCallback = (LottieValueCallback<Float>) callback;
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y
                && position instanceof SplitDimensionKeyframeAnimation) {
            SplitDimensionKeyframeAnimation splitPosition = (SplitDimensionKeyframeAnimation) position;
            splitPosition.yCallback = (LottieValueCallback<Float>) callback;
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ScaleFactor>) callback, new ScaleFactor());
            } else {
                scale.valueCallback = (LottieValueCallback<ScaleFactor>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                rotation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Float>) callback, 0f);
            } else {
                rotation.valueCallback = (LottieValueCallback<Float>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (opacity == null) {
                opacity = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Integer>) callback, 100);
            } else {
                opacity.valueCallback = (LottieValueCallback<Integer>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                startOpacity.valueCallback = (LottieValueCallback<Float>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                endOpacity.valueCallback = (LottieValueCallback<Float>) callback;
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
            if (skew == null) {
                skew = new FloatValueAnimation(Collections.<Keyframe<Float>>singletonList(
                        new Keyframe<>(0f)));
            }
            skew.valueCallback = (LottieValueCallback<Float>) callback;
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle = new FloatValueAnimation(Collections.<Keyframe<Float>>singletonList(
                        new Keyframe<>(0f)));
            }
            skewAngle.valueCallback = (LottieValueCallback<Float>) callback;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Zeroes the whole buffer before each skew stage. Each stage writes only some entries and
     * would otherwise inherit values from the previous stage, such as index 1. Requires
     * skewValues, which exists only when the constructor found skew keyframes.
     */
    public final void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0f;
        }
    }

    /**
     * Builds the transform with pre-operations, so a point passes through them in reverse call
     * order: anchor offset, then scale, skew, rotation and finally position. Example: with anchor
     * (10, 0), scale 2 and position (5, 5), the point (10, 0) moves to (0, 0), stays at (0, 0)
     * after scaling, and lands at (5, 5). Identity values are skipped rather than applied.
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            PointF position = this.position.getValue();
            if (position.x != 0 || position.y != 0) {
                matrix.preTranslate(position.x, position.y);
            }
        }
        if (rotation != null) {
            float rotationValue;
            // A callback-backed rotation is read with getValue. Any other rotation must be a
            // FloatValueAnimation, or this cast throws.
            if (rotation instanceof ValueCallbackKeyframeAnimation) {
                rotationValue = rotation.getValue();
            } else {
                rotationValue = ((FloatValueAnimation) rotation).getFloatValue();
            }
            if (rotationValue != 0f) {
                matrix.preRotate(rotationValue);
            }
        }
        // With no skew angle the code uses cos 0 and sin 1, the same values an angle of 0 gives,
        // because the angle enters as 90 minus the angle in degrees.
        if (skew != null) {
            float cosAngle = skewAngle == null ? 0 :
                    (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float sinAngle = skewAngle == null ? 1 :
                    (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            float negSinAngle = -sinAngle;

            // Rotate onto the skew axis, shear along it, then rotate back.
            resetSkewValues();
            // Stage 1 maps (x, y) to (c*x + s*y, -s*x + c*y); stage 3 is its inverse, with the
            // signs of s swapped.
            skewValues[0] = cosAngle;
            skewValues[1] = sinAngle;
            skewValues[3] = negSinAngle;
            skewValues[4] = cosAngle;
            skewValues[8] = 1f;
            skewMatrix1.setValues(skewValues);

            resetSkewValues();
            // Stage 2 adds tan times x to y and leaves x unchanged.
            skewValues[0] = 1f;
            skewValues[3] = tan;
            skewValues[4] = 1f;
            skewValues[8] = 1f;
            skewMatrix2.setValues(skewValues);

            resetSkewValues();
            skewValues[0] = cosAngle;
            skewValues[1] = negSinAngle;
            skewValues[3] = sinAngle;
            skewValues[4] = cosAngle;
            skewValues[8] = 1f;
            skewMatrix3.setValues(skewValues);

            // After the two preConcat calls, skewMatrix3 holds stage3 * stage2 * stage1, so points
            // go through stage 1 first. Example with no skew angle and a 45-degree skew: (0, 1)
            // rotates to (1, 0), shears to (1, 1), and rotates back to (-1, 1), so x shifts by
            // minus tan times y.
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);
            matrix.preConcat(skewMatrix3);
        }

        if (scale != null) {
            ScaleFactor scaleTransform = scale.getValue();
            if (scaleTransform.scaleX != 1f || scaleTransform.scaleY != 1f) {
                matrix.preScale(scaleTransform.scaleX, scaleTransform.scaleY);
            }
        }

        if (anchorPoint != null) {
            PointF anchor = this.anchorPoint.getValue();
            if (anchor.x != 0 || anchor.y != 0) {
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }

        return matrix;
    }

    /**
     * Builds a partial transform for a progress value from 0 to 1 using only position, scale and
     * rotation, leaving out skew and the separate anchor translation. Position and rotation are
     * multiplied by progress. Scale is raised to the power of progress, so 0 gives a factor of 1
     * and 1 gives the full factor; for example, scaleX 4 at progress 0.5 gives 2.
     */
    public Matrix getMatrixForProgress(float progress) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleFactor scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * progress, position.y * progress);
        }
        if (scale != null) {
            double scaleX = scale.scaleX;
            matrix.preScale((float) Math.pow(scaleX, progress), (float) Math.pow(scale.scaleY, progress));
        }
        // Rotation pivots around the anchor point, or around (0, 0) when there is no anchor
        // animation.
        if (rotation != null) {
            float rotation = this.rotation.getValue();
            BaseKeyframeAnimation<PointF, PointF> anchorPoint = this.anchorPoint;
            PointF anchor = anchorPoint != null ? anchorPoint.getValue() : new PointF();
            matrix.preRotate(rotation * progress, anchor.x, anchor.y);
        }

        return matrix;
    }

}
