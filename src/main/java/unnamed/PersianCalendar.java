/*
 * Keeps Jalali year, zero-based month and day fields in step with the inherited GregorianCalendar
 * time. The overridden setters call computePersianDate, which turns the milliseconds into a Julian
 * day number and derives the year, month and day from it. setPersianDate goes the other way while
 * keeping the time within the day. formatDate, toString and the name lookups only read the cached
 * fields.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A persian calendar class which can return a Jalali date and set it back.
 *
 **/
public class PersianCalendar extends GregorianCalendar {

    /**
     * There is no year zero: a computed value at or below zero is shifted down by one, and
     * setPersianDate shifts it back up.
     */
    public int persianYear;
    /**
     * The month is zero-based after computePersianDate, so 0 is the first month, and toString
     * prints it plus one.
     */
    public int persianMonth;
    public int persianDay;
    public String dateSeparator = "/";
    public String separator = "_";

    /**
     * Create persian calendar
     */
    public PersianCalendar() {
        super.setTimeZone(TimeZone.getTimeZone("GMT"));
        computePersianDate();
    }

    /**
     * Create persian calendar
     */
    public PersianCalendar(long date) {
        super.setTimeInMillis(date);

        computePersianDate();
    }

    /**
     * Calculate Persian date.
     */
    public final void computePersianDate() {
        // 210866803200000 ms lie between Julian day 0 and the Unix epoch
        long gregorianDate = (long) Math.floor(this.getTimeInMillis() + 210866803200000L) / 86400000L;

        double numberOfDays = gregorianDate - ByteIo.persianToJulianDay(475L, 0, 1);

        long numberOf2820 = ByteIo.floorMod(numberOfDays, 1029983);
        // double type is used because some time the nominators will be a big
        // float number.
        long j = numberOf2820 != 1029982 ? (long)
                (Math.floor(((double) numberOf2820 * 2816.0 + 1031337.0) / 1028522.0)) :
                2820;
        long year = (long) Math.floor(numberOfDays / 1029983.0) * 2820 + 474 + j;

        long dayOfThisYear = gregorianDate + 1 - ByteIo.persianToJulianDay(year, 0, 1);

        // dayOfThisYear is one-based. Up to day 186, months are counted as 31 days; after that, 6
        // is subtracted and months are 30 days. For example, day 1 gives ceil(1/31)-1 = 0, and day
        // 200 gives ceil(194/30)-1 = 6.
        double p = dayOfThisYear > 186.0 ? dayOfThisYear - 6.0 : dayOfThisYear;
        double q = dayOfThisYear > 186.0 ? 30.0 : 31.0;

        int month = (int) (Math.ceil(p / q) - 1);
        int day = (int) (gregorianDate - ByteIo.persianToJulianDay(year, month, 1) + 1);

        // Packing into one long and unpacking again keeps only the low 8 bits of month and day;
        // for example, year 1402, month 6, day 5 comes back unchanged.
        long date = (year << 16) | (month << 8) | day;

        int y = (int) (date >> 16);
        int m = (int) (0xff & (date >> 8));
        int d = (int) (0xff & date);

        persianYear = y > 0 ? y : y - 1;
        persianMonth = m;
        persianDay = d;
    }

    public String formatDate() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getWeekdayName());
        stringBuilder.append("  ");
        stringBuilder.append(persianDay);
        stringBuilder.append("  ");
        stringBuilder.append(getMonthName());
        stringBuilder.append("  ");
        stringBuilder.append(persianYear);
        return stringBuilder.toString();
    }

    public String getMonthName() {
        return PersianNames.MONTH_NAMES[persianMonth];
    }

    public String getWeekdayName() {
        String[] strArray = PersianNames.WEEKDAY_NAMES;
        String weekdayName;
        // DAY_OF_WEEK 7 (Saturday) maps to index 0, and 1 (Sunday) through 5 (Thursday) map to 1
        // through 5; anything else, which is Friday, takes index 6.
        switch (get(Calendar.DAY_OF_WEEK)) {
            case 7:
                weekdayName = strArray[0];
                break;
            case 1:
                weekdayName = strArray[1];
                break;
            case 2:
                weekdayName = strArray[2];
                break;
            case 3:
                weekdayName = strArray[3];
                break;
            case 4:
                weekdayName = strArray[4];
                break;
            case 5:
                weekdayName = strArray[5];
                break;
            default:
                weekdayName = strArray[6];
                break;
        }
        return weekdayName;
    }

    // SETTER
    public void setPersianDate(int year, int month, int day) {
        // The month is stored one-based here and passed to the Julian conversion as month - 1, but
        // computePersianDate at the end rewrites all three fields, which leaves the month
        // zero-based.
        month += 1;

        this.persianYear = year;
        this.persianMonth = month;
        this.persianDay = day;
        year = year > 0 ? year : year + 1;
        long julian = ByteIo.persianToJulianDay(year, month - 1, day);
        long dat = julian * 86400000L - 210866803200000L;
        // floorMod keeps the remainder in 0..86399999 even for times before the epoch, so adding
        // it to dat keeps the old time modulo one day and only the date changes.
        long timeA = ByteIo.floorMod(this.getTimeInMillis() + 210866803200000L, 86400000);

        super.setTimeInMillis(dat + timeA);

        // call this after setTimeInMillis to mix the times into one.
        this.computePersianDate();
    }

    @Override
    public void set(int field, int value) {
        super.set(field, value);
        computePersianDate();
    }

    @Override
    public void setTimeInMillis(long date) {
        super.setTimeInMillis(date);
        computePersianDate();
    }

    @Override
    public void setTimeZone(TimeZone value) {
        // The Persian fields depend only on getTimeInMillis, so a zone change recomputes the same
        // date.
        super.setTimeZone(value);
        computePersianDate();
    }

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode use only the parent's state; the Persian fields and separators are
        // not compared.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        String value = super.toString();
        value = value.substring(0, value.length() - 1);

        StringBuilder strbuf = new StringBuilder();

        strbuf.append("PersianDate=");
        strbuf.append(pad2(persianYear) + dateSeparator + pad2(persianMonth + 1) + dateSeparator + pad2(persianDay));

        value = value + "," + strbuf.toString() + "]";

        return value;
    }

    /**
     * Padding 0
     */
    public final String pad2(int in) {
        // Values below 10 get a leading "0"; for example, 7 becomes "07".
        return in < 10 ? StringUtils.concat("0", in) : String.valueOf(in);
    }

}
