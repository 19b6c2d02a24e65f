package unnamed;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebrtcControlsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton cameraEnIbtn;
    @NonNull
    public final ImageButton cameraSwitchIbtn;
    @NonNull
    public final ImageButton micIbtn;
    @NonNull
    public final ImageButton speakerIbtn;

    protected WebrtcControlsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton cameraEnIbtn, ImageButton cameraSwitchIbtn, ImageButton micIbtn, ImageButton speakerIbtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraEnIbtn = cameraEnIbtn;
        this.cameraSwitchIbtn = cameraSwitchIbtn;
        this.micIbtn = micIbtn;
        this.speakerIbtn = speakerIbtn;
    }
}
