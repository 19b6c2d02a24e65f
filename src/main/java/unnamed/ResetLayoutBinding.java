/*
 * Data binding for a layout whose views are handed to the SipCallBinding base. The public
 * constructor runs mapBindings over the root with a table of 26 view ids. The private constructor
 * casts each array slot to its widget type and passes 26 of them to the base. It keeps slot 0 as
 * rootLayout, tags the root and requests a first rebind. With no variables or observed fields,
 * binding only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelbenix.messenger.R;
import androidx.databinding.DataBindingComponent;

public class ResetLayoutBinding extends SipCallBinding {
    /**
     * Static and shared by all instances; the static block fills it before any constructor can
     * run.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Pending-rebind bits, read and written only while synchronized on this.
     */
    public long dirtyFlags;

    /**
     * Holds slot 0 of the bindings array, the one slot that is not passed to the base constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Ids map to slots 1 to 26; slot 0, read below as rootLayout, has no entry in this table.
        viewIdMap.put(R.id.drawerview_background, 1);
        viewIdMap.put(R.id.view4, 2);
        viewIdMap.put(R.id.layout, 3);
        viewIdMap.put(R.id.logo, 4);
        viewIdMap.put(R.id.call_badge_tv, 5);
        viewIdMap.put(R.id.caller_avatar, 6);
        viewIdMap.put(R.id.caller_name, 7);
        viewIdMap.put(R.id.caller_number, 8);
        viewIdMap.put(R.id.call_status, 9);
        viewIdMap.put(R.id.call_timer, 10);
        viewIdMap.put(R.id.dial_pad_btn, 11);
        viewIdMap.put(R.id.speaker_btn, 12);
        viewIdMap.put(R.id.bluetooth_btn, 13);
        viewIdMap.put(R.id.mic_btn, 14);
        viewIdMap.put(R.id.helper, 15);
        viewIdMap.put(R.id.ll_btn_hangup, 16);
        viewIdMap.put(R.id.ll_btn_answer, 17);
        viewIdMap.put(R.id.log_view_flyt, 18);
        viewIdMap.put(R.id.move1_img, 19);
        viewIdMap.put(R.id.move2_img, 20);
        viewIdMap.put(R.id.move3_img, 21);
        viewIdMap.put(R.id.move4_img, 22);
        viewIdMap.put(R.id.log_scrl, 23);
        viewIdMap.put(R.id.log_llyt, 24);
        viewIdMap.put(R.id.show_log_ibtn, 25);
        viewIdMap.put(R.id.call_frame, 26);
    }

    public ResetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size, one slot for each index from 0 to 26. A slot that mapBindings does
        // not fill stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, viewIdMap));
    }

    private ResetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so each
        // cast must match the view type in that slot; a mismatch throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[13]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[26]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[9]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[10]
            , (com.pelbenix.messenger.components.CustomImageView) bindings[6]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[7]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (com.pelbenix.messenger.components.CustomImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (com.pelbenix.messenger.view.MyNestedScrollView) bindings[23]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[2]
            );
        // Starts with every bit set; invalidateAll below narrows it to the single bit 0x1.
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing rootLayout's tag and calling setRootTag ties this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind, so hasPendingBindings reports true until
        // executeBindings runs.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is reported as handled, although nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is touched.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
