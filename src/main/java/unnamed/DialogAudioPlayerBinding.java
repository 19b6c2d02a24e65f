/*
 * Looks up the four views by id once, in the constructor, instead of through mapBindings. The
 * binding keeps no variables or dirty state, so each ViewDataBinding override either does nothing
 * or returns false.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;

/**
 * Binding of the audio player dialog's layout (layout 2131558494): its seek bar and its play,
 * delete and confirm buttons.
 */
public class DialogAudioPlayerBinding extends ViewDataBinding {
    public final SeekBar seekBar;
    public final ImageButton playButton;
    public final ImageButton deleteButton;
    public final ImageButton confirmButton;

    public DialogAudioPlayerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null if the layout lacks one of these ids, and nothing here checks
        // for that.
        seekBar = root.findViewById(R.id.audio_player_seek_bar);
        playButton = root.findViewById(R.id.audio_player_play_button);
        deleteButton = root.findViewById(R.id.audio_player_delete_button);
        confirmButton = root.findViewById(R.id.audio_player_confirm_button);
    }

    public static DialogAudioPlayerBinding inflate(LayoutInflater inflater) {
        // Inflates the layout with no parent and does not attach it, so the caller decides where
        // the root view goes.
        return new DialogAudioPlayerBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(2131558494, null, false));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports every variable id as unknown to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
