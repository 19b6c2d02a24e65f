/*
 * Data binding for a player-controls layout with several root views, hence the View array. With no
 * id map, mapBindings fills eight slots from the layout's binding tags. The constructor passes the
 * typed views to MiniPlayerBinding, clears their tags and marks everything dirty. The binding
 * declares no variables, so a binding pass only clears the dirty flag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.MusicSeekBar;
import com.pelbenix.messenger.view.PlayPauseView;

public class PlayerControlsBinding extends MiniPlayerBinding {

    public long dirtyFlags;

    /**
     * views[0] becomes the binding's root view.
     */
    public PlayerControlsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 8, null, null));
    }

    private PlayerControlsBinding(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // The slot order must match the layout: slots 0 and 1 are texts, 2 the seek bar, 3 the
        // play/pause view, and 4 to 7 image views. A mismatch fails these casts.
        super(dataBindingComponent, views[0], 0, (ImageView) bindings[5], (ImageView) bindings[4],
                (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (MusicSeekBar) bindings[2],
                (PlayPauseView) bindings[3], (CustomTextView) bindings[1], (CustomTextView) bindings[0]);
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings matched on, so no view keeps one.
        this.albumArt.setTag(null);
        this.shuffleButton.setTag(null);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.seekBar.setTag(null);
        this.playPauseButton.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        // Tags every root view with this binding, not only views[0].
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as accepted and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the flag is set, so the scheduled pass sees pending work.
        requestRebind();
    }

}
