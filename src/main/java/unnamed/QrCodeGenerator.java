/*
 * Renders text as a black-on-white QR code bitmap with the app icon drawn over its centre. The
 * text is encoded with zxing at a fixed square size and copied pixel by pixel into an ARGB bitmap.
 * The scaled logo is then painted on a canvas over it.
 */
package unnamed;

import android.content.Context;
import com.pelbenix.messenger.R;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {
    public static volatile CallThread logger = new CallThread("GeneratorQrCode");
    /**
     * Half the screen's x size in portrait, or half its y size otherwise; a 1080 pixel portrait
     * width gives 540.
     */
    public static final int size = (AppUtils.isPortrait() ? AppUtils.displaySize.x : AppUtils.displaySize.y) / 2;
    /**
     * Logo edge is 30% of the code edge, truncated to int.
     */
    public static final int logoSize = (int) (size * 0.3);

    public static Bitmap createQrCode(@NonNull Context context, String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Level H lets the code still scan with its centre covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Keeps the quiet zone around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.CHARACTER_SET, CharacterSetECI.UTF8.name());

        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, size, size, hints);

        int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
        for (int i = 0; i < bitMatrix.getHeight(); i++) {
            // Pixels are stored row by row: with width 540, row 2 column 3 lands at 2*540+3 =
            // 1083.
            int offset = i * bitMatrix.getWidth();
            for (int j = 0; j < bitMatrix.getWidth(); j++) {
                pixels[offset + j] = bitMatrix.get(j, i) ?
                        Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(),
                bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, bitMatrix.getWidth(),
                0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());

        // draw the logo over the middle of the code
        Bitmap logo = Bitmap.createScaledBitmap(((BitmapDrawable) AppUtils.getDrawable(context, R.drawable.app_icon_in_home_700x700)).getBitmap(), logoSize, logoSize, true);
        Canvas canvas = new Canvas(bitmap);
        // With size 540, logoSize is 162 and the offset is 189; the logo bitmap is scaled to
        // logoSize and centred on the matrix width.
        float center = (bitMatrix.getWidth() - logoSize) / 2f;
        canvas.drawBitmap(logo, center, center, null);
        canvas.save();
        return bitmap;
    }
}
