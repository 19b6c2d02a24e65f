/*
 * Concrete data binding for the call screen layout. A static table maps view ids to slot indices.
 * The public constructor lets mapBindings fill a 26-slot array from the root, and the private
 * constructor casts each slot to the view type the base class expects. No variables or observable
 * fields are bound, so the dirty flag only records whether a rebind was requested, and
 * executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

import org.webrtc.SurfaceViewRenderer;

public class VideoCallBinding extends CallScreenBinding {
   /**
    * Slot indices must match the casts in the private constructor. Indices 1 to 25 appear here;
    * index 0 is not listed, so mapBindings fills it from a tagged view rather than by id.
    */
   @Nullable
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Starts at -1 so the binding counts as dirty before the first invalidateAll.
    */
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.remote_gl_surface_view, 1);
      viewIds.put(R.id.answer_ibtn, 20);
      viewIds.put(R.id.speaker_ibtn, 21);
      viewIds.put(R.id.header_ll, 2);
      viewIds.put(R.id.call_badge_tv, 12);
      viewIds.put(R.id.name_tv, 3);
      viewIds.put(R.id.mic_ibtn, 23);
      viewIds.put(R.id.minimize_ibtn, 4);
      viewIds.put(R.id.timer_tv, 5);
      viewIds.put(R.id.bluetooth_btn, 22);
      viewIds.put(R.id.caller_name, 14);
      viewIds.put(R.id.camera_en_ibtn, 24);
      viewIds.put(R.id.camera_switch_ibtn, 25);
      viewIds.put(R.id.call_status, 15);
      viewIds.put(R.id.controls_cl, 18);
      viewIds.put(R.id.remote_cam_iv, 16);
      viewIds.put(R.id.hangup_ibtn, 19);
      viewIds.put(R.id.remote_mic_iv, 17);
      viewIds.put(R.id.caller_avatar, 13);
      viewIds.put(R.id.layout, 10);
      viewIds.put(R.id.local_cam_iv, 8);
      viewIds.put(R.id.local_gl_cl, 6);
      viewIds.put(R.id.local_gl_surface_view, 7);
      viewIds.put(R.id.local_mic_iv, 9);
      viewIds.put(R.id.logo, 11);
   }

   public VideoCallBinding(@Nullable DataBindingComponent component, @NonNull View root) {
      // 26 is the slot count, one more than the highest index in viewIds, which is 25.
      this(component, root, mapBindings(component, root, 26, null, viewIds));
   }

   // the views are mapped once and handed on to the base binding
   private VideoCallBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (ImageButton)bindings[20], (ImageButton)bindings[22], (CustomTextView)bindings[12], (CustomTextView)bindings[15], (CustomImageView)bindings[13], (CustomTextView)bindings[14], (ImageButton)bindings[24], (ImageButton)bindings[25], (ConstraintLayout)bindings[18], (ImageButton)bindings[19], (LinearLayout)bindings[2], (ConstraintLayout)bindings[10], (ImageView)bindings[8], (ConstraintLayout)bindings[6], (SurfaceViewRenderer)bindings[7], (ImageView)bindings[9], (ImageView)bindings[11], (ImageButton)bindings[23], (ImageButton)bindings[4], (CustomTextView)bindings[3], (ConstraintLayout)bindings[0], (ImageView)bindings[16], (SurfaceViewRenderer)bindings[1], (ImageView)bindings[17], (ImageButton)bindings[21], (CustomTextView)bindings[5]);
      // Clears the tag that data binding used to find this view, then tags the root so the binding
      // can be looked up from it later.
      this.remoteContainer.setTag(null);
      this.setRootTag(root);
      // Forces an initial pass, so hasPendingBindings reports true until executeBindings runs.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // There is nothing to copy into the views, so clearing the flag is the whole pass.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, including the initial -1.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // The flag is set before requestRebind, so a pass that request triggers sees pending
         // work.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so a field change never triggers a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Returns true for any variable id without storing the value.
      return true;
   }
}
