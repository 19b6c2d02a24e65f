package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The drawer's QR row opens the scanner; a user's code held to the camera opens the chat with that user. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.qrscantest") // a sandbox of its own, so ApiConfig loads after the server starts
public class QrScanTest extends SettingsAppStart {

    /** The QR code of a text, drawn as ZXing encodes it. */
    static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++)
            for (int x = 0; x < matrix.getWidth(); x++)
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        return code;
    }

    @Test
    public void scannedUserCodeOpensTheirChat() throws Exception {
        call("GET", "/user/add.json?mobile=5552402&device_uniqid=d5552402", null, null);
        JSONObject bob = new JSONObject(call("POST", "/user.json", null, "mobile=5552402&verification_code=" + server.codeFor("5552402"))).getJSONObject("data");
        call("PUT", "/user/update.json", bob.getString("token"), "nickname=Bob&username=bob24");
        MainActivity activity = start("5552401");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        DrawerMenuTest.row(activity, R.string.drawer_qr).performClick();
        ShadowLooper.idleMainLooper();
        ScanFragment scanner = (ScanFragment) activity.getSupportFragmentManager().findFragmentByTag(ScanFragment.class.getSimpleName());
        // the preview surface appears: the scanner opens the camera and asks for a frame
        scanner.surfaceCreated(scanner.binding.previewView.getHolder());
        await("the camera preview", () -> scanner.captureHandler != null && scanner.cameraManager.previewing);
        Camera camera = scanner.cameraManager.camera;
        Bitmap code = qrCode(AppConfig.getInstance().usernameLinkPrefix + "bob24"); // Bob's own code, as his phone shows it
        shadowOf(camera).invokePreviewCallback(QrCodeTest.frameShowing(code, camera.getParameters().getPreviewSize(), scanner.cameraManager.getFramingRectInPreview()));

        await("Bob's chat opens", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        Fragment chat = activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        assertEquals(bob.getInt("userId"), chat.getArguments().getInt("identifier"));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(ScanFragment.class.getSimpleName()));
    }
}
