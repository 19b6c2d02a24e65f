package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.call.functions.LinphoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A number typed on the dial pad is called over SIP: the account registers, the call rings, connects and is hung up; the in-call dial pad shows whole and its back button returns to the call. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.sipcalltest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SipCallTest extends server.ServerTestBase {
    @Test
    public void dialPadNumberIsCalledOverSip() throws Exception {
        String reply = login("15550601", "Ann");
        int id = data(reply).get("userId").getAsInt();
        AccountSession.getInstance(0).applyLoginResponse(reply, 0);
        // the SIP account as the server's msgCall leaves it in the settings
        PrefsManager.getInstance().put("SIP_USERNAME", "15550601");
        PrefsManager.getInstance().put("VOIP_PASSWORD", "secret");
        PrefsManager.getInstance().put("SIP_DOMIN", java.net.URI.create(server.baseUrl()).getHost());
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebRtcCallTest.await("connects", () -> ConnectionManager.getInstance(0).getStatusOf(id) == ConnectionState.CONNECTED);

        CallFragment2 pad = new CallFragment2();
        main.addFragment(android.R.id.content, pad, CallFragment2.TAG);
        WebRtcCallTest.await("the dial pad shows", () -> pad.binding != null);
        // the pad's menu opens the call settings over it; back from them, the pad's view is made anew with its logo
        pad.binding.menuButton.performClick();
        WebRtcCallTest.await("the call settings show", () -> main.getSupportFragmentManager().findFragmentByTag(CallSettingFragment.Companion.getTAG()) != null);
        main.getOnBackPressedDispatcher().onBackPressed();
        WebRtcCallTest.await("the pad shows again with its logo", () -> pad.isVisible() && pad.binding.frameContainer.findViewById(R.id.logo_image) != null);
        pad.binding.actionButtonSix.performClick();
        pad.binding.actionButtonSix.performClick();
        pad.binding.actionButtonSix.performClick();
        pad.binding.actionButtonEight.performClick();
        assertEquals("5557", pad.binding.inputField.getText().toString());
        pad.binding.getRoot().findViewById(R.id.call_button).performClick();

        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(SipCallActivity.class.getName(), screen.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<SipCallActivity> callScreen = Robolectric.buildActivity(SipCallActivity.class, screen).setup();
        SipCallActivity call = callScreen.get();
        WebRtcCallTest.await("the SIP service is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LinphoneService.class, service).create().startCommand(0, 1); // as Android does for a started service
        WebRtcCallTest.await("the call rings", () -> call.getString(2131821138).contentEquals(call.statusText.getText()));
        assertEquals(1, CallManager.getCore().getProxyConfigList().length);
        assertEquals("5557", CallManager.getCore().getCurrentCall().getRemoteAddressAsString());

        CallManager.getCore().getCurrentCall().setState(Call.State.Connected); // the callee answers
        WebRtcCallTest.await("the call connects", () -> call.getString(2131822045).contentEquals(call.statusText.getText()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the button ignores taps within a second of the last (at first, of boot)
        WebRtcCallTest.tap(call.chatButton, "Dial pad"); // the call screen's dial pad opens over it, whole
        WebRtcCallTest.await("the in-call dial pad shows", () -> call.getSupportFragmentManager().findFragmentByTag(CallFragment2.TAG) instanceof CallFragment2);
        CallFragment2 inCall = (CallFragment2) call.getSupportFragmentManager().findFragmentByTag(CallFragment2.TAG);
        WebRtcCallTest.tap(inCall.binding.actionButtonEleven, "#");
        WebRtcCallTest.await("the pad shows the digit and its Call button", () -> WebRtcCallTest.shows(inCall.binding.inputField, "#")
                && WebRtcCallTest.shows(((android.view.ViewGroup) inCall.binding.getRoot().findViewById(R.id.call_button)).getChildAt(0), "Call"));
        call.getOnBackPressedDispatcher().onBackPressed(); // the device's back key: the pad's own back arrow slides up, mostly off the screen, while the pad holds input (CallFragment2.afterTextChanged)
        WebRtcCallTest.await("the pad leaves the call screen", () -> call.getSupportFragmentManager().findFragmentByTag(CallFragment2.TAG) == null);
        WebRtcCallTest.tap(call.endCallButton, "End call");
        assertNull(CallManager.getCore().getCurrentCall());
        assertEquals(call.getString(2131821389), call.statusText.getText().toString());
        WebRtcCallTest.await("the call screen closes", call::isFinishing);
        callScreen.pause().stop().destroy(); // as Android does with a finished screen
        assertFalse("the speaker is off once the call is over", ((android.media.AudioManager) call.getSystemService(android.content.Context.AUDIO_SERVICE)).isSpeakerphoneOn());
    }
}
