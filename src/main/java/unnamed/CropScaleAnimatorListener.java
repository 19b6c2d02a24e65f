/*
 * Steps a CropView's zoom on each animation frame around the fixed point (focusX, focusY), toward
 * a scale that StringHelpers.lerp computes from startScale, 1 and the animated fraction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.pelbenix.messenger.gallery_picker.components.crop.CropView;

public class CropScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CropView cropView;
    public final float startScale;
    /**
     * One-element array shared with the creator, holding the scale applied so far; each frame
     * updates it.
     */
    public final float[] scale;
    public final float focusX;
    public final float focusY;

    public CropScaleAnimatorListener(CropView cropView, float startScale, float[] scale,
                                     float focusX, float focusY) {
        this.cropView = cropView;
        this.startScale = startScale;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        float t = (Float) anim.getAnimatedValue();
        float currentScale = StringHelpers.lerp(startScale, 1f, t, 1f);
        // CropState.scale takes a relative factor, so the step is new scale over current: with
        // scale[0] at 2 and a new scale of 1.5, the factor is 0.75 and scale[0] becomes 1.5.
        float scale2 = currentScale / scale[0];
        scale[0] *= scale2;
        CropView.CropState.scale(cropView.state, scale2, focusX, focusY);
        cropView.updateMatrix();
    }
}
