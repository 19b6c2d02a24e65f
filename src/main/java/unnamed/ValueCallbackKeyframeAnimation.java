/*
 * Lottie animation with no keyframes whose value always comes from a LottieValueCallback. The
 * callback receives the fixed staticValue as both the start and end value, along with the current
 * progress. Progress is stored without clamping, and listeners are notified only once a callback
 * is present.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import androidx.annotation.Nullable;

import java.util.Collections;

public class ValueCallbackKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A staticValue;

    public ValueCallbackKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A staticValue) {
        // An empty keyframe list leaves the value entirely to the callback.
        super(Collections.<Keyframe<K>>emptyList());
        this.valueCallback = valueCallback;
        this.staticValue = staticValue;
    }

    @Override public void setProgress(float progress) {
        // Only the field is updated, and listeners are not notified from here.
        this.progress = progress;
    }

    @Override public float getEndProgress() {
        return 1f;
    }

    @Override
    public A getValue() {
        // Frame numbers are passed as 0, and the same progress fills the linear, interpolated and
        // overall progress slots.
        return valueCallback.getValueInternal(0, 0, staticValue, staticValue, progress, progress,
                progress);
    }

    @Override public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        // The keyframe and its progress are ignored, so every query returns the callback's current
        // value.
        return getValue();
    }

    @Override
    public void notifyListeners() {
        if (valueCallback == null) {
            // No updates are sent until a value callback has been set.
            return;
        }
        super.notifyListeners();
    }
}
