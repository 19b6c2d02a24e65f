/*
 * Keeps a progress value clamped to the keyframes' range, finds the keyframe covering it and turns
 * the position inside that keyframe into an interpolated fraction for the subclass's getValue.
 * setProgress notifies listeners only on a real change, and the last keyframe found is cached for
 * the next lookup.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyframed value animation: maps an overall progress to the keyframe it falls in and asks the
 * subclass for the value there. The served Lottie class cannot be extended outside its package.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;
    @Nullable
    public LottieValueCallback<A> valueCallback;
    @Nullable
    private Keyframe<K> cachedKeyframe;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (keyframes.isEmpty()) return;
        // Clamps to the span from the first keyframe's start to the last keyframe's end: with
        // keyframes covering 0.2 to 0.8, setProgress(0.9) stores 0.8.
        if (progress < getStartDelayProgress()) {
            progress = getStartDelayProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // A repeated value returns early, so listeners hear nothing when progress does not move.
        if (progress == this.progress) return;
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Nullable
    public Keyframe<K> getCurrentKeyframe() {
        if (keyframes.isEmpty()) return null;
        // The cached keyframe is reused while it still contains progress, which spares a scan on
        // each frame.
        if (cachedKeyframe != null && cachedKeyframe.containsProgress(progress)) return cachedKeyframe;
        // Starts from the last keyframe; only when progress lies before its start does it scan
        // backwards, ending on the first keyframe if none contains progress.
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) break;
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    public float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic()) return 0f;
        // Fraction of the way through the keyframe: start 0.2, end 0.6 and progress 0.3 give 0.25;
        // static keyframes return 0 above, so their span is never divided.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        // Returns 0 when there is no interpolator, not the linear fraction.
        if (keyframe == null || keyframe.isStatic() || keyframe.interpolator == null) return 0f;
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public float getStartDelayProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    public float getEndProgress() {
        // With no keyframes the range falls back to 0 for the start and 1 for the end.
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public float getProgress() {
        return progress;
    }

    public A getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
