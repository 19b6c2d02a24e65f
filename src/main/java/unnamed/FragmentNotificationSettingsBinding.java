/*
 * Data binding class for the notification settings screen. mapBindings uses the static id-to-index
 * table to collect the layout's views into a 112-slot array. The private constructor then hands
 * those views, cast to their widget types, to NotificationSettingsBinding. The layout declares no
 * variables or expressions, so the dirty-flag methods only track whether one pending rebind is
 * outstanding. invalidateAll sets the flag, and executeBindings clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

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

public class FragmentNotificationSettingsBinding extends NotificationSettingsBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 9 are absent because
     * mapBindings fills them from the views' data binding tags; this is why the constructor clears
     * the tags of those views.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 10 to 29 hold the twenty dividers in order. For example, divider1 goes to slot 10
        // and divider20 goes to slot 29.
        viewIds.put(R.id.divider1, 10);
        viewIds.put(R.id.divider2, 11);
        viewIds.put(R.id.divider3, 12);
        viewIds.put(R.id.divider4, 13);
        viewIds.put(R.id.divider5, 14);
        viewIds.put(R.id.divider6, 15);
        viewIds.put(R.id.divider7, 16);
        viewIds.put(R.id.divider8, 17);
        viewIds.put(R.id.divider9, 18);
        viewIds.put(R.id.divider10, 19);
        viewIds.put(R.id.divider11, 20);
        viewIds.put(R.id.divider12, 21);
        viewIds.put(R.id.divider13, 22);
        viewIds.put(R.id.divider14, 23);
        viewIds.put(R.id.divider15, 24);
        viewIds.put(R.id.divider16, 25);
        viewIds.put(R.id.divider17, 26);
        viewIds.put(R.id.divider18, 27);
        viewIds.put(R.id.divider19, 28);
        viewIds.put(R.id.divider20, 29);
        // From slot 30 onward, each card's controls take consecutive slots. The card order is:
        // main toggle, chat, group, services, in-app, badge.
        viewIds.put(R.id.cardview_toggle_main, 30);
        viewIds.put(R.id.liRowSettingToggleMain, 31);
        viewIds.put(R.id.swNotifiEnable, 32);
        viewIds.put(R.id.tv_main_notif, 33);
        viewIds.put(R.id.liNotifiMain2, 34);
        viewIds.put(R.id.cardview_chat, 35);
        viewIds.put(R.id.tv_chat_label, 36);
        viewIds.put(R.id.swNotifiChatEnable, 37);
        viewIds.put(R.id.tv_chat_notif, 38);
        viewIds.put(R.id.swNotifiChatPreview, 39);
        viewIds.put(R.id.tv_chat_message_preview, 40);
        viewIds.put(R.id.swNotifiChatPriority, 41);
        viewIds.put(R.id.tv_chat_display_notif, 42);
        viewIds.put(R.id.swNotifiChatVibre, 43);
        viewIds.put(R.id.tv_chat_vibrate, 44);
        viewIds.put(R.id.spnChatVibre, 45);
        viewIds.put(R.id.liChatLed, 46);
        viewIds.put(R.id.tv_chat_alert_led, 47);
        viewIds.put(R.id.imgLedColorChat, 48);
        viewIds.put(R.id.liChatSound, 49);
        viewIds.put(R.id.tv_chat_alert_sound, 50);
        viewIds.put(R.id.lblChatSound, 51);
        viewIds.put(R.id.swNotifiChatSound, 52);
        viewIds.put(R.id.cardview_group, 53);
        viewIds.put(R.id.tv_group_label, 54);
        viewIds.put(R.id.swNotifiGroupEnable, 55);
        viewIds.put(R.id.tv_group_notif, 56);
        viewIds.put(R.id.swNotifiGroupPreview, 57);
        viewIds.put(R.id.tv_group_message_preview, 58);
        viewIds.put(R.id.swNotifiGroupPriority, 59);
        viewIds.put(R.id.tv_group_display_notif, 60);
        viewIds.put(R.id.spnGroupVibre, 61);
        viewIds.put(R.id.tv_group_vibrate, 62);
        viewIds.put(R.id.swNotifiGroupVibre, 63);
        viewIds.put(R.id.liGroupLed, 64);
        viewIds.put(R.id.tv_group_alert_led, 65);
        viewIds.put(R.id.imgLedColorGroup, 66);
        viewIds.put(R.id.liGroupSound, 67);
        viewIds.put(R.id.tv_group_alert_sound, 68);
        viewIds.put(R.id.lblGroupSound, 69);
        viewIds.put(R.id.swNotifiGroupSound, 70);
        viewIds.put(R.id.cvServicesSettings, 71);
        viewIds.put(R.id.liServicesSettings, 72);
        viewIds.put(R.id.tv_service_label, 73);
        viewIds.put(R.id.swNotifiServiceEnable, 74);
        viewIds.put(R.id.tv_service_notif, 75);
        viewIds.put(R.id.swNotifiServicePreview, 76);
        viewIds.put(R.id.tv_service_message_preview, 77);
        viewIds.put(R.id.swNotifiServicePriority, 78);
        viewIds.put(R.id.tv_service_display_notif, 79);
        viewIds.put(R.id.spnServiceVibre, 80);
        viewIds.put(R.id.tv_service_vibrate_type, 81);
        viewIds.put(R.id.swNotifiServiceVibre, 82);
        viewIds.put(R.id.tv_service_vibrate, 83);
        viewIds.put(R.id.liServiceLed, 84);
        viewIds.put(R.id.tv_service_alert_led, 85);
        viewIds.put(R.id.imgLedColorService, 86);
        viewIds.put(R.id.liServiceSound, 87);
        viewIds.put(R.id.tv_service_alert_sound, 88);
        viewIds.put(R.id.lblServiceSound, 89);
        viewIds.put(R.id.swNotifiServiceSound, 90);
        viewIds.put(R.id.cardview_in_app, 91);
        viewIds.put(R.id.tv_app_label, 92);
        viewIds.put(R.id.liInnerNotifi, 93);
        viewIds.put(R.id.swNotifiInApp, 94);
        viewIds.put(R.id.tv_app_display_notif, 95);
        viewIds.put(R.id.swNotifiInnAppVibre, 96);
        viewIds.put(R.id.tv_app_vibrate, 97);
        viewIds.put(R.id.swNotifiInnAppSound, 98);
        viewIds.put(R.id.tv_app_alert_sound, 99);
        viewIds.put(R.id.swNotifiInnAppSoundSend, 100);
        viewIds.put(R.id.tv_app_send_msg_sound, 101);
        viewIds.put(R.id.swNotifiInnAppSoundRecive, 102);
        viewIds.put(R.id.tv_app_receive_msg_sound, 103);
        viewIds.put(R.id.liNotifiMain3, 104);
        viewIds.put(R.id.cardview_badge, 105);
        viewIds.put(R.id.tv_badge_label, 106);
        viewIds.put(R.id.swBadgMessage, 107);
        viewIds.put(R.id.tv_badge_message, 108);
        viewIds.put(R.id.liServicesBadge, 109);
        viewIds.put(R.id.swBadgeService, 110);
        viewIds.put(R.id.tv_badge_service, 111);
    }

    /**
     * Taken from slot 7, which the superclass constructor does not receive, so it is kept here
     * instead.
     */
    @NonNull
    public final LinearLayout topLayout;

    /**
     * Taken from slot 9, which also goes only to this subclass.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single bit
     * this binding uses.
     */
    public long mDirtyFlags = -1L;

    /**
     * 112 is the array size: the highest slot in viewIds is 111, and 111 + 1 = 112. Adding a view
     * with a higher slot means raising this number, or mapBindings has no slot for it.
     */
    public FragmentNotificationSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 112, null, viewIds));
    }

    private FragmentNotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, the
        // first argument is slot 105 (cardview_badge), and the root LinearLayout is slot 0, near
        // the end. Each cast must match the widget type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0, ((CardView)bindings[105]), ((CardView)bindings[35]), ((CardView)bindings[53]), ((CardView)bindings[91]), ((CardView)bindings[30]), ((CardView)bindings[71]), ((View)bindings[10]), ((View)bindings[19]), ((View)bindings[20]), ((View)bindings[21]), ((View)bindings[22]), ((View)bindings[23]), ((View)bindings[24]), ((View)bindings[25]), ((View)bindings[26]), ((View)bindings[27]), ((View)bindings[28]), ((View)bindings[11]), ((View)bindings[29]), ((View)bindings[12]), ((View)bindings[13]), ((View)bindings[14]), ((View)bindings[15]), ((View)bindings[16]), ((View)bindings[17]), ((View)bindings[18]), ((ImageView)bindings[48]), ((ImageView)bindings[66]), ((ImageView)bindings[86]), ((CustomTextView)bindings[51]), ((CustomTextView)bindings[69]), ((CustomTextView)bindings[89]), ((LinearLayout)bindings[46]), ((LinearLayout)bindings[49]), ((LinearLayout)bindings[64]), ((LinearLayout)bindings[67]), ((LinearLayout)bindings[93]), ((LinearLayout)bindings[1]), ((LinearLayout)bindings[3]), ((LinearLayout)bindings[4]), ((LinearLayout)bindings[8]), ((LinearLayout)bindings[34]), ((LinearLayout)bindings[104]), ((LinearLayout)bindings[2]), ((LinearLayout)bindings[5]), ((LinearLayout)bindings[6]), ((LinearLayout)bindings[31]), ((LinearLayout)bindings[84]), ((LinearLayout)bindings[87]), ((LinearLayout)bindings[109]), ((LinearLayout)bindings[72]), ((LinearLayout)bindings[0]), ((CustomSpinner)bindings[45]), ((CustomSpinner)bindings[61]), ((CustomSpinner)bindings[80]), ((CustomSwitch)bindings[107]), ((CustomSwitch)bindings[110]), ((CustomSwitch)bindings[37]), ((CustomSwitch)bindings[39]), ((CustomSwitch)bindings[41]), ((CustomSwitch)bindings[52]), ((CustomSwitch)bindings[43]), ((CustomSwitch)bindings[32]), ((CustomSwitch)bindings[55]), ((CustomSwitch)bindings[57]), ((CustomSwitch)bindings[59]), ((CustomSwitch)bindings[70]), ((CustomSwitch)bindings[63]), ((CustomSwitch)bindings[94]), ((CustomSwitch)bindings[98]), ((CustomSwitch)bindings[102]), ((CustomSwitch)bindings[100]), ((CustomSwitch)bindings[96]), ((CustomSwitch)bindings[74]), ((CustomSwitch)bindings[76]), ((CustomSwitch)bindings[78]), ((CustomSwitch)bindings[90]), ((CustomSwitch)bindings[82]), ((CustomTextView)bindings[99]), ((CustomTextView)bindings[95]), ((CustomTextView)bindings[92]), ((CustomTextView)bindings[103]), ((CustomTextView)bindings[101]), ((CustomTextView)bindings[97]), ((CustomTextView)bindings[106]), ((CustomTextView)bindings[108]), ((CustomTextView)bindings[111]), ((CustomTextView)bindings[47]), ((CustomTextView)bindings[50]), ((CustomTextView)bindings[42]), ((CustomTextView)bindings[36]), ((CustomTextView)bindings[40]), ((CustomTextView)bindings[38]), ((CustomTextView)bindings[44]), ((CustomTextView)bindings[65]), ((CustomTextView)bindings[68]), ((CustomTextView)bindings[60]), ((CustomTextView)bindings[54]), ((CustomTextView)bindings[58]), ((CustomTextView)bindings[56]), ((CustomTextView)bindings[62]), ((CustomTextView)bindings[33]), ((CustomTextView)bindings[85]), ((CustomTextView)bindings[88]), ((CustomTextView)bindings[79]), ((CustomTextView)bindings[73]), ((CustomTextView)bindings[77]), ((CustomTextView)bindings[75]), ((CustomTextView)bindings[83]), ((CustomTextView)bindings[81]));
        ((View) bindings[1]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        ((View) bindings[16]).setTag(null);
        // The tags on slots 7 and 9 are cleared here, for the same reason the other tagged views
        // are cleared above.
        this.topLayout = ((LinearLayout)bindings[7]);
        this.topLayout.setTag(null);
        this.bottomLayout = ((LinearLayout)bindings[9]);
        this.bottomLayout.setTag(null);
        // Tags the root view so it can be linked back to this binding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against calls from different threads, and hasPendingBindings
        // reads it under the same lock.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Right after construction the value is 1, so
            // this returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing anything, because this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only resets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
