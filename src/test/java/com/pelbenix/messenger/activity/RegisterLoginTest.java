/*
 * Drives the registration flow of MainActivity against the local test server from ServerTestBase:
 * phone number, SMS code, profile name, then login and the account's connection. setUp builds a
 * fresh activity before each test and tearDown logs account 0 out after it. register and profile
 * find the registration and profile fragments by their class-name tags and return null once they
 * are removed, which the waits use as signs of progress. requestCode types a number and returns
 * only when the code screen shows and the server has issued a code for that number with "+98" in
 * front. A shadow of SmsManager answers the app's request for an app SMS token with a fixed value.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.Manifest;
import android.app.PendingIntent;
import android.telephony.SmsManager;


import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import server.ServerTestBase;
import unnamed.AccountSession;
import unnamed.BackStackFragment;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;
import unnamed.InputFormFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegisterLoginTest.PhoneSms.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the chat list's rows measure precomputed text
public class RegisterLoginTest extends ServerTestBase {
    /** The device's SMS service, as a phone has one (the app asks it for an app SMS token). */
    @Implements(SmsManager.class)
    public static class PhoneSms {
        /**
         * Robolectric runs this in place of the framework method for every SmsManager in this
         * class's tests.
         */
        @Implementation
        protected String createAppSpecificSmsToken(PendingIntent intent) {
            return "AppSmsTok01";
        }
    }

    /**
     * Replaced in setUp before each test, so no test sees an earlier test's activity.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Every test except wrongCodeIsRefused ends logged in, so the session is closed here after
        // each one.
        AccountSession.getInstance(0).logout();
    }

    RegisterActivity register() {
        return (RegisterActivity) activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName());
    }

    InputFormFragment profile() {
        return (InputFormFragment) activity.getSupportFragmentManager().findFragmentByTag(InputFormFragment.class.getSimpleName());
    }

    /** Types the number on the first screen, presses next, and waits for the SMS code screen. */
    RegisterActivity.LoginActivity.VerifyCodeFragment requestCode() throws Exception {
        return requestCode("9121234567");
    }

    RegisterActivity.LoginActivity.VerifyCodeFragment requestCode(String phone) throws Exception {
        RegisterActivity.LoginActivity login = register().loginActivity;
        // The cast expects the login pager to still be on the number screen; it fails if an
        // earlier step moved it on.
        RegisterActivity.LoginActivity.RegNumFragment number = (RegisterActivity.LoginActivity.RegNumFragment) login.getCurrentView();
        number.binding.phoneInput.setText(phone);
        number.binding.nextButton.performClick();
        // Both conditions are needed, because the screen can switch before the server has stored
        // the code. For example, "9121234567" is looked up as "+989121234567".
        await("the code screen", () -> login.getCurrentView() instanceof RegisterActivity.LoginActivity.VerifyCodeFragment
                && server.codeFor("+98" + phone) != null);
        return (RegisterActivity.LoginActivity.VerifyCodeFragment) login.getCurrentView();
    }

    @Test
    public void registersWithTheIssuedCode() throws Exception {
        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode();
        verify.binding.codeInput.setText(server.codeFor("+989121234567"));
        verify.binding.nextButton.performClick();
        await("the profile screen", () -> profile() != null && profile().binding != null);
        profile().binding.primaryEdit.setText("Sam");
        // A click on the form's root layout submits the typed name.
        profile().binding.rootLayout.performClick();
        await("login", () -> AccountSession.getInstance(0).isLoggedIn() && register() == null);
        await("the chat list, the profile form gone", () -> profile() == null && activity.controller != null && activity.controller.isVisible());
        assertFalse(AccountSession.getInstance(0).getAuthToken().isEmpty());
        // The server forgets a code once it has been used, so no code is left for the number.
        assertNull(server.codeFor("+989121234567"));
        // the account connects by the app's own choice of transport: MQTT over TLS to the local broker
        AccountSession session = AccountSession.getInstance(0);
        // The server and the app's ConnectionManager must both see the connection, so the test
        // waits for both.
        await("the account connects", () -> server.isConnected(session.getMqttClientId())
                && ConnectionManager.getInstance(0).getStatusOf(session.getUserId()) == ConnectionState.CONNECTED);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode();
        String code = server.codeFor("+989121234567");
        // The typed code always differs from the issued one: "22222" if the server issued "11111",
        // and "11111" otherwise.
        verify.binding.codeInput.setText(code.equals("11111") ? "22222" : "11111");
        verify.binding.nextButton.performClick();
        // The pause gives the server's refusal time to return. The idle then runs its handling, so
        // the asserts check the state after the reply, not before it.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(AccountSession.getInstance(0).isLoggedIn());
        assertNotNull(register());
        assertTrue(register().loginActivity.getCurrentView() instanceof RegisterActivity.LoginActivity.VerifyCodeFragment);
    }

    @Test
    public void profilePhotoFromTheGalleryOpensThePicker() throws Exception {
        RegisterActivity.LoginActivity.VerifyCodeFragment verify = requestCode("9127654321");
        verify.binding.codeInput.setText(server.codeFor("+989127654321"));
        verify.binding.nextButton.performClick();
        await("the profile screen", () -> profile() != null && profile().binding != null);
        // Storage permission is granted beforehand, and the test then expects the picker to open
        // directly after the gallery choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile().binding.previewFrame.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, options.items.size());
        // The item is found by its text, so its position among the three items does not matter.
        options.clickListener.onClick(options, options.items.indexOf("Change from gallery"));
        ShadowLooper.idleMainLooper();
        // The picker is a child fragment of the profile form, tagged with BackStackFragment's
        // simple name.
        assertNotNull(profile().getChildFragmentManager().findFragmentByTag(BackStackFragment.class.getSimpleName()));
        // the registration is finished, so that the next test starts on the number screen
        profile().binding.primaryEdit.setText("Kim");
        profile().binding.rootLayout.performClick();
        await("login", () -> AccountSession.getInstance(0).isLoggedIn() && register() == null);
    }
}
