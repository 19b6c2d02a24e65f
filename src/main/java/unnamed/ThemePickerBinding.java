/*
 * Abstract data-binding base for the theme picker screen. It holds final, non-null references to
 * twenty-five views that a subclass passes to the protected constructor. Nothing here binds data
 * or sets listeners; the class only stores the views so callers can reach each one by field.
 * Action buttons, layout containers, preview images, the colour list, the toolbar and the text
 * labels all arrive as separate parameters. Each is assigned once, so the set of views is fixed
 * for the binding's lifetime.
 */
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
    /**
     * Action buttons are typed as LinearLayout containers, and their visible labels are separate
     * CustomTextView fields further down.
     */
    @NonNull
    public final LinearLayout applyButton;
    @NonNull
    public final LinearLayout btnCreateNewTheme;
    @NonNull
    public final LinearLayout editButton;
    @NonNull
    public final LinearLayout btnRemoveTheme;
    @NonNull
    public final LinearLayout shareButton;
    /**
     * Despite sitting among the constraint layouts, clManageTheme is a LinearLayout; rootLayout is
     * the screen's top ConstraintLayout field.
     */
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final LinearLayout clManageTheme;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The preview frame and both preview images are separate fields, so each can be changed
     * without searching the frame's children.
     */
    @NonNull
    public final FrameLayout flThemePreview;
    @NonNull
    public final ImageView ivThemePreviewDetail;
    @NonNull
    public final ImageView ivThemePreviewMaster;
    @NonNull
    public final ImageView backIcon;
    /**
     * colorList is the one RecyclerView here; no adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView colorList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbarLayout;
    /**
     * The nine text views cover button labels, headings and the name and description fields, all
     * of the same CustomTextView type.
     */
    @NonNull
    public final CustomTextView tvBtnApplyTheme;
    @NonNull
    public final CustomTextView tvBtnCreateTheme;
    @NonNull
    public final CustomTextView descriptionView;
    @NonNull
    public final CustomTextView tvEdit;
    @NonNull
    public final CustomTextView tvRemove;
    @NonNull
    public final CustomTextView tvSelectTheme;
    @NonNull
    public final CustomTextView tvShare;
    @NonNull
    public final CustomTextView nameView;
    @NonNull
    public final CustomTextView titleView;

    /**
     * Views are stored by parameter position, and many parameters share a type, so a subclass that
     * swaps two of them still compiles but wires the wrong views.
     */
    protected ThemePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout applyButton, LinearLayout btnCreateNewTheme, LinearLayout editButton, LinearLayout btnRemoveTheme, LinearLayout shareButton, ConstraintLayout clBottom, ConstraintLayout clContent, LinearLayout clManageTheme, ConstraintLayout rootLayout, FrameLayout flThemePreview, ImageView ivThemePreviewDetail, ImageView ivThemePreviewMaster, ImageView backIcon, RecyclerView colorList, NestedScrollView scrollView, Toolbar toolbarLayout, CustomTextView tvBtnApplyTheme, CustomTextView tvBtnCreateTheme, CustomTextView descriptionView, CustomTextView tvEdit, CustomTextView tvRemove, CustomTextView tvSelectTheme, CustomTextView tvShare, CustomTextView nameView, CustomTextView titleView) {
        // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.btnCreateNewTheme = btnCreateNewTheme;
        this.editButton = editButton;
        this.btnRemoveTheme = btnRemoveTheme;
        this.shareButton = shareButton;
        this.clBottom = clBottom;
        this.clContent = clContent;
        this.clManageTheme = clManageTheme;
        this.rootLayout = rootLayout;
        this.flThemePreview = flThemePreview;
        this.ivThemePreviewDetail = ivThemePreviewDetail;
        this.ivThemePreviewMaster = ivThemePreviewMaster;
        this.backIcon = backIcon;
        this.colorList = colorList;
        this.scrollView = scrollView;
        this.toolbarLayout = toolbarLayout;
        this.tvBtnApplyTheme = tvBtnApplyTheme;
        this.tvBtnCreateTheme = tvBtnCreateTheme;
        this.descriptionView = descriptionView;
        this.tvEdit = tvEdit;
        this.tvRemove = tvRemove;
        this.tvSelectTheme = tvSelectTheme;
        this.tvShare = tvShare;
        this.nameView = nameView;
        this.titleView = titleView;
    }
}
