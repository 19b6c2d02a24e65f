/*
 * Runnable that fades in one batch of added holders for a FadeItemAnimator. It registers each
 * holder in the animator's runningAdditions and animates the view read from it to alpha 1 over
 * addDuration, with an AddAnimationListener attached. Once every holder has been started, it
 * empties the batch and removes it from the animator's additionGroups.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.pelbenix.messenger.ui.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class AlphaAnimationRunnable implements Runnable {
    public final ArrayList holders;
    public final FadeItemAnimator animator;
    public AlphaAnimationRunnable(FadeItemAnimator fadeItemAnimator, ArrayList arrayList) {
        this.animator = fadeItemAnimator;
        this.holders = arrayList;
    }

    @Override
    public void run() {
        Iterator it = this.holders.iterator();
        while (true) {
            if (!it.hasNext()) {
                this.holders.clear();
                this.animator.additionGroups.remove(this.holders);
                return;
            }
            RecyclerView.w holder = (RecyclerView.w) it.next();
            FadeItemAnimator fadeItemAnimator = this.animator;
            final View view = holder.a;
            final ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
            // The holder is registered as running before start(), so it is tracked for the whole
            // animation. The listener receives the animator, the holder and the animation handle.
            fadeItemAnimator.runningAdditions.add(holder);
            animate.alpha(1.0f).setDuration(fadeItemAnimator.addDuration).setListener(new AddAnimationListener(fadeItemAnimator, holder, animate)).start();
        }
    }
}
