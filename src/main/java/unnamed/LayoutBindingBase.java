/*
 * Abstract data binding base for one screen's views. It holds three update buttons and a start
 * button, several icons and text views, and four sections named for a database error, a forced
 * update, maintenance and the root. It has no behaviour: every reference is final, marked @NonNull
 * and assigned once by the constructor, which hands the root and the observed-field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class LayoutBindingBase extends ViewDataBinding {
    /**
     * Each of the three update RelativeLayouts has an ImageView and a CustomTextView with the same
     * middle name declared below.
     */
    @NonNull
    public final RelativeLayout btnCafebazaarUpdate;
    @NonNull
    public final RelativeLayout btnDirectUpdate;
    @NonNull
    public final RelativeLayout btnGoogleplayUpdate;
    /**
     * btnStart is a LinearLayout rather than a button view, so a click listener goes on the layout
     * itself.
     */
    @NonNull
    public final LinearLayout btnStart;
    @NonNull
    public final CustomTextView errorTextView;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView ivCafebazaarUpdate;
    @NonNull
    public final ImageView ivDirectUpdate;
    @NonNull
    public final ImageView ivGoogleplayUpdate;
    @NonNull
    public final ImageView ivMaintenance;
    @NonNull
    public final ImageView ivUpdate;
    /**
     * layoutDbError is a RelativeLayout, while the force-update, maintenance and root sections are
     * ConstraintLayouts.
     */
    @NonNull
    public final RelativeLayout layoutDbError;
    @NonNull
    public final ConstraintLayout layoutForceUpdate;
    @NonNull
    public final ConstraintLayout layoutMaintenance;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView tvBtnStart;
    @NonNull
    public final CustomTextView tvCafebazaarUpdate;
    @NonNull
    public final CustomTextView tvDirectUpdate;
    @NonNull
    public final CustomTextView tvGoogleplayUpdate;
    @NonNull
    public final CustomTextView tvMaintenanceDesc;
    @NonNull
    public final CustomTextView tvMaintenanceTitle;
    @NonNull
    public final CustomTextView tvUpdateDesc;
    @NonNull
    public final CustomTextView tvUpdateTitle;

    /**
     * Parameters follow the fields' alphabetical order, and views of one type sit together (six
     * ImageViews, then eight trailing CustomTextViews). Two arguments of the same type can be
     * swapped and still compile, so a caller must keep this exact order.
     */
    protected LayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout btnCafebazaarUpdate, RelativeLayout btnDirectUpdate, RelativeLayout btnGoogleplayUpdate, LinearLayout btnStart, CustomTextView errorTextView, ImageView imageView3, ImageView ivCafebazaarUpdate, ImageView ivDirectUpdate, ImageView ivGoogleplayUpdate, ImageView ivMaintenance, ImageView ivUpdate, RelativeLayout layoutDbError, ConstraintLayout layoutForceUpdate, ConstraintLayout layoutMaintenance, ConstraintLayout rootLayout, CustomTextView tvBtnStart, CustomTextView tvCafebazaarUpdate, CustomTextView tvDirectUpdate, CustomTextView tvGoogleplayUpdate, CustomTextView tvMaintenanceDesc, CustomTextView tvMaintenanceTitle, CustomTextView tvUpdateDesc, CustomTextView tvUpdateTitle) {
        // The superclass gets the root view and the number of observed fields; none of the views
        // pass through it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCafebazaarUpdate = btnCafebazaarUpdate;
        this.btnDirectUpdate = btnDirectUpdate;
        this.btnGoogleplayUpdate = btnGoogleplayUpdate;
        this.btnStart = btnStart;
        this.errorTextView = errorTextView;
        this.imageView3 = imageView3;
        this.ivCafebazaarUpdate = ivCafebazaarUpdate;
        this.ivDirectUpdate = ivDirectUpdate;
        this.ivGoogleplayUpdate = ivGoogleplayUpdate;
        this.ivMaintenance = ivMaintenance;
        this.ivUpdate = ivUpdate;
        this.layoutDbError = layoutDbError;
        this.layoutForceUpdate = layoutForceUpdate;
        this.layoutMaintenance = layoutMaintenance;
        this.rootLayout = rootLayout;
        this.tvBtnStart = tvBtnStart;
        this.tvCafebazaarUpdate = tvCafebazaarUpdate;
        this.tvDirectUpdate = tvDirectUpdate;
        this.tvGoogleplayUpdate = tvGoogleplayUpdate;
        this.tvMaintenanceDesc = tvMaintenanceDesc;
        this.tvMaintenanceTitle = tvMaintenanceTitle;
        this.tvUpdateDesc = tvUpdateDesc;
        this.tvUpdateTitle = tvUpdateTitle;
    }
}
