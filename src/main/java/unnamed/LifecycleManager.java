/*
 * Tracks BasePageable observers in a set backed by a WeakHashMap, so the set does not keep them
 * alive. The ItemCallback methods act as add and remove: onFailure adds an observer and
 * immediately replays the current state to it, while onSuccess removes it. Each dispatch method
 * records the new state, then walks a snapshot of the set, so observers may add or remove
 * themselves while being called.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleManager implements ItemCallback {
    public boolean started;
    public boolean destroyed;
    public final Set<BasePageable> observers = Collections.newSetFromMap(new WeakHashMap<>());

    @Override // unnamed.ItemCallback
    public void onSuccess(@NonNull BasePageable basePageable) {
        this.observers.remove(basePageable);
    }

    @Override // unnamed.ItemCallback
    public void onFailure(@NonNull BasePageable basePageable) {
        // Destroyed takes priority over started: an observer added after dispatchDestroy receives
        // onDestroy even if started is still true.
        this.observers.add(basePageable);
        if (this.destroyed) {
            basePageable.onDestroy();
        } else if (this.started) {
            basePageable.onStart();
        } else {
            basePageable.onStop();
        }
    }

    public void dispatchDestroy() {
        this.destroyed = true;
        Iterator<BasePageable> it = ((ArrayList<BasePageable>) (ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (it.hasNext()) {
            it.next().onDestroy();
        }
    }

    public void dispatchStart() {
        this.started = true;
        Iterator<BasePageable> it = ((ArrayList<BasePageable>) (ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (it.hasNext()) {
            it.next().onStart();
        }
    }

    public void dispatchStop() {
        this.started = false;
        Iterator<BasePageable> it = ((ArrayList<BasePageable>) (ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (it.hasNext()) {
            it.next().onStop();
        }
    }
}
