package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;

/**
 * Binding of layout/file_item.xml: the views the code looks up, by id.
 */
public class FileItemBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.progressView, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    @NonNull
    public final com.pelbenix.messenger.gallery_picker.components.CheckBox checkBox;
    @NonNull
    public final com.pelbenix.messenger.view.ProgressDownload progressView;
    @NonNull
    public final android.view.View separator;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView subtitleText;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView titleText;

    public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (com.pelbenix.messenger.gallery_picker.components.CheckBox) bindings[1];
        this.progressView = (com.pelbenix.messenger.view.ProgressDownload) bindings[2];
        this.separator = (android.view.View) bindings[3];
        this.subtitleText = (com.pelbenix.messenger.components.CustomTextView) bindings[4];
        this.titleText = (com.pelbenix.messenger.components.CustomTextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
