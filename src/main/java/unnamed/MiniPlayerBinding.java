/*
 * Holds typed references to a mini music player's views for data binding, so callers reach the
 * art, playback controls, seek bar and track text without looking each one up by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.MusicSeekBar;
import com.pelbenix.messenger.view.PlayPauseView;

public abstract class MiniPlayerBinding extends ViewDataBinding {
    @NonNull public final ImageView albumArt;
    @NonNull public final ImageView shuffleButton;
    @NonNull public final AppCompatImageView previousButton;
    @NonNull public final AppCompatImageView nextButton;
    @NonNull public final MusicSeekBar seekBar;
    @NonNull public final PlayPauseView playPauseButton;
    @NonNull public final CustomTextView titleText;
    @NonNull public final CustomTextView artistText;

    /**
     * Each view argument goes unchanged into the final field for the same role, so every field
     * holds exactly what the caller passed and never changes afterwards.
     */
    public MiniPlayerBinding(Object obj, View view, int flag, ImageView albumArt, ImageView shuffleButton, AppCompatImageView previousButton, AppCompatImageView nextButton, MusicSeekBar seekBar, PlayPauseView playPauseView, CustomTextView titleText, CustomTextView artistText) {
        // ViewDataBinding takes these three as the binding component, the root view and the count
        // of local observable fields.
        super(obj, view, flag);
        this.albumArt = albumArt;
        this.shuffleButton = shuffleButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.seekBar = seekBar;
        this.playPauseButton = playPauseView;
        this.titleText = titleText;
        this.artistText = artistText;
    }
}
