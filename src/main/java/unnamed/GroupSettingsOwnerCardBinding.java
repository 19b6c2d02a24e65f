/*
 * Data-binding class for a settings card layout: it locates the layout's views and hands them to
 * BaseSettingsBinding, and its rebind cycle writes nothing to those views. viewIdIndex maps 49
 * view ids to slots 1–49 of the array that mapBindings fills, and slot 0 holds the root CardView.
 * The private constructor casts each slot to the type at the matching superclass parameter, and
 * that parameter order differs from slot order. invalidateAll, hasPendingBindings and
 * executeBindings follow the ViewDataBinding dirty-flag contract, with one flag bit.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class GroupSettingsOwnerCardBinding extends BaseSettingsBinding {

  /**
   * Filled once in the static initializer. Each value is the slot in the bindings array where
   * mapBindings stores the view with that id.
   */
  @Nullable
  public static final SparseIntArray viewIdIndex;

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.textviewtitle_error_message, 1);
    viewIdIndex.put(R.id.indicator_dot_textContent, 2);
    viewIdIndex.put(R.id.indicator_dot_label, 3);
    viewIdIndex.put(R.id.indicator_dot_mid, 4);
    viewIdIndex.put(R.id.indicator_dot, 5);
    viewIdIndex.put(R.id.add_contact_image, 6);
    viewIdIndex.put(R.id.group_picture_holder, 7);
    viewIdIndex.put(R.id.shadow, 8);
    viewIdIndex.put(R.id.text_media_icoon, 9);
    viewIdIndex.put(R.id.icon_media_icoon, 10);
    viewIdIndex.put(R.id.start_image, 11);
    viewIdIndex.put(R.id.start_text, 12);
    viewIdIndex.put(R.id.upload_card, 13);
    viewIdIndex.put(R.id.text_upload, 14);
    viewIdIndex.put(R.id.icon_upload, 15);
    viewIdIndex.put(R.id.remove_profile, 16);
    viewIdIndex.put(R.id.profile_title, 17);
    viewIdIndex.put(R.id.profile_edit_button, 18);
    viewIdIndex.put(R.id.textviewtitle_profile_edit, 19);
    viewIdIndex.put(R.id.verify_profile_ce, 20);
    viewIdIndex.put(R.id.title_verify_check, 21);
    viewIdIndex.put(R.id.subtitle_verify_check, 22);
    viewIdIndex.put(R.id.verify_profile_desc, 23);
    viewIdIndex.put(R.id.link_group_container, 24);
    viewIdIndex.put(R.id.link_group_title, 25);
    viewIdIndex.put(R.id.verify_profile_id, 26);
    viewIdIndex.put(R.id.group_link_holder, 27);
    viewIdIndex.put(R.id.group_link_text, 28);
    viewIdIndex.put(R.id.link_group_desc, 29);
    viewIdIndex.put(R.id.edit_profile_container, 30);
    viewIdIndex.put(R.id.directory_listing_switch, 31);
    viewIdIndex.put(R.id.vr_profile_id, 32);
    viewIdIndex.put(R.id.profile_active_container, 33);
    viewIdIndex.put(R.id.progressBar, 34);
    viewIdIndex.put(R.id.group_access_container, 35);
    viewIdIndex.put(R.id.profile_group_container, 36);
    viewIdIndex.put(R.id.group_access_desc, 37);
    viewIdIndex.put(R.id.link_group_container2, 38);
    viewIdIndex.put(R.id.permission_active_group_desc, 39);
    viewIdIndex.put(R.id.histori_switch, 40);
    viewIdIndex.put(R.id.profile_active_admin_container, 41);
    viewIdIndex.put(R.id.profile_group_container2, 42);
    viewIdIndex.put(R.id.history_group_title, 43);
    viewIdIndex.put(R.id.permission_active_admin_group_desc, 44);
    viewIdIndex.put(R.id.signature_switch, 45);
    viewIdIndex.put(R.id.profile_active_messen_container, 46);
    viewIdIndex.put(R.id.profile_group_container3, 47);
    viewIdIndex.put(R.id.signature_group_title, 48);
    viewIdIndex.put(R.id.profile_link_upper, 49);
  }

  // variables
  public long dirtyFlags = -1;

  public GroupSettingsOwnerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 50 covers slot 0 for the root plus the 49 slots named in viewIdIndex. The null
    // argument means no included layouts are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, null, viewIdIndex));
  }

  private GroupSettingsOwnerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The 0 is the count of observable local fields, which matches onFieldChange always returning
    // false. Adding a view needs a new viewIdIndex entry, a larger array size and a cast at the
    // right superclass parameter position.
    super(bindingComponent, root, 0,
        (CardView) bindings[0],
        (View) bindings[12],
        (View) bindings[23],
        (View) bindings[29],
        (View) bindings[36],
        (View) bindings[44],
        (View) bindings[48],
        (View) bindings[40],
        (View) bindings[7],
        (View) bindings[32],
        (ImageView) bindings[11],
        (ImageView) bindings[16],
        (ImageView) bindings[19],
        (ImageView) bindings[6],
        (ImageView) bindings[25],
        (ImageView) bindings[34],
        (ImageView) bindings[46],
        (View) bindings[17],
        (ImageView) bindings[38],
        (LinearLayout) bindings[49],
        (LinearLayout) bindings[33],
        (LinearLayout) bindings[41],
        (LinearLayout) bindings[45],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[13],
        (LinearLayout) bindings[1],
        (LinearLayout) bindings[37],
        (RelativeLayout) bindings[18],
        (RelativeLayout) bindings[26],
        (RelativeLayout) bindings[20],
        (RelativeLayout) bindings[24],
        (CustomSwitch) bindings[42],
        (CustomSwitch) bindings[30],
        (CustomTextView) bindings[35],
        (CustomTextView) bindings[43],
        (CustomTextView) bindings[47],
        (CustomTextView) bindings[10],
        (CustomTextView) bindings[9],
        (CustomTextView) bindings[5],
        (CustomTextView) bindings[4],
        (CustomTextView) bindings[15],
        (CustomTextView) bindings[14],
        (CustomTextView) bindings[28],
        (CustomTextView) bindings[22],
        (CustomTextView) bindings[21],
        (CustomTextView) bindings[27],
        (CustomTextView) bindings[39],
        (CustomTextView) bindings[31],
        (CustomTextView) bindings[2]
    );
    // The root's layout tag only serves mapBindings while views are found. It is cleared here, and
    // setRootTag then ties the root view to this binding object.
    this.rootCard.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so the first rebind runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L is the only flag bit, because no variables add bits of their own.
      dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it in this
    // call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reads under the same lock that invalidateAll and executeBindings use to write dirtyFlags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observable fields registered, no field change can ever need a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all a rebind does here, since there are no binding expressions to
      // evaluate.
      this.dirtyFlags = 0;
    }
  }
}
