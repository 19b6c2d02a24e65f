package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Accessibility action that passes its fixed state to the behavior's setState method when performed. It
 * always reports success and ignores the arguments.
 */
public class BottomSheetStateCommand implements AccessibilityViewCommand {
        public final BottomSheetBehavior behavior;
        public final int state;

    public BottomSheetStateCommand(BottomSheetBehavior behavior, int state) {
            this.behavior = behavior;
            this.state = state;
        }

        @Override
        public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
            behavior.setState(state);
            return true;
        }
    }
