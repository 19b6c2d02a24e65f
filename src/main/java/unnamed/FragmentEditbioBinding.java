/*
 * Binds the bio-editing layout's views for FormBinding. The public constructor maps the root view
 * tree into a three-slot array and passes slot 0 on as a ConstraintLayout and slots 1 and 2 as the
 * edit text and text view. No variables are bound, so pendingFlags only records whether a rebind
 * is due: invalidateAll sets it and requests one, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Binding class for editing the bio of a user.
 */
public class FragmentEditbioBinding extends FormBinding {

	/**
	 * SparseIntArray to map view IDs to their corresponding indices.
	 */
	@Nullable
	public static final SparseIntArray viewsWithIds;

	static {
		// The ids map to array slots 1 and 2, which the private constructor casts to
		// CustomEditText and CustomTextView.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.clearBioEditText, 1);
		viewsWithIds.put(R.id.txtBioChars, 2);
	}

	/**
	 * Starting at -1 means a rebind counts as pending before invalidateAll runs, since any nonzero
	 * value means pending.
	 */
	public long pendingFlags = -1L;

	/**
	 * Constructor for FragmentEditbioBinding.
	 *
	 * @param bindingComponent The DataBindingComponent.
	 * @param root The root view.
	 */
	public FragmentEditbioBinding(
	        @Nullable DataBindingComponent bindingComponent,
	        @NonNull View root
	) {
		// A size of 3 covers slot 0 plus the two mapped ids.
		this(
		        bindingComponent,
		        root,
		        ViewDataBinding.mapBindings(
		                bindingComponent,
		                root,
		                3,
		                null, viewsWithIds
		                )
		);
	}

	private FragmentEditbioBinding(
	        @Nullable DataBindingComponent bindingComponent,
	        @NonNull View root,
	        Object[] bindings
	) {
		super(
		        bindingComponent,
		        root,
		        0,
		        (ConstraintLayout) bindings[0],
		        (CustomEditText) bindings[1],
		        (CustomTextView) bindings[2]
		);

		// Clears the tag on the root view, then setRootTag tags the root with this binding.
		this.root.setTag(null);
		setRootTag(root);

		// Sets the flag and schedules the first rebind.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// With nothing to bind, executing only clears the pending flag.
			pendingFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return pendingFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			pendingFlags = 1L;
		}
		// The rebind is requested after the lock is released.
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int field) {
		// No observable fields are watched, so a change never triggers a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}
}
