/*
 * Animation subclass with a static map from views to their animations; weak keys let the views be
 * garbage collected.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import java.util.WeakHashMap;

public class ViewAnimation extends Animation {
    public static final WeakHashMap<View, ViewAnimation> animationsByView =
            new WeakHashMap<>();
}
