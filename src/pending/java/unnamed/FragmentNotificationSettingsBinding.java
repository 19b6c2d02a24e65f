package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomSpinner;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Binding for the notification settings layout. It maps 112 view slots and binds no variables, so
 * its work is view lookup only.
 */
public class FragmentNotificationSettingsBinding extends NotificationSettingsBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each slot number here must match the index cast in the private constructor. A mismatch
        // gives a ClassCastException or the wrong view.
        viewIds.put(2131362295, 10);
        viewIds.put(2131362306, 11);
        viewIds.put(2131362308, 12);
        viewIds.put(2131362309, 13);
        viewIds.put(2131362310, 14);
        viewIds.put(2131362311, 15);
        viewIds.put(2131362312, 16);
        viewIds.put(2131362313, 17);
        viewIds.put(2131362314, 18);
        viewIds.put(2131362296, 19);
        viewIds.put(2131362297, 20);
        viewIds.put(2131362298, 21);
        viewIds.put(2131362299, 22);
        viewIds.put(2131362300, 23);
        viewIds.put(2131362301, 24);
        viewIds.put(2131362302, 25);
        viewIds.put(2131362303, 26);
        viewIds.put(2131362304, 27);
        viewIds.put(2131362305, 28);
        viewIds.put(2131362307, 29);
        viewIds.put(2131362132, 30);
        viewIds.put(2131362829, 31);
        viewIds.put(2131363339, 32);
        viewIds.put(2131363630, 33);
        viewIds.put(2131362824, 34);
        viewIds.put(2131362116, 35);
        viewIds.put(2131363562, 36);
        viewIds.put(2131363334, 37);
        viewIds.put(2131363564, 38);
        viewIds.put(2131363335, 39);
        viewIds.put(2131363563, 40);
        viewIds.put(2131363336, 41);
        viewIds.put(2131363561, 42);
        viewIds.put(2131363338, 43);
        viewIds.put(2131363565, 44);
        viewIds.put(2131363297, 45);
        viewIds.put(2131362812, 46);
        viewIds.put(2131363559, 47);
        viewIds.put(2131362628, 48);
        viewIds.put(2131362813, 49);
        viewIds.put(2131363560, 50);
        viewIds.put(2131362788, 51);
        viewIds.put(2131363337, 52);
        viewIds.put(2131362122, 53);
        viewIds.put(2131363601, 54);
        viewIds.put(2131363340, 55);
        viewIds.put(2131363603, 56);
        viewIds.put(2131363341, 57);
        viewIds.put(2131363602, 58);
        viewIds.put(2131363342, 59);
        viewIds.put(2131363600, 60);
        viewIds.put(2131363298, 61);
        viewIds.put(2131363606, 62);
        viewIds.put(2131363344, 63);
        viewIds.put(2131362815, 64);
        viewIds.put(2131363598, 65);
        viewIds.put(2131362629, 66);
        viewIds.put(2131362816, 67);
        viewIds.put(2131363599, 68);
        viewIds.put(2131362789, 69);
        viewIds.put(2131363343, 70);
        viewIds.put(2131362236, 71);
        viewIds.put(2131362834, 72);
        viewIds.put(2131363665, 73);
        viewIds.put(2131363350, 74);
        viewIds.put(2131363667, 75);
        viewIds.put(2131363351, 76);
        viewIds.put(2131363666, 77);
        viewIds.put(2131363352, 78);
        viewIds.put(2131363664, 79);
        viewIds.put(2131363299, 80);
        viewIds.put(2131363669, 81);
        viewIds.put(2131363354, 82);
        viewIds.put(2131363668, 83);
        viewIds.put(2131362831, 84);
        viewIds.put(2131363662, 85);
        viewIds.put(2131362630, 86);
        viewIds.put(2131362832, 87);
        viewIds.put(2131363663, 88);
        viewIds.put(2131362793, 89);
        viewIds.put(2131363353, 90);
        viewIds.put(2131362123, 91);
        viewIds.put(2131363543, 92);
        viewIds.put(2131362817, 93);
        viewIds.put(2131363345, 94);
        viewIds.put(2131363542, 95);
        viewIds.put(2131363349, 96);
        viewIds.put(2131363546, 97);
        viewIds.put(2131363346, 98);
        viewIds.put(2131363541, 99);
        viewIds.put(2131363348, 100);
        viewIds.put(2131363545, 101);
        viewIds.put(2131363347, 102);
        viewIds.put(2131363544, 103);
        viewIds.put(2131362825, 104);
        viewIds.put(2131362113, 105);
        viewIds.put(2131363548, 106);
        viewIds.put(2131363331, 107);
        viewIds.put(2131363549, 108);
        viewIds.put(2131362833, 109);
        viewIds.put(2131363332, 110);
        viewIds.put(2131363550, 111);
    }

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Starts with every bit set, so the binding counts as pending before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FragmentNotificationSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 112 is the array size, one more than the highest slot used (111). It must grow if a slot
        // is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 112, null, viewIds));
    }

    private FragmentNotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the superclass constructor's parameter order. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0, ((CardView)bindings[105]), ((CardView)bindings[35]), ((CardView)bindings[53]), ((CardView)bindings[91]), ((CardView)bindings[30]), ((CardView)bindings[71]), ((View)bindings[10]), ((View)bindings[19]), ((View)bindings[20]), ((View)bindings[21]), ((View)bindings[22]), ((View)bindings[23]), ((View)bindings[24]), ((View)bindings[25]), ((View)bindings[26]), ((View)bindings[27]), ((View)bindings[28]), ((View)bindings[11]), ((View)bindings[29]), ((View)bindings[12]), ((View)bindings[13]), ((View)bindings[14]), ((View)bindings[15]), ((View)bindings[16]), ((View)bindings[17]), ((View)bindings[18]), ((ImageView)bindings[48]), ((ImageView)bindings[66]), ((ImageView)bindings[86]), ((CustomTextView)bindings[51]), ((CustomTextView)bindings[69]), ((CustomTextView)bindings[89]), ((LinearLayout)bindings[46]), ((LinearLayout)bindings[49]), ((LinearLayout)bindings[64]), ((LinearLayout)bindings[67]), ((LinearLayout)bindings[93]), ((LinearLayout)bindings[1]), ((LinearLayout)bindings[3]), ((LinearLayout)bindings[4]), ((LinearLayout)bindings[8]), ((LinearLayout)bindings[34]), ((LinearLayout)bindings[104]), ((LinearLayout)bindings[2]), ((LinearLayout)bindings[5]), ((LinearLayout)bindings[6]), ((LinearLayout)bindings[31]), ((LinearLayout)bindings[84]), ((LinearLayout)bindings[87]), ((LinearLayout)bindings[109]), ((LinearLayout)bindings[72]), ((LinearLayout)bindings[0]), ((CustomSpinner)bindings[45]), ((CustomSpinner)bindings[61]), ((CustomSpinner)bindings[80]), ((CustomSwitch)bindings[107]), ((CustomSwitch)bindings[110]), ((CustomSwitch)bindings[37]), ((CustomSwitch)bindings[39]), ((CustomSwitch)bindings[41]), ((CustomSwitch)bindings[52]), ((CustomSwitch)bindings[43]), ((CustomSwitch)bindings[32]), ((CustomSwitch)bindings[55]), ((CustomSwitch)bindings[57]), ((CustomSwitch)bindings[59]), ((CustomSwitch)bindings[70]), ((CustomSwitch)bindings[63]), ((CustomSwitch)bindings[94]), ((CustomSwitch)bindings[98]), ((CustomSwitch)bindings[102]), ((CustomSwitch)bindings[100]), ((CustomSwitch)bindings[96]), ((CustomSwitch)bindings[74]), ((CustomSwitch)bindings[76]), ((CustomSwitch)bindings[78]), ((CustomSwitch)bindings[90]), ((CustomSwitch)bindings[82]), ((CustomTextView)bindings[99]), ((CustomTextView)bindings[95]), ((CustomTextView)bindings[92]), ((CustomTextView)bindings[103]), ((CustomTextView)bindings[101]), ((CustomTextView)bindings[97]), ((CustomTextView)bindings[106]), ((CustomTextView)bindings[108]), ((CustomTextView)bindings[111]), ((CustomTextView)bindings[47]), ((CustomTextView)bindings[50]), ((CustomTextView)bindings[42]), ((CustomTextView)bindings[36]), ((CustomTextView)bindings[40]), ((CustomTextView)bindings[38]), ((CustomTextView)bindings[44]), ((CustomTextView)bindings[65]), ((CustomTextView)bindings[68]), ((CustomTextView)bindings[60]), ((CustomTextView)bindings[54]), ((CustomTextView)bindings[58]), ((CustomTextView)bindings[56]), ((CustomTextView)bindings[62]), ((CustomTextView)bindings[33]), ((CustomTextView)bindings[85]), ((CustomTextView)bindings[88]), ((CustomTextView)bindings[79]), ((CustomTextView)bindings[73]), ((CustomTextView)bindings[77]), ((CustomTextView)bindings[75]), ((CustomTextView)bindings[83]), ((CustomTextView)bindings[81]));
        // Clears the binding tags on views that are located through tags, now that they are
        // mapped.
        this.mboundView1.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        this.mboundView16.setTag(null);
        // Slots 7 and 9 are kept as fields of this class rather than passed to the superclass.
        this.topLayout = ((LinearLayout)bindings[7]);
        this.topLayout.setTag(null);
        this.bottomLayout = ((LinearLayout)bindings[9]);
        this.bottomLayout.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit covers everything, since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock used to write them, because invalidation and
        // binding can run on different threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored, yet every variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate. Clearing the flags is all that ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
