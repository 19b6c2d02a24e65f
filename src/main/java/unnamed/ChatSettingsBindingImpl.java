package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class ChatSettingsBindingImpl extends ChatSettingsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.divider1, 2);
        sViewsWithIds.put(R.id.divider2, 3);
        sViewsWithIds.put(R.id.divider3, 4);
        sViewsWithIds.put(R.id.container1, 5);
        sViewsWithIds.put(R.id.container2, 6);
        sViewsWithIds.put(R.id.container3, 7);
        sViewsWithIds.put(R.id.container4, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.switch1, 10);
        sViewsWithIds.put(R.id.switch2, 11);
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.text2, 13);
        sViewsWithIds.put(R.id.text3, 14);
        sViewsWithIds.put(R.id.text4, 15);
    }

    private long mDirtyFlags = -1;

    public ChatSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ChatSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (RelativeLayout) bindings[0], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (AppCompatSpinner) bindings[9], (CustomSwitch) bindings[10], (CustomSwitch) bindings[11], (CustomTextView) bindings[12], (CustomTextView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[15]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
