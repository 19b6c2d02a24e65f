package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public final class AmfParser {
    public static int[] computeSunTimes(double latitude, double longitude) {
        Calendar calendar = Calendar.getInstance();
        double gamma = 2 * Math.PI / 365 * (calendar.get(Calendar.DAY_OF_YEAR) - 1);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma)
                - 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma));
        double decl = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma)
                - 0.006758 * Math.cos(2 * gamma) + 0.000907 * Math.sin(2 * gamma)
                - 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma);
        double lat = Math.toRadians(latitude);
        double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(decl)) - Math.tan(lat) * Math.tan(decl);
        double ha = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cosHa))));
        int offset = TimeZone.getDefault().getOffset(calendar.getTimeInMillis()) / 60000;
        int sunrise = (int) Math.round(720 - 4 * (longitude + ha) - eqTime) + offset;
        int sunset = (int) Math.round(720 - 4 * (longitude - ha) - eqTime) + offset;
        return new int[]{Math.floorMod(sunrise, 1440), Math.floorMod(sunset, 1440)};
    }
}
