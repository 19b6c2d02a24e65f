/*
 * On a click, opens the theme color editor for the theme at the picker's initial position. onClick
 * first tears down any editor held in the static ThemeEditorView.current. It then creates a new
 * ThemeEditorView, makes it current, binds it to the picker's activity, and shows an EditorAlert
 * listing the editable theme color keys with localized labels. A ThemeEditorDismissListener bound
 * to the new editor is attached to the alert. The static current field is shared state across
 * clicks, and since it holds a single reference, at most one editor is tracked at a time.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet;
import com.pelbenix.messenger.ui.ThemeEditorView;

public final class ThemeEditorOpenListener implements View.OnClickListener {
    /**
     * The picker fragment supplies both the activity the editor runs in and the position that
     * selects the theme.
     */
    public final ThemePickerFragment owner;

    public ThemeEditorOpenListener(ThemePickerFragment themePickerFragment) {
        this.owner = themePickerFragment;
    }

    @Override
    public final void onClick(View anchor) {
        ThemePickerFragment themePickerFragment = this.owner;
        // The new editor is created before the old one is closed, but it only becomes current
        // after that teardown.
        ThemeEditorView themeEditorView = new ThemeEditorView();
        // The activity is read from the picker on each click; the old editor's activity is set to
        // null rather than replaced.
        MainActivity mainActivity = this.owner.activity;
        // The theme is chosen by the picker's initialPosition as it stands at click time, so a
        // later change to the position affects only later clicks.
        ThemeColors.ThemeItem themeItem = ThemeColors.themes.get(themePickerFragment.initialPosition);
        ThemeEditorView themeEditorView2 = ThemeEditorView.current;
        // An existing editor is closed only while it still has an activity; one whose activity is
        // already null is left alone until current is overwritten below.
        if (themeEditorView2 != null) {
            ThemeEditorView themeEditorView3 = themeEditorView2;
            if (themeEditorView3.activity != null) {
                // Any exception from dismiss is ignored, so the old editor's activity and the
                // current field are still cleared; in that case the old editorAlert field keeps
                // its value.
                try {
                    BottomSheet bottomSheet = themeEditorView3.editorAlert;
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                        // Clearing the field after dismissing means a later check on the old
                        // editor finds no alert to close again.
                        themeEditorView3.editorAlert = null;
                    }
                } catch (Exception e) {
                }
                themeEditorView3.activity = null;
                ThemeEditorView.current = null;
            }
        }
        // The lookup above must yield a theme item, because its name is read on the next line to
        // set the color key.
        themeEditorView.themeItem = themeItem;
        themeEditorView.colorKey = themeItem.name;
        // Registering the new editor as current before the alert is built lets the next click find
        // it and close it through the teardown above.
        ThemeEditorView.current = themeEditorView;
        themeEditorView.activity = mainActivity;
        ThemeEditorView themeEditorView4 = themeEditorView;
        // The alert is built only when the editor has none, which keeps a second alert from being
        // created for the same editor.
        if (themeEditorView4.editorAlert == null) {
            // Each entry pairs a theme color key with 0 and a label fetched from a string resource
            // when the alert is built, so labels follow the locale in effect at that moment; the
            // array order is the order given to EditorAlert, and adding an editable color means
            // adding a key and label entry here.
            ThemeColorEntry[] entries = {
                    new ThemeColorEntry("primaryColor", 0, LocaleHelper.getString(2131821525)),
                    new ThemeColorEntry("primaryDarkColor", 0, LocaleHelper.getString(2131821526)),
                    new ThemeColorEntry("accentColor", 0, LocaleHelper.getString(2131821470)),
                    new ThemeColorEntry("windowBackground", 0, LocaleHelper.getString(2131821551)),
                    new ThemeColorEntry("chat_wallpaper", 0, LocaleHelper.getString(2131821493)),
                    new ThemeColorEntry("navigationBarBackground", 0, LocaleHelper.getString(2131821524)),
                    new ThemeColorEntry("defaultTitle", 0, LocaleHelper.getString(2131821500)),
                    new ThemeColorEntry("defaultSubTitle", 0, LocaleHelper.getString(2131821499)),
                    new ThemeColorEntry("defaultInputText", 0, LocaleHelper.getString(2131821498)),
                    new ThemeColorEntry("defaultInputHint", 0, LocaleHelper.getString(2131821497)),
                    new ThemeColorEntry("defaultIcon", 0, LocaleHelper.getString(2131821496)),
                    new ThemeColorEntry("defaultBackground", 0, LocaleHelper.getString(2131821495)),
                    new ThemeColorEntry("linkText", 0, LocaleHelper.getString(2131821516)),
                    new ThemeColorEntry("differentTitle", 0, LocaleHelper.getString(2131821504)),
                    new ThemeColorEntry("differentBackground", 0, LocaleHelper.getString(2131821503)),
                    new ThemeColorEntry("chatBackground", 0, LocaleHelper.getString(2131821492)),
                    new ThemeColorEntry("selectedBackground", 0, LocaleHelper.getString(2131821540)),
                    new ThemeColorEntry("cardviewIcon", 0, LocaleHelper.getString(2131821485)),
                    new ThemeColorEntry("cardviewBackground", 0, LocaleHelper.getString(2131821481)),
                    new ThemeColorEntry("cardviewText", 0, LocaleHelper.getString(2131821486)),
                    new ThemeColorEntry("cardviewHeaderBackground", 0, LocaleHelper.getString(2131821483)),
                    new ThemeColorEntry("cardviewHeaderText", 0, LocaleHelper.getString(2131821484)),
                    new ThemeColorEntry("cardviewDivider", 0, LocaleHelper.getString(2131821482)),
                    new ThemeColorEntry("marketBackground", 0, LocaleHelper.getString(2131821522)),
                    new ThemeColorEntry("toolbarTitle", 0, LocaleHelper.getString(2131821543)),
                    new ThemeColorEntry("toolbarSubTitle", 0, LocaleHelper.getString(2131821542)),
                    new ThemeColorEntry("toolbarIcon", 0, LocaleHelper.getString(2131821541)),
                    new ThemeColorEntry("listTitle", 0, LocaleHelper.getString(2131821521)),
                    new ThemeColorEntry("listSubTitle", 0, LocaleHelper.getString(2131821520)),
                    new ThemeColorEntry("listDate", 0, LocaleHelper.getString(2131821517)),
                    new ThemeColorEntry("listDivider", 0, LocaleHelper.getString(2131821518)),
                    new ThemeColorEntry("listIcon", 0, LocaleHelper.getString(2131821519)),
                    new ThemeColorEntry("widgetActivate", 0, LocaleHelper.getString(2131821547)),
                    new ThemeColorEntry("widgetNormal", 0, LocaleHelper.getString(2131821550)),
                    new ThemeColorEntry("widgetHighlight", 0, LocaleHelper.getString(2131821549)),
                    new ThemeColorEntry("widgetDisable", 0, LocaleHelper.getString(2131821548)),
                    new ThemeColorEntry("dialogPositive", 0, LocaleHelper.getString(2131821502)),
                    new ThemeColorEntry("dialogNegative", 0, LocaleHelper.getString(2131821501)),
                    new ThemeColorEntry("errorTitle", 0, LocaleHelper.getString(2131821505)),
                    new ThemeColorEntry("bottomNavigationBackground", 0, LocaleHelper.getString(2131821479)),
                    new ThemeColorEntry("bottomNavigationActive", 0, LocaleHelper.getString(2131821478)),
                    new ThemeColorEntry("bottomNavigationInActive", 0, LocaleHelper.getString(2131821480)),
                    new ThemeColorEntry("leftBalloon", 0, LocaleHelper.getString(2131821506)),
                    new ThemeColorEntry("leftBalloonText", 0, LocaleHelper.getString(2131821513)),
                    new ThemeColorEntry("leftBalloonFooterText", 0, LocaleHelper.getString(2131821509)),
                    new ThemeColorEntry("leftBalloonTitle", 0, LocaleHelper.getString(2131821514)),
                    new ThemeColorEntry("leftBalloonSubTitle", 0, LocaleHelper.getString(2131821512)),
                    new ThemeColorEntry("leftBalloonReplyDivider", 0, LocaleHelper.getString(2131821511)),
                    new ThemeColorEntry("leftBalloonLinkText", 0, LocaleHelper.getString(2131821510)),
                    new ThemeColorEntry("leftBalloonVoiceWave", 0, LocaleHelper.getString(2131821515)),
                    new ThemeColorEntry("leftBalloonCircleBackground", 0, LocaleHelper.getString(2131821507)),
                    new ThemeColorEntry("leftBalloonCircleIcon", 0, LocaleHelper.getString(2131821508)),
                    new ThemeColorEntry("rightBalloon", 0, LocaleHelper.getString(2131821530)),
                    new ThemeColorEntry("rightBalloonText", 0, LocaleHelper.getString(2131821537)),
                    new ThemeColorEntry("rightBalloonFooterText", 0, LocaleHelper.getString(2131821533)),
                    new ThemeColorEntry("rightBalloonTitle", 0, LocaleHelper.getString(2131821538)),
                    new ThemeColorEntry("rightBalloonSubTitle", 0, LocaleHelper.getString(2131821536)),
                    new ThemeColorEntry("rightBalloonReplyDivider", 0, LocaleHelper.getString(2131821535)),
                    new ThemeColorEntry("rightBalloonLinkText", 0, LocaleHelper.getString(2131821534)),
                    new ThemeColorEntry("rightBalloonVoiceWave", 0, LocaleHelper.getString(2131821539)),
                    new ThemeColorEntry("rightBalloonCircleBackground", 0, LocaleHelper.getString(2131821531)),
                    new ThemeColorEntry("rightBalloonCircleIcon", 0, LocaleHelper.getString(2131821532)),
                    new ThemeColorEntry("balloonSelectedBackground", 0, LocaleHelper.getString(2131821476)),
                    new ThemeColorEntry("messageDividerBackground", 0, LocaleHelper.getString(2131821523)),
                    new ThemeColorEntry("typingConsoleBackground", 0, LocaleHelper.getString(2131821544)),
                    new ThemeColorEntry("typingConsoleText", 0, LocaleHelper.getString(2131821546)),
                    new ThemeColorEntry("typingConsoleHintText", 0, LocaleHelper.getString(2131821545)),
                    new ThemeColorEntry("replyKeyboardBackground", 0, LocaleHelper.getString(2131821529)),
                    new ThemeColorEntry("botFormBackground", 0, LocaleHelper.getString(2131821477)),
                    new ThemeColorEntry("profileFabBackground", 0, LocaleHelper.getString(2131821527)),
                    new ThemeColorEntry("profileFabIcon", 0, LocaleHelper.getString(2131821528)),
                    new ThemeColorEntry("badge", 0, LocaleHelper.getString(2131821472)),
                    new ThemeColorEntry("badgeMute", 0, LocaleHelper.getString(2131821473)),
                    new ThemeColorEntry("badgeRed", 0, LocaleHelper.getString(2131821474)),
                    new ThemeColorEntry("badgeText", 0, LocaleHelper.getString(2131821475)),
                    new ThemeColorEntry("conversationSenderName", 0, LocaleHelper.getString(2131821494)),
                    new ThemeColorEntry("categoryEnableText", 0, LocaleHelper.getString(2131821490)),
                    new ThemeColorEntry("categoryDisableText", 0, LocaleHelper.getString(2131821488)),
                    new ThemeColorEntry("categoryEnableBackground", 0, LocaleHelper.getString(2131821489)),
                    new ThemeColorEntry("categoryDisableBackground", 0, LocaleHelper.getString(2131821487)),
                    new ThemeColorEntry("categoryStroke", 0, LocaleHelper.getString(2131821491)),
                    new ThemeColorEntry("attachmentBackground", 0, LocaleHelper.getString(2131821471))};
            // EditorAlert is an inner class, so it is created through this editor instance and
            // receives the editor's activity and the entry array.
            themeEditorView4.editorAlert = themeEditorView4.new EditorAlert(themeEditorView4.activity, entries);
            // The dismiss listener is constructed with this same editor, tying the alert's
            // dismissal back to this instance rather than to whatever is current later.
            themeEditorView4.editorAlert.setOnDismissListener(new ThemeEditorDismissListener(themeEditorView4));
            // The alert is shown at once, and onClick returns without waiting for it.
            themeEditorView4.editorAlert.show();
        }
    }
}
