package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ThemePickerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnApplyTheme;
    @NonNull
    public final LinearLayout btnCreateNewTheme;
    @NonNull
    public final LinearLayout btnEditTheme;
    @NonNull
    public final LinearLayout btnRemoveTheme;
    @NonNull
    public final LinearLayout btnShareTheme;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final LinearLayout clManageTheme;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout flThemePreview;
    @NonNull
    public final ImageView ivThemePreviewDetail;
    @NonNull
    public final ImageView ivThemePreviewMaster;
    @NonNull
    public final ImageView ivToolbarBack;
    @NonNull
    public final RecyclerView recyclerviewTheme;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView tvBtnApplyTheme;
    @NonNull
    public final CustomTextView tvBtnCreateTheme;
    @NonNull
    public final CustomTextView tvDescription;
    @NonNull
    public final CustomTextView tvEdit;
    @NonNull
    public final CustomTextView tvRemove;
    @NonNull
    public final CustomTextView tvSelectTheme;
    @NonNull
    public final CustomTextView tvShare;
    @NonNull
    public final CustomTextView tvThemeName;
    @NonNull
    public final CustomTextView tvToolbarTitle;

    protected ThemePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnApplyTheme, LinearLayout btnCreateNewTheme, LinearLayout btnEditTheme, LinearLayout btnRemoveTheme, LinearLayout btnShareTheme, ConstraintLayout clBottom, ConstraintLayout clContent, LinearLayout clManageTheme, ConstraintLayout rootLayout, FrameLayout flThemePreview, ImageView ivThemePreviewDetail, ImageView ivThemePreviewMaster, ImageView ivToolbarBack, RecyclerView recyclerviewTheme, NestedScrollView scrollView, Toolbar toolbar, CustomTextView tvBtnApplyTheme, CustomTextView tvBtnCreateTheme, CustomTextView tvDescription, CustomTextView tvEdit, CustomTextView tvRemove, CustomTextView tvSelectTheme, CustomTextView tvShare, CustomTextView tvThemeName, CustomTextView tvToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApplyTheme = btnApplyTheme;
        this.btnCreateNewTheme = btnCreateNewTheme;
        this.btnEditTheme = btnEditTheme;
        this.btnRemoveTheme = btnRemoveTheme;
        this.btnShareTheme = btnShareTheme;
        this.clBottom = clBottom;
        this.clContent = clContent;
        this.clManageTheme = clManageTheme;
        this.rootLayout = rootLayout;
        this.flThemePreview = flThemePreview;
        this.ivThemePreviewDetail = ivThemePreviewDetail;
        this.ivThemePreviewMaster = ivThemePreviewMaster;
        this.ivToolbarBack = ivToolbarBack;
        this.recyclerviewTheme = recyclerviewTheme;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvBtnApplyTheme = tvBtnApplyTheme;
        this.tvBtnCreateTheme = tvBtnCreateTheme;
        this.tvDescription = tvDescription;
        this.tvEdit = tvEdit;
        this.tvRemove = tvRemove;
        this.tvSelectTheme = tvSelectTheme;
        this.tvShare = tvShare;
        this.tvThemeName = tvThemeName;
        this.tvToolbarTitle = tvToolbarTitle;
    }
}
