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

/**
 * Binding for the video call screen; it carries no variables, so binding only clears the dirty
 * state.
 */
public class VideoCallBinding extends CallScreenBinding {
   @Nullable
   public static final SparseIntArray viewIds = new SparseIntArray();
   /**
    * Starts with every bit set so a fresh binding reports pending work until the first
    * executeBindings.
    */
   public long dirtyFlags = -1L;

   static {
      // Maps a view id to its slot in the array from mapBindings; the slot numbers must match the
      // casts in the private constructor.
      viewIds.put(2131363149, 1);
      viewIds.put(2131361959, 20);
      viewIds.put(2131363288, 21);
      viewIds.put(2131362540, 2);
      viewIds.put(2131362082, 12);
      viewIds.put(2131362998, 3);
      viewIds.put(2131362956, 23);
      viewIds.put(2131362959, 4);
      viewIds.put(2131363465, 5);
      viewIds.put(2131362011, 22);
      viewIds.put(2131362093, 14);
      viewIds.put(2131362097, 24);
      viewIds.put(2131362099, 25);
      viewIds.put(2131362087, 15);
      viewIds.put(2131362208, 18);
      viewIds.put(2131363148, 16);
      viewIds.put(2131362535, 19);
      viewIds.put(2131363150, 17);
      viewIds.put(2131362092, 13);
      viewIds.put(R.id.layout, 10);
      viewIds.put(2131362914, 8);
      viewIds.put(2131362915, 6);
      viewIds.put(2131362916, 7);
      viewIds.put(2131362917, 9);
      viewIds.put(2131362921, 11);
   }

   public VideoCallBinding(@Nullable DataBindingComponent component, @NonNull View root) {
      // 26 is the slot count, so the highest slot used in viewIds must stay below 26.
      this(component, root, mapBindings(component, root, 26, null, viewIds));
   }

   // the views are mapped once and handed on to the base binding
   private VideoCallBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Slot 0 is the root layout, which has no entry in viewIds.
      super(component, root, 0, (ImageButton)bindings[20], (ImageButton)bindings[22], (CustomTextView)bindings[12], (CustomTextView)bindings[15], (CustomImageView)bindings[13], (CustomTextView)bindings[14], (ImageButton)bindings[24], (ImageButton)bindings[25], (ConstraintLayout)bindings[18], (ImageButton)bindings[19], (LinearLayout)bindings[2], (ConstraintLayout)bindings[10], (ImageView)bindings[8], (ConstraintLayout)bindings[6], (SurfaceViewRenderer)bindings[7], (ImageView)bindings[9], (ImageView)bindings[11], (ImageButton)bindings[23], (ImageButton)bindings[4], (CustomTextView)bindings[3], (ConstraintLayout)bindings[0], (ImageView)bindings[16], (SurfaceViewRenderer)bindings[1], (ImageView)bindings[17], (ImageButton)bindings[21], (CustomTextView)bindings[5]);
      // Clears the tag on this container so it is not taken for a binding tag later.
      this.remoteContainer.setTag(null);
      this.setRootTag(root);
      // Marks the binding dirty and schedules a rebind.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Nothing depends on variables, so binding just resets the flags.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // A single bit is enough, as any nonzero value counts as pending.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so a field change never triggers a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      // Accepts any variable id and ignores the value.
      return true;
   }
}
