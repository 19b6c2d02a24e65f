/*
 * Saves an account with a username straight into the app's stores and starts the main activity. It
 * then runs ThumbnailPreviewTask to show the own-code dialog and takes the link text and the QR
 * bitmap from that dialog. Next it opens the scanner through requestCameraPermission, sets an
 * Asker as the scanner's resultTarget, and feeds one camera preview frame drawn from that bitmap.
 * The test passes when the scanner hands back the same link. tearDown disconnects and logs out
 * account 0 so that no session remains for later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import server.ServerTestBase;

/** The own QR code shown in its dialog, then read back by the scanner from a preview frame. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.qrcodetest")
public class QrCodeTest extends ServerTestBase {

    /** The screen that asked for the scan (the scanner hands its result to resultTarget). */
    public static class Asker extends Fragment {
        /**
         * Stays null until the scanner reports; the test's last await polls it.
         */
        Intent result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the data intent is kept; the request and result codes are ignored.
            result = data;
        }
    }

    @After
    public void tearDown() {
        // This runs before logout, while the session still holds the user id that disconnect is
        // given.
        ConnectionManager.getInstance(0).disconnect(AccountSession.getInstance(0).getUserId());
        AccountSession.getInstance(0).logout();
    }

    /** A saved account with a username, stored as AccountSession.applyLoginResponse stores it. */
    static void savedAccount() throws Exception {
        // Registers the number on the server, so the next call can verify it with the code the
        // test server holds for it.
        call("GET", "/user/add.json?mobile=5557777", null, null);
        // The data object supplies userId, token, mobile, clientId and mqtt_server, all of which
        // are used below.
        JSONObject d = new JSONObject(call("POST", "/user.json", null, "mobile=5557777&verification_code=" + server.codeFor("5557777"))).getJSONObject("data");
        // The username is set on the server as well as locally, because the dialog's link ends
        // with it.
        call("PUT", "/user/update.json", d.getString("token"), "nickname=Kim&username=kim77");
        UserContact user = new UserContact();
        user.setUserId(d.getInt("userId"));
        user.setMobile(d.getString("mobile"));
        user.setNickname("Kim");
        user.setUsername("kim77");
        ContactsController.getInstance(0).saveContact(user);
        AccountSession.getInstance(0).setUserId(d.getInt("userId"));
        AccountSession.getInstance(0).saveAuthToken(d.getString("token"));
        AccountSession.getInstance(0).setMobile(d.getString("mobile"));
        // The client id is saved under the MQTT_CLIENTID preference key of account 0.
        AccountPreferences.getInstance(0).putValue("MQTT_CLIENTID", d.getString("clientId"));
        AccountSession.getInstance(0).setMqttServerAddress(d.getString("mqtt_server"));
    }

    /** A camera preview frame (NV21) showing the bitmap inside the scanner's framing area. */
    static byte[] frameShowing(Bitmap code, Camera.Size size, Rect area) {
        // NV21 holds a full-size luminance plane and then half as many chroma bytes; for example,
        // a 640 by 480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes the whole luminance plane white, leaving a blank margin around
        // the drawn code.
        java.util.Arrays.fill(frame, (byte) 255);
        // The code's square side is 90% of the shorter edge of the framing area; for example, a
        // 300 by 200 area gives a side of 180.
        int side = Math.min(area.width(), area.height()) * 9 / 10;
        // Subtracting half the side from the area's centre places the square in the middle of the
        // framing area, in preview coordinates.
        int left = area.centerX() - side / 2, top = area.centerY() - side / 2;
        for (int y = 0; y < side; y++)
            for (int x = 0; x < side; x++) {
                // Nearest-neighbour sampling scales each of the side's positions onto the bitmap's
                // width and height.
                int pixel = code.getPixel(x * code.getWidth() / side, y * code.getHeight() / side);
                // Each pixel becomes the mean of its red, green and blue, written into row top + y
                // of the luminance plane, so black gives 0 and white gives 255.
                frame[(top + y) * size.width + left + x] = (byte) ((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3);
            }
        return frame;
    }

    @Test
    public void ownQrCodeIsShownAndReadsBackAsTheUserLink() throws Exception {
        savedAccount();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        new ThumbnailPreviewTask(activity).run();
        ShadowLooper.idleMainLooper();
        // The dialog shown by the task is the latest dialog, so it is taken from there.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom view holds the code image as child 0 and the link text as child 1.
        LinearLayout content = (LinearLayout) dialog.customView;
        String link = ((TextView) content.getChildAt(1)).getText().toString();
        assertEquals(AppConfig.getInstance().usernameLinkPrefix + "kim77", link);
        Bitmap code = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        dialog.dismiss();

        // The permission is granted before the request, so the request can go on to open the
        // scanner.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bundle scan = new Bundle();
        scan.putString("SCAN_MODE", "QR_CODE_MODE");
        scan.putInt("REQUEST_CODE", 7);
        activity.requestCameraPermission(scan);
        ShadowLooper.idleMainLooper();
        ScanFragment scanner = (ScanFragment) activity.getSupportFragmentManager().findFragmentByTag(ScanFragment.class.getSimpleName());
        Asker asker = new Asker();
        // This must be set before the preview starts, so the decoded result is handed to the
        // asker.
        scanner.resultTarget = asker;
        // the preview surface appears: the scanner opens the camera and asks for a frame
        scanner.surfaceCreated(scanner.binding.previewView.getHolder());
        // The frame can be delivered only once a capture handler exists and the camera is
        // previewing.
        await("the camera preview", () -> scanner.captureHandler != null && scanner.cameraManager.previewing);
        Camera camera = scanner.cameraManager.camera;
        // The framing rectangle is taken in preview coordinates so that it matches the frame's
        // size.
        shadowOf(camera).invokePreviewCallback(frameShowing(code, camera.getParameters().getPreviewSize(), scanner.cameraManager.getFramingRectInPreview()));
        await("the scan result", () -> asker.result != null);
        // The scanned text must equal the link the dialog showed, which closes the round trip.
        assertEquals(link, asker.result.getStringExtra("result"));
    }
}
