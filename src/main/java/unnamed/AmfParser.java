/*
 * Reads and writes big-endian binary values for AMF, and also holds unrelated static helpers for
 * sun times, dp conversion and theme attributes. readValue reads one marker byte, looks it up in
 * AmfType, creates the matching AmfValue and lets that value read its own body from the same
 * stream, so the stream must be positioned on a marker. The integer readers all go through
 * readByte, which throws EOFException at end of stream, so truncated input fails instead of
 * returning a partial number.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.TimeZone;

public final class AmfParser {
    private AmfParser() {
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked. An empty buffer returns at
     * once, and a stream that ends early throws EOFException.
     */
    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int read = in.read(buffer, offset, buffer.length - offset);
            if (read < 0) {
                throw new EOFException();
            }
            offset += read;
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public static int readUnsignedShort(InputStream in) throws IOException {
        // Big-endian: for the bytes 0x01 0x02 the result is 0x0102, which is 258.
        return (readByte(in) << 8) | readByte(in);
    }

    public static int readUnsignedInt24(InputStream in) throws IOException {
        return (readByte(in) << 16) | (readByte(in) << 8) | readByte(in);
    }

    public static int readUnsignedInt32(InputStream in) throws IOException {
        // When the first byte is 0x80 or higher, the int comes out negative; readDouble masks the
        // low word for that reason.
        return (readByte(in) << 24) | (readByte(in) << 16) | (readByte(in) << 8) | readByte(in);
    }

    public static void writeUnsignedInt24(OutputStream out, int value) throws IOException {
        // OutputStream.write(int) keeps only the low 8 bits, so each shift emits one byte, highest
        // first; bits above 24 are dropped.
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    public static void writeUnsignedInt32(OutputStream out, int value) throws IOException {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    public static double readDouble(InputStream in) throws IOException {
        // The high word is widened and shifted, so its sign bits fall off the top. The low word is
        // masked with 0xffffffffL so a negative int does not smear ones over the high half.
        long bits = ((long) readUnsignedInt32(in) << 32) | (readUnsignedInt32(in) & 0xffffffffL);
        return Double.longBitsToDouble(bits);
    }

    public static void writeDouble(OutputStream out, double value) throws IOException {
        // Raw bits keep NaN payloads as they are, unlike doubleToLongBits.
        long bits = Double.doubleToRawLongBits(value);
        writeUnsignedInt32(out, (int) (bits >>> 32));
        writeUnsignedInt32(out, (int) bits);
    }

    public static String toHexString(byte value) {
        // Masking stops sign extension: the byte -1 becomes 255 and prints "FF", not a long run of
        // Fs.
        return String.format("%02X", value & 0xff);
    }

    public static AmfValue readValue(InputStream in) throws IOException {
        byte marker = (byte) readByte(in);
        AmfType type = AmfType.valueOf(marker);
        AmfValue value;
        // An unknown marker fails here, before any body bytes are read.
        if (type == null) {
            throw new IOException("Unsupported AMF type marker: " + toHexString(marker));
        }
        switch (type) {
            case NUMBER:
                value = new NumberValue();
                break;
            case BOOLEAN:
                value = new BooleanAmfValue();
                break;
            case STRING:
                value = new AsciiString();
                break;
            case OBJECT:
                value = new AmfObject();
                break;
            // Only NULL is left to reach default, so a null value reads its body through
            // NullValueCodec.
            default:
                value = new NullValueCodec();
                break;
        }
        value.read(in);
        return value;
    }

    /**
     * Returns {sunrise, sunset} as minutes after local midnight, today, in the default time zone;
     * longitude is in degrees east.
     */
    public static int[] computeSunTimes(double latitude, double longitude) {
        Calendar calendar = Calendar.getInstance();
        // Fractional year in radians, starting at 0 on the first day of the year.
        double gamma = 2 * Math.PI / 365 * (calendar.get(Calendar.DAY_OF_YEAR) - 1);
        // Equation of time in minutes: the amount solar noon shifts from 12:00 UTC at the prime
        // meridian.
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma)
                - 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma));
        // Solar declination in radians, from the same fractional year.
        double decl = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma)
                - 0.006758 * Math.cos(2 * gamma) + 0.000907 * Math.sin(2 * gamma)
                - 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma);
        double lat = Math.toRadians(latitude);
        // Hour angle of the sun at the 90.833-degree zenith. Example: at latitude 0 with
        // declination near 0, the result is about -0.0145, so ha is about 90.83 degrees.
        double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(decl)) - Math.tan(lat) * Math.tan(decl);
        // Clamping keeps acos defined when the sun never sets (ha becomes 180) or never rises (ha
        // becomes 0); in both cases the two times still come out as numbers.
        double ha = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cosHa))));
        int offset = TimeZone.getDefault().getOffset(calendar.getTimeInMillis()) / 60000;
        // The result is in UTC minutes plus the zone offset. Example: longitude 0, ha 90.833,
        // eqTime 0 gives 720 - 363.3, which rounds to 357 (05:57 UTC).
        int sunrise = (int) Math.round(720 - 4 * (longitude + ha) - eqTime) + offset;
        int sunset = (int) Math.round(720 - 4 * (longitude - ha) - eqTime) + offset;
        // floorMod wraps results outside one day, so -30 becomes 1410 (23:30 of the previous day).
        return new int[]{Math.floorMod(sunrise, 1440), Math.floorMod(sunset, 1440)};
    }

    /** Dips to pixels at the context's display density. */
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The resource id the theme gives the attribute; throws, naming the caller, if it gives none. */
    public static int resolveAttributeOrThrow(Context context, int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveOrThrow(context, attr, errorMessageComponent);
    }

    /** The colour state list at index of the styled attributes, following theme references. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
