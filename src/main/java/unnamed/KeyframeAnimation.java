/*
 * Abstract holder for an immutable-reference list of keyframes behind the KeyframeValues
 * interface. A single default value becomes a one-keyframe list, and the list counts as static
 * when it is empty or when its only keyframe is static.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class KeyframeAnimation<V, O> implements KeyframeValues<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframeAnimation(V defaultValue) {
        keyframes=Collections.singletonList(new Keyframe<>(defaultValue));
    }

    public KeyframeAnimation(List<Keyframe<V>> keyframes) {
        this.keyframes=keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // An empty keyframe list yields an empty string.
        if (!keyframes.isEmpty()) {
            builder.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return builder.toString();
    }

}
