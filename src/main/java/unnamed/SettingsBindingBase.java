/*
 * Keeps final references to the views of one settings layout so code can reach them without
 * looking them up: colour cards, plain views, linear layouts, switches, text views and five
 * bindings of included rows. A subclass constructor passes all 24 references in. This class hands
 * the first three arguments to ViewDataBinding and stores each of the rest, once, in the field of
 * the same name. Nothing here reads or changes the views afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    /**
     * Binding of an included settings row. itemBinding2 holds a second binding of the same type,
     * so only the field tells the two apart.
     */
    @NonNull
    public final RowSettingsItemBinding itemBinding1;
    @NonNull
    public final CardView imgBgColor;
    @NonNull
    public final CardView imgChatBgColor;
    @NonNull
    public final RowSettingsItemBinding itemBinding2;
    @NonNull
    public final CardView switchDarkTheme;
    @NonNull
    public final View cardChatBgColor;
    @NonNull
    public final View cardChatTextColor;
    @NonNull
    public final View cardInLineColor;
    @NonNull
    public final View cardOutLineColor;
    @NonNull
    public final View btnBgColor;
    /**
     * Like the other Row…Binding fields, this is a binding object rather than a view; its own
     * fields reach the row's views.
     */
    @NonNull
    public final RowSettingsSpinnerItemBinding spinnerBinding;
    @NonNull
    public final RowSettingsItemMultiBinding multiBinding;
    @NonNull
    public final LinearLayout linearLayout414;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout switchNightTheme;
    @NonNull
    public final LinearLayout switchStickerPanel;
    @NonNull
    public final RowSettingsSwitchBinding switchBinding;
    @NonNull
    public final CustomSwitch switchBubbleIn;
    @NonNull
    public final CustomSwitch switchReplaceEmoji;
    @NonNull
    public final CustomSwitch switchUseSystemEmoji;
    @NonNull
    public final CustomTextView switchBubbleOut;
    @NonNull
    public final CustomTextView switchSort;
    @NonNull
    public final CustomTextView switchMessageAnimation;
    @NonNull
    public final CustomTextView switchZoom;

    /**
     * Arguments are matched by position. Each one is copied into the field of the same name, so
     * swapping two of one type still compiles but binds the wrong view. The shared types are three
     * CardView, five View, four LinearLayout, three CustomSwitch and four CustomTextView.
     */
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RowSettingsItemBinding itemBinding1, CardView imgBgColor, CardView imgChatBgColor, RowSettingsItemBinding itemBinding2, CardView switchDarkTheme, View cardChatBgColor, View cardChatTextColor, View cardInLineColor, View cardOutLineColor, View btnBgColor, RowSettingsSpinnerItemBinding spinnerBinding, RowSettingsItemMultiBinding multiBinding, LinearLayout linearLayout414, LinearLayout rootLayout, LinearLayout switchNightTheme, LinearLayout switchStickerPanel, RowSettingsSwitchBinding switchBinding, CustomSwitch switchBubbleIn, CustomSwitch switchReplaceEmoji, CustomSwitch switchUseSystemEmoji, CustomTextView switchBubbleOut, CustomTextView switchSort, CustomTextView switchMessageAnimation, CustomTextView switchZoom) {
        // Must come first. ViewDataBinding keeps the root view and sizes its listener tracking for
        // _localFieldCount observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemBinding1 = itemBinding1;
        this.imgBgColor = imgBgColor;
        this.imgChatBgColor = imgChatBgColor;
        this.itemBinding2 = itemBinding2;
        this.switchDarkTheme = switchDarkTheme;
        this.cardChatBgColor = cardChatBgColor;
        this.cardChatTextColor = cardChatTextColor;
        this.cardInLineColor = cardInLineColor;
        this.cardOutLineColor = cardOutLineColor;
        this.btnBgColor = btnBgColor;
        this.spinnerBinding = spinnerBinding;
        this.multiBinding = multiBinding;
        this.linearLayout414 = linearLayout414;
        this.rootLayout = rootLayout;
        this.switchNightTheme = switchNightTheme;
        this.switchStickerPanel = switchStickerPanel;
        this.switchBinding = switchBinding;
        this.switchBubbleIn = switchBubbleIn;
        this.switchReplaceEmoji = switchReplaceEmoji;
        this.switchUseSystemEmoji = switchUseSystemEmoji;
        this.switchBubbleOut = switchBubbleOut;
        this.switchSort = switchSort;
        this.switchMessageAnimation = switchMessageAnimation;
        this.switchZoom = switchZoom;
    }
}
