/*
 * Converts a Gregorian date into a day number, then turns that number into Gregorian,
 * Julian-calendar and Iranian year, month and day fields. setDate is the only method that fills
 * julianDayNumber. computeGregorian and the Iranian arithmetic both read that field, so the other
 * fields mean something only after setDate has run; the constructor runs it on today's date.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AdsHolder
{

	public int julianDayNumber;  //julian day number
	public int leapPosition;//leap position
	public int nowruzOffset;
    public int julianYear;
    public int julianMonth;
    public int julianDay;
    public int gregorianYear;
    public int gregorianMonth;
    public int gregorianDay;
    public int iranianYear;
    public int iranianMonth;
    public int iranianDay;
    /**
     * Index 0 is a placeholder so that iranianMonth values 1 to 12 index the array directly.
     */
    public static final String[] MONTH_NAMES = new String[] { "NA", "فروردین",  "اردیبهشت",
        "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };

	public AdsHolder() {
		Calendar date = new GregorianCalendar();
        // Calendar.MONTH counts from 0, hence the +1.
        setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE));
        
	}


	/**
	 * Rebuilds the three gregorian fields from julianDayNumber alone, overwriting whatever they
	 * held.
	 */
	public final void computeGregorian() {
		int correction;

		/* Calculate Gregorian year (gy). */
		gregorianYear = julianDayNumber * 4 + 139361631;
		gregorianYear = gregorianYear + (julianDayNumber * 4 + 183187720) / 146097 * 3 / 4 * 4 - 3908;
		correction = ((((gregorianYear % 1461) / 4) * 5) + 308);
		gregorianDay = ((correction % 153) / 5) + 1;
		gregorianMonth = (((correction / 153) % 12) + 1);
		gregorianYear = (gregorianYear / 1461) - 100100 + (8 - gregorianMonth) / 6;

	}
    
    public String getIranianDate(){
        return iranianYear+"/"+iranianMonth+"/"+iranianDay;
    }

	public final int toJulianDayNumber(int year, int month, int day) {
		int julianDayNumber;
		int associatedDate;
		int century;
		// Truncating division gives -1 for months 1 and 2, so those months count in the previous
		// year; months 3 to 12 give 0.
		associatedDate = year + (month - 8) / 6 + 100100;
		julianDayNumber = (associatedDate * 1461) / 4;   //number of associated date  * 1461 / 4
		// (month + 9) % 12 numbers the months from March as 0, and the 153/5 step gives the days
		// before the month, e.g. April: (1 * 153 + 2) / 5 = 31.
		julianDayNumber += (((((month + 9) % 12) * 153) + 2) / 5) + day - 34840408;     //number of associated month * 153 + 2 / 5 + day
		century = (associatedDate / 100 * 3) / 4 - 752;
		julianDayNumber -= century;   //hundred years number is associated year / 100 * 3/4
		return julianDayNumber;
	}

	
	
	public void setDate(int year, int month, int day) {
		this.gregorianYear = year;
		this.gregorianMonth = month;
		this.gregorianDay = day;

		julianDayNumber = toJulianDayNumber(gregorianYear, gregorianMonth, gregorianDay);

		computeGregorian();
		iranianYear = this.gregorianYear - 621;
        int gregorianYears[] = new int[] { -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262,
                2324, 2394, 2456, 3178 };
        gregorianYear =  iranianYear + 621;
        int leapJ = -14;
        int jm = gregorianYears[0];

		int jp = 0;
		int ldm = 0;

		// Stops at the first table entry above iranianYear, adding 8 for each whole 33 years of
		// every passed interval plus one for each remaining 4 years.
		for (int gy = 1; gy < 20; gy++) {
			ldm = gregorianYears[gy];
			jp = ldm - jm;
			if (iranianYear < ldm)
				break;
			leapJ = leapJ + ((jp / 33) * 8) + ((jp % 33) / 4);
			jm = ldm;
		}

		int n = iranianYear - jm;
		leapJ = leapJ + ((n / 33) * 8) + (((n % 33) + 3) / 4);
		if (jp % 33 == 4 && jp - n == 4)
			leapJ++;
		int leapgg = gregorianYear / 4 - ((gregorianYear / 100 + 1) * 3 / 4) - 150;
		nowruzOffset = 20 + leapJ - leapgg;
		int leapm = jp - n < 6 ? n - jp + ((jp + 4) / 33) * 33
				: n;
		leapPosition = ((leapm + 1) % 33 - 1) % 4;
		if (leapPosition == -1) {
			leapPosition = 4;
		}
		int marchJD = toJulianDayNumber(gregorianYear, 3, nowruzOffset);
		ldm = julianDayNumber - marchJD;

		// The first 186 days fall in 31-day months, e.g. offset 40 gives month 2, day 10; later
		// days use 30-day months, e.g. 200 gives month 7, day 15.
		if (ldm >= 0) {
			if (ldm <= 185) {
				iranianMonth = 1 + (ldm / 31);
				iranianDay = (ldm % 31) + 1;
			} else {
				ldm -= 186;
				iranianMonth = 7 + (ldm / 30);
				iranianDay = (ldm % 30) + 1;
			}
		} else {
            // Dates before the March anchor belong to the previous Iranian year. Adding 179 (one
            // more when leapPosition is 1) maps them onto months 7 to 12, e.g. -1 gives month 12,
            // day 29.
            iranianYear--;
			ldm += 179;
			if (leapPosition  == 1)
				ldm++;
			iranianMonth = 7 + (ldm / 30);
			iranianDay = (ldm % 30) + 1;
		}

        // Uses the same arithmetic as computeGregorian but without its year adjustment, giving the
        // Julian-calendar fields.
        int gy = julianDayNumber * 4 + 139361631;
        int correction = ((((gy % 1461) / 4) * 5) + 308);
        this.julianDay = ((correction % 153) / 5) + 1;
        this.julianMonth = (((correction / 153) % 12) + 1);
        this.julianYear = (gy / 1461) - 100100 + (8 - julianMonth) / 6;
        computeGregorian();
	}

	public String toString() {

		String[] weekDays = new String[] { "دوشنبه", "سه شنبه", "چهارشنبه",
				"پنجشنبه", "جمعه", "شنبه", "یکشنبه" };
		String weekday = weekDays[julianDayNumber % 7];
		String date = "Gregorian:[" + gregorianYear + "/" + gregorianMonth +
                "/" + gregorianDay + "], Julian:[" + julianYear + "/" +
                julianMonth +"/" + julianDay + "], Iranian:["+ getIranianDate() + "]";

        return weekday + ", " + date;
	}
}
