package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

public class ToneController {
    public final Context context;
    public MediaPlayer mediaPlayer;

    /**
     * Only the context is set at construction; mediaPlayer stays null until assigned.
     */
    public enum ToneType {
        RINGING,
        BUSY
    }

    public ToneController(@NonNull Context context) {
        this.context = context;
    }
}
