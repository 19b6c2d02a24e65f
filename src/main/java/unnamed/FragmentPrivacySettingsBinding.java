/*
 * Data binding for the privacy settings layout: 39 views are mapped into an index array, 36
 * through the ids below and slots 0 to 2 without an id entry. The private constructor casts them
 * to CardView, CustomTextView, LinearLayout, FrameLayout or CustomSwitch, passes 38 of them to
 * SettingsContentBinding and keeps the LinearLayout at slot 2 as its own root field. No variables
 * are bound, so executeBindings only clears the dirty flags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class FragmentPrivacySettingsBinding extends SettingsContentBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids start at index 3 because slots 0, 1 and 2 are read in the constructor without an entry
    // in this map.
    sViewsWithIds.put(R.id.privacyText, 3);
    sViewsWithIds.put(R.id.divPrivacy, 4);
    sViewsWithIds.put(R.id.chatText, 5);
    sViewsWithIds.put(R.id.divChat, 6);
    sViewsWithIds.put(R.id.groupText, 7);
    sViewsWithIds.put(R.id.rl_last_seen, 8);
    sViewsWithIds.put(R.id.rowOne, 9);
    sViewsWithIds.put(R.id.last_seen_title, 10);
    sViewsWithIds.put(R.id.last_seen, 11);
    sViewsWithIds.put(R.id.last_seen_info, 12);
    sViewsWithIds.put(R.id.rl_last_seen_toggle, 13);
    sViewsWithIds.put(R.id.rl_profile_photo, 14);
    sViewsWithIds.put(R.id.rl_delete_account, 15);
    sViewsWithIds.put(R.id.rl_voice_messages, 16);
    sViewsWithIds.put(R.id.voice_messages_title, 17);
    sViewsWithIds.put(R.id.voice_messages, 18);
    sViewsWithIds.put(R.id.rl_block, 19);
    sViewsWithIds.put(R.id.rl_phone_number, 20);
    sViewsWithIds.put(R.id.rl_read_receipts_toggle, 21);
    sViewsWithIds.put(R.id.profile_photos_title, 22);
    sViewsWithIds.put(R.id.profile_photo, 23);
    sViewsWithIds.put(R.id.profile_photos_info, 24);
    sViewsWithIds.put(R.id.rl_two_step, 25);
    sViewsWithIds.put(R.id.rowPrivacy, 26);
    sViewsWithIds.put(R.id.rl_allow_update, 27);
    sViewsWithIds.put(R.id.rl_bubble, 28);
    sViewsWithIds.put(R.id.last_seen_toggle, 29);
    sViewsWithIds.put(R.id.read_receipts_title, 30);
    sViewsWithIds.put(R.id.read_receipts, 31);
    sViewsWithIds.put(R.id.read_receipts_info, 32);
    sViewsWithIds.put(R.id.read_receipts_toggle, 33);
    sViewsWithIds.put(R.id.bubble, 34);
    sViewsWithIds.put(R.id.bubble_title, 35);
    sViewsWithIds.put(R.id.bubble_toggle, 36);
    sViewsWithIds.put(R.id.allow_update_title, 37);
    sViewsWithIds.put(R.id.allow_update, 38);
  }

  @NonNull
  public final LinearLayout root;

  /**
   * Starts at -1; invalidateAll sets it to 1 and executeBindings to 0, and hasPendingBindings
   * reports any nonzero value.
   */
  public long mDirtyFlags = -1L;

  public FragmentPrivacySettingsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
  }

  private FragmentPrivacySettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows SettingsContentBinding, not index order: read_receipts_toggle at
    // index 33 is passed first as a CardView, and bindings[0] is the second FrameLayout. A cast
    // that does not match the inflated view's type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (CardView) bindings[33]
        , (CardView) bindings[10]
        , (CardView) bindings[24]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (CustomTextView) bindings[13]
        , (CustomTextView) bindings[18]
        , (CustomTextView) bindings[19]
        , (CustomTextView) bindings[21]
        , (CustomTextView) bindings[22]
        , (CustomTextView) bindings[15]
        , (CustomTextView) bindings[16]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[34]
        , (LinearLayout) bindings[30]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[26]
        , (LinearLayout) bindings[28]
        , (FrameLayout) bindings[38]
        , (FrameLayout) bindings[0]
        , (CustomSwitch) bindings[35]
        , (CustomTextView) bindings[37]
        , (CustomTextView) bindings[29]
        , (CustomTextView) bindings[31]
        , (CustomTextView) bindings[23]
        , (CustomTextView) bindings[32]
        , (CustomTextView) bindings[27]
        , (CustomTextView) bindings[11]
        , (CustomTextView) bindings[25]
        , (CustomTextView) bindings[36]
        );
    // rowTwo and frameTwo are inherited fields; with root they are the views whose tags are
    // cleared after mapping, and setRootTag then tags the root view with this binding.
    this.rowTwo.setTag(null);
    // Assigned after super() returns, as a final field of this class must be set in its own
    // constructor.
    this.root = (LinearLayout) bindings[2];
    this.root.setTag(null);
    this.frameTwo.setTag(null);
    setRootTag(root);
    // Marks everything dirty so a binding pass is requested; here that pass only resets the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
