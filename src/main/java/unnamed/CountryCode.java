/*
 * One country entry holding its ISO code, display name, dial code and a flag drawable id looked up
 * by name.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public class CountryCode {
    public String code;
    public String name;
    public String dialCode;
    /**
     * Stays -1 until loadFlag runs; getIdentifier gives 0 when no flag_<code> drawable exists.
     */
    public int flagRes = -1;

    public CountryCode(String code, String name, String dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public void loadFlag(Context context) {
        flagRes = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName());
    }
}
