/*
 * Binds the views of one inflated layout to typed fields, with no binding variables or expressions
 * to evaluate. bindViews walks the view tree once through mapBindings. It puts the root at slot 0
 * and each view whose ID appears in viewIdMap at the slot mapped there. The private constructor
 * casts those slots and passes them to ThemePickerBinding in that class's parameter order. After
 * that only the dirty-flag cycle remains: invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings clears the mark, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.preference.R;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public class ActivityManageThemesBinding extends ThemePickerBinding {
    /**
     * IDs for view binding
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.iv_toolbar_back, 2);
        viewIdMap.put(R.id.tv_toolbar_title, 3);
        viewIdMap.put(R.id.scrollView, 4);
        viewIdMap.put(R.id.cl_content, 5);
        viewIdMap.put(R.id.btn_create_new_theme, 6);
        viewIdMap.put(R.id.tv_btn_create_theme, 7);
        viewIdMap.put(R.id.tv_description, 8);
        viewIdMap.put(R.id.fl_theme_preview, 9);
        viewIdMap.put(R.id.iv_theme_preview_master, 10);
        viewIdMap.put(R.id.iv_theme_preview_detail, 11);
        viewIdMap.put(R.id.tv_theme_name, 12);
        viewIdMap.put(R.id.cl_bottom, 13);
        viewIdMap.put(R.id.tv_select_theme, 14);
        viewIdMap.put(R.id.recyclerview_theme, 15);
        viewIdMap.put(R.id.cl_manage_theme, 16);
        viewIdMap.put(R.id.btn_remove_theme, 17);
        viewIdMap.put(R.id.tv_remove, 18);
        viewIdMap.put(R.id.btn_share_theme, 19);
        viewIdMap.put(R.id.tv_share, 20);
        viewIdMap.put(R.id.btn_edit_theme, 21);
        viewIdMap.put(R.id.tv_edit, 22);
        viewIdMap.put(R.id.btn_apply_theme, 23);
        viewIdMap.put(R.id.tv_btn_apply_theme, 24);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending bindings until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public ActivityManageThemesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are collected before delegating because the superclass takes every view as a
        // constructor argument.
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private ActivityManageThemesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Arguments follow the superclass's parameter
        // order rather than slot order, so slot 23 comes first and slot 6 second.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[23], (LinearLayout) bindings[6]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[17], (LinearLayout) bindings[19]
                , (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[5], (LinearLayout) bindings[16]
                , (ConstraintLayout) bindings[0], (FrameLayout) bindings[9]
                , (ImageView) bindings[11], (ImageView) bindings[10],
                (ImageView) bindings[2], (RecyclerView) bindings[15]
                , (NestedScrollView) bindings[4], (Toolbar) bindings[1]
                , (CustomTextView) bindings[24], (CustomTextView) bindings[7]
                , (CustomTextView) bindings[8], (CustomTextView) bindings[22]
                , (CustomTextView) bindings[18], (CustomTextView) bindings[14]
                , (CustomTextView) bindings[20], (CustomTextView) bindings[12]
                , (CustomTextView) bindings[3]);
        // Clears the tag mapBindings read from the root, then setRootTag links this binding to the
        // root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        // 24 mapped IDs plus the root slot give 25; this must stay one above the largest index in
        // viewIdMap.
        final int NUM_BINDINGS = 25;
        return ViewDataBinding.mapBindings(bindingComponent, root, NUM_BINDINGS, null, viewIdMap);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // reset the dirty flags
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


}
