/*
 * Drives the phone login flow of MainActivity under Robolectric against the test server that
 * ServerTestBase provides. Each test starts a fresh activity in setUp, and tearDown clears the
 * register fragment's login prefs and logs account 0 out, so no session carries over. requestCode
 * enters a number and waits until the code screen is current and the server has a code for that
 * number; submit and await then poll the main looper, because server answers arrive
 * asynchronously. The password tests first seed a prior account through call() and only then walk
 * the screens.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.ServerTestBase;
import unnamed.AccountSession;
import unnamed.ChatListFragment;
import unnamed.InputFormFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The code screen: resend, an empty code, the code read from an SMS; login with a two-step password, and its reset from the password screen's forgot-password link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegisterLoginTest.PhoneSms.class, instrumentedPackages = "com.pelbenix.messenger.activity.accountcodetest")
public class AccountCodeTest extends ServerTestBase {
    /**
     * Rebuilt in every setUp; every helper looks fragments up through its support fragment
     * manager.
     */
    MainActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        // Idling the main looper right after setup() runs the work the activity posted while
        // starting, so the first login screen is in place before a test reads
        // login().getCurrentView().
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // The register fragment is gone once a login completes (the two-step test waits for
        // exactly that), so the null check keeps tearDown from failing there.
        RegisterActivity register = (RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName());
        if (register != null) register.clearLoginPrefs();
        // Runs whether or not a test logged in, so a session never leaks into the next test's
        // sandbox state.
        AccountSession.getInstance(0).logout();
    }

    /**
     * Checks the condition, then asserts the 25 s deadline, idles the main looper and sleeps 50 ms
     * before checking again. Idling is what lets callbacks posted from network threads run,
     * because the test thread is the Robolectric main thread. A condition that is already true
     * returns at once, with no idle and no sleep.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 25000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    RegisterActivity.LoginActivity login() {
        // Throws a NullPointerException once the register fragment has been removed, so this may
        // only be called while the login flow is on screen.
        return ((RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName())).loginActivity;
    }

    boolean onProfileScreen() {
        InputFormFragment f = (InputFormFragment) activity.getSupportFragmentManager().findFragmentByTag(InputFormFragment.class.getSimpleName());
        // A fragment that is found by tag but has no binding yet does not count, so a screen that
        // has just been added is not taken as shown.
        return f != null && f.binding != null;
    }

    RegisterActivity.LoginActivity.VerifyCodeFragment requestCode(String number) throws Exception {
        // The number is typed without a country code, while the server keys codes by "+98" plus
        // the digits: "9121234567" is looked up as "+989121234567".
        RegisterActivity.LoginActivity.RegNumFragment first = (RegisterActivity.LoginActivity.RegNumFragment) login().getCurrentView();
        first.binding.phoneInput.setText(number);
        first.binding.nextButton.performClick();
        // Both checks are needed: the screen can change before the server's code is readable, and
        // the tests read server.codeFor right after this returns.
        await("the code screen", () -> login().getCurrentView() instanceof RegisterActivity.LoginActivity.VerifyCodeFragment
                && server.codeFor("+98" + number) != null);
        return (RegisterActivity.LoginActivity.VerifyCodeFragment) login().getCurrentView();
    }

    /** Types a code, presses next and waits for the server's answer (the button is enabled again). */
    static void submit(RegisterActivity.LoginActivity.VerifyCodeFragment verify, String code) throws Exception {
        verify.binding.codeInput.setText(code);
        verify.binding.nextButton.performClick();
        // The wait only proves the answer arrived if the click first disabled the button; an
        // enabled button passes the first check.
        await("the answer", () -> verify.binding.nextButton.isEnabled());
    }

    @Test
    public void resendIssuesANewCodeAndEmptyOrOldCodesAreRefused() throws Exception {
        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode("9121234567");
        String old = server.codeFor("+989121234567");
        submit(verify, "");
        // An empty code must not make the server issue a new one.
        assertEquals(old, server.codeFor("+989121234567"));
        await("the resend button", () -> verify.binding.resendButton.getVisibility() == View.VISIBLE);
        verify.binding.resendButton.performClick();
        await("a new code", () -> !old.equals(server.codeFor("+989121234567")));
        // After a resend the same VerifyCodeFragment instance has to be current and visible again
        // before the next submit.
        await("the code screen again", () -> login().getCurrentView() == verify && verify.getVisibility() == View.VISIBLE);
        // The code from before the resend no longer logs in, so the profile screen must not
        // appear.
        submit(verify, old);
        assertFalse(onProfileScreen());
        submit(verify, server.codeFor("+989121234567"));
        await("the profile screen", this::onProfileScreen);
    }

    @Test
    public void smsWithTheCodeFillsAndSendsIt() throws Exception {
        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode("9125550000");
        String code = server.codeFor("+989125550000");
        // Status 0 is the Play services success code, and setPackage directs the broadcast to this
        // app only. The app has to pull the code out of the message text itself.
        Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").setPackage(SmsApp.appContext.getPackageName())
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(0))
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "<#> Messenger code: " + code + "\nAppSmsTok01");
        SmsApp.appContext.sendBroadcast(sms);
        await("the profile screen", this::onProfileScreen);
        // The profile screen appears without pressing next, so reading the code both fills the
        // field and submits it.
        assertEquals(code, verify.binding.codeInput.getText().toString().trim());
    }

    @Test
    public void twoStepPasswordIsAskedAndChecked() throws Exception {
        // an earlier session of this number set a nickname and a two-step password
        call("GET", "/user/add.json?mobile=%2B989127654321", null, null);
        // add.json issues a code for the number, and user.json trades that code for a token that
        // the update and setPassword calls below use.
        String token = new JSONObject(call("POST", "/user.json", null, "mobile=%2B989127654321&verification_code=" + server.codeFor("+989127654321")))
                .getJSONObject("data").getString("token");
        call("PUT", "/user/update.json", token, "nickname=Pat");
        // The hint stored here is what the password screen has to show in its field.
        call("POST", "/user/setPassword.json", token, "password=secret7&password_hint=seven");

        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode("9127654321");
        verify.binding.codeInput.setText(server.codeFor("+989127654321"));
        verify.binding.nextButton.performClick();
        await("the password screen", () -> login().getCurrentView() instanceof RegisterActivity.LoginActivity.TwoStepVerificationFragment);
        RegisterActivity.LoginActivity.TwoStepVerificationFragment password = (RegisterActivity.LoginActivity.TwoStepVerificationFragment) login().getCurrentView();
        assertEquals("seven", password.binding.passwordInput.getHint().toString().trim());

        password.binding.passwordInput.setText("secret8");
        password.binding.nextButton.performClick();
        // A wrong password leaves the user logged out and on the same fragment instance.
        await("the refusal", () -> password.binding.nextButton.isEnabled());
        assertFalse(AccountSession.getInstance(0).isLoggedIn());
        assertTrue(login().getCurrentView() == password);

        password.binding.passwordInput.setText("secret7");
        password.binding.nextButton.performClick();
        // A successful login removes the register fragment and shows the chat list.
        await("the chat list", () -> AccountSession.getInstance(0).isLoggedIn()
                && activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName()) == null
                && activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName()) != null
                && activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName()).isVisible());
        assertNotEquals("", AccountSession.getInstance(0).getAuthToken());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        call("GET", "/user/add.json?mobile=%2B989123334444", null, null);
        String token = new JSONObject(call("POST", "/user.json", null, "mobile=%2B989123334444&verification_code=" + server.codeFor("+989123334444")))
                .getJSONObject("data").getString("token");
        call("PUT", "/user/update.json", token, "nickname=Kim");
        // The email stored with the password is the address that the forgot-password notice has to
        // name.
        call("POST", "/user/setPassword.json", token, "password=lost1&password_hint=h&email=kim%40mail.test");

        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode("9123334444");
        verify.binding.codeInput.setText(server.codeFor("+989123334444"));
        verify.binding.nextButton.performClick();
        await("the password screen", () -> login().getCurrentView() instanceof RegisterActivity.LoginActivity.TwoStepVerificationFragment);
        RegisterActivity.LoginActivity.TwoStepVerificationFragment password = (RegisterActivity.LoginActivity.TwoStepVerificationFragment) login().getCurrentView();
        await("the forgot-password link shows", () -> unnamed.WebRtcCallTest.shows(password.binding.forgotPasswordText, "Forgot password?"));
        unnamed.WebRtcCallTest.tap(password.binding.forgotPasswordText, "Forgot password?");
        await("the mail notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.messageView.getText().toString().contains("kim@mail.test"));
        // Tag -1 matches DialogInterface.BUTTON_POSITIVE, so this presses the dialog's positive
        // button.
        notice.buttonLayout.findViewWithTag(-1).performClick();
        await("the reset screen", () -> login().getCurrentView() instanceof RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment);
        RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment reset = (RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment) login().getCurrentView();
        String code = server.resetCodeFor("+989123334444");

        // The wrong code is picked so that it never equals the real one: a real "00000" gets
        // "11111", and any other code gets "00000".
        reset.binding.codeInput.setText(code.equals("00000") ? "11111" : "00000");
        reset.binding.nextButton.performClick();
        await("the refusal", () -> reset.binding.nextButton.isEnabled());
        assertFalse(AccountSession.getInstance(0).isLoggedIn());
        assertTrue(login().getCurrentView() == reset);

        reset.binding.codeInput.setText(code);
        reset.binding.nextButton.performClick();
        await("the chat list", () -> AccountSession.getInstance(0).isLoggedIn()
                && activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName()) != null);
        // A reset code that was used successfully is consumed, so the server no longer holds one
        // for the number.
        assertNull(server.resetCodeFor("+989123334444"));
    }
}
