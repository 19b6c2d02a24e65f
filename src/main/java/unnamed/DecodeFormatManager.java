/*
 * Groups zxing barcode formats into fixed sets. Product and industrial linear codes form two sets,
 * ONE_D_FORMATS is their union, and QR and Data Matrix each get a set of one.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The barcode format sets each scan mode decodes, and the separator of a SCAN_FORMATS list.
 */
public final class DecodeFormatManager {
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    public static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    /**
     * Starts as a copy of the six product formats. The static block below then adds the five
     * industrial ones, giving eleven formats. Field initializers run before that block in text
     * order, so both source sets already exist.
     */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.copyOf(PRODUCT_FORMATS);
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

    static {
        ONE_D_FORMATS.addAll(INDUSTRIAL_FORMATS);
    }

    /**
     * A private constructor, so only the static sets are used.
     */
    private DecodeFormatManager() {
    }
}
