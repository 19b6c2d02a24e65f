/*
 * Abstract data-binding base for a row with a check box, a divider, name and detail labels, a root
 * ConstraintLayout and a download progress view. A concrete binding finds these views in the
 * layout and passes them to the constructor.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;

public abstract class CheckableItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox chkMediaExplore;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomTextView lblMediaExploreAudioDetail;
    @NonNull
    public final CustomTextView lblMediaExploreAudioName;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressDownload progressDownload;

    /**
     * _localFieldCount is passed up to ViewDataBinding unchanged, and every view field is final,
     * so the references stay fixed for the binding's life.
     */
    protected CheckableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CheckBox chkMediaExplore, View divider, CustomTextView lblMediaExploreAudioDetail, CustomTextView lblMediaExploreAudioName, ConstraintLayout rootLayout, ProgressDownload progressDownload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chkMediaExplore = chkMediaExplore;
        this.divider = divider;
        this.lblMediaExploreAudioDetail = lblMediaExploreAudioDetail;
        this.lblMediaExploreAudioName = lblMediaExploreAudioName;
        this.rootLayout = rootLayout;
        this.progressDownload = progressDownload;
    }
}
