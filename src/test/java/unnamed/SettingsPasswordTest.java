package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The two-step password is set, changed and removed on the privacy settings' password pages; a wrong current password is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingspasswordtest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsPasswordTest extends SettingsAppStart {

    /** The two-step row of the privacy settings opens the password list page; it is returned once loaded. */
    PasswordSettingsPage open(MainSettingsFragment privacy) throws Exception {
        privacy.binding.captionEight.performClick();
        ShadowLooper.idleMainLooper();
        PageStackFragment host = (PageStackFragment) privacy.getChildFragmentManager().findFragmentById(R.id.items_container);
        PasswordSettingsPage list = (PasswordSettingsPage) host.actionBarLayout.getLastFragment();
        await("the password state loads", () -> list.passwordInfo != null && !list.loading);
        return list;
    }

    /** Taps a row of the list page; returns the page on top afterwards. */
    static PasswordSettingsPage tap(PasswordSettingsPage list, int row) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // apart from the last tap, which would make a double tap
        layOut(list.listView, 1000, 2000);
        View child = list.listView.getChildAt(row);
        long t = SystemClock.uptimeMillis();
        float x = child.getLeft() + 10, y = child.getTop() + child.getHeight() / 2f;
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        return (PasswordSettingsPage) list.parentLayout.getLastFragment();
    }

    /** Types a text and presses the keyboard's action key. */
    static void type(PasswordSettingsPage page, String text) {
        page.inputField.setText(text);
        page.inputField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        ShadowLooper.idleMainLooper();
    }

    AlertDialog answer() throws Exception {
        await("the answer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).positiveText != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void passwordIsSetChangedAndRemovedAndAWrongOneRefused() throws Exception {
        MainActivity activity = start("5552051");
        openSettings(activity).binding.privacyRow.performClick();
        ShadowLooper.idleMainLooper();
        MainSettingsFragment privacy = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        PasswordSettingsPage list = open(privacy);
        assertEquals(0, list.passwordInfo.kind);

        PasswordSettingsPage set = tap(list, list.removeRow); // no password yet: the row sets one
        type(set, "secret1");
        type(set, "secret1");
        type(set, "my pet");
        type(set, "sam@mail.test");
        answer().dismiss();
        await("the list shows the password", () -> list.passwordInfo.kind == 1 && list.passwordRow == 0);

        PasswordSettingsPage change = tap(list, list.passwordRow);
        type(change, "secret2");
        type(change, "secret2");
        type(change, "other hint");
        answer().dismiss();
        await("back on the list", () -> list.parentLayout.getLastFragment() == list && list.passwordInfo.kind == 1);

        list.actionBar.backButtonImageView.performClick(); // leave, and come back: the current password is asked for
        ShadowLooper.idleMainLooper();
        PasswordSettingsPage prompt = open(privacy);
        assertFalse(prompt.showProgress);
        prompt.inputField.setText("secret1"); // the old one
        prompt.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("refused", () -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prompt.showProgress);
        prompt.inputField.setText("secret2");
        prompt.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("accepted", () -> prompt.showProgress);

        tap(prompt, prompt.passwordToggleRow); // turn the password off
        answer().positiveListener.onClick(null, 0);
        await("removed", () -> prompt.passwordInfo != null && prompt.passwordInfo.kind == 0 && prompt.removeRow == 0);
        assertTrue(call("POST", "/user/checkPassword.json", AccountSession.getInstance(0).getAuthToken(), "password=secret2").contains("Wrong password"));
    }
}
