/*
 * Builds the country list once, when the class loads, from a space-separated table, and gives each
 * picker a sorted copy. The picker also holds the dialog, adapter and binding that
 * CountryPickerClickListener creates, along with the selection, scroll and search state that
 * CountryRowClickListener resets after a pick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodes {
    /**
     * Each entry is a two-letter ISO code followed by the dial digits, as in ca1 or af93; dial
     * codes repeat, since us1 and ca1 both give +1.
     */
    public static final String TABLE = "af93 al355 dz213 as1684 ad376 ao244 ai1264 ag1268 ar54 am374 aw297 au61 at43 az994 bs1242 bh973 bd880 bb1246 by375 be32 bz501 bj229 bm1441 bt975 bo591 ba387 bw267 br55 io246 vg1284 bn673 bg359 bf226 bi257 kh855 cm237 ca1 cv238 ky1345 cf236 td235 cl56 cn86 co57 km269 cg242 cd243 ck682 cr506 ci225 hr385 cu53 cw599 cy357 cz420 dk45 dj253 dm1767 do1809 ec593 eg20 sv503 gq240 er291 ee372 sz268 et251 fk500 fo298 fj679 fi358 fr33 gf594 pf689 ga241 gm220 ge995 de49 gh233 gi350 gr30 gl299 gd1473 gp590 gu1671 gt502 gn224 gw245 gy592 ht509 hn504 hk852 hu36 is354 in91 id62 ir98 iq964 ie353 il972 it39 jm1876 jp81 jo962 kz7 ke254 ki686 xk383 kw965 kg996 la856 lv371 lb961 ls266 lr231 ly218 li423 lt370 lu352 mo853 mg261 mw265 my60 mv960 ml223 mt356 mh692 mq596 mr222 mu230 yt262 mx52 fm691 md373 mc377 mn976 me382 ms1664 ma212 mz258 mm95 na264 nr674 np977 nl31 nc687 nz64 ni505 ne227 ng234 nu683 kp850 mk389 mp1670 no47 om968 pk92 pw680 ps970 pa507 pg675 py595 pe51 ph63 pl48 pt351 pr1787 qa974 re262 ro40 ru7 rw250 kn1869 lc1758 vc1784 ws685 sm378 st239 sa966 sn221 rs381 sc248 sl232 sg65 sx1721 sk421 si386 sb677 so252 za27 kr82 ss211 es34 lk94 sd249 sr597 se46 ch41 sy963 tw886 tj992 tz255 th66 tl670 tg228 tk690 to676 tt1868 tn216 tr90 tm993 tc1649 tv688 ug256 ua380 ae971 gb44 us1 uy598 uz998 vu678 va379 ve58 vn84 wf681 ye967 zm260 zw263";
    public static final List<CountryCode> codes = new ArrayList<>();

    static {
        for (String entry : TABLE.split(" ")) {
            // The first two characters form the code and the rest become the dial code with a
            // plus, so af93 gives AF and +93, named by Locale's English display name.
            String iso = entry.substring(0, 2);
            codes.add(new CountryCode(iso.toUpperCase(Locale.ENGLISH), new Locale("", iso).getDisplayCountry(Locale.ENGLISH), "+" + entry.substring(2)));
        }
    }

    public static class Builder {
        public Context context;
        public CountryPickListener listener;
        public int layoutMode;
        public boolean showFlags;
    }

    public Context context;
    public CountryPickListener listener;
    public int layoutMode;
    public boolean showFlags;
    public List<CountryCode> countries;
    public List<CountryCode> filtered = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;
    public CountryPickerBinding holder;
    public Dialog dialog;
    public int selectedSection;
    public int selectedRow;
    public int scrollPosition;
    public int scrollOffset;
    public String searchQuery;

    public CountryCodes(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        layoutMode = builder.layoutMode;
        showFlags = builder.showFlags;
        // This is a copy, so sorting it leaves the static codes in table order.
        countries = new ArrayList<>(codes);
        applyFilter(countries);
    }

    @SuppressWarnings("unchecked")
    public void applyFilter(List<CountryCode> list) {
        // Sorts the given list in place with NameComparator.instance and returns nothing.
        Collections.sort(list, NameComparator.instance);
    }

    public CountryCode find(String code) {
        for (CountryCode country : countries) {
            // The ISO code is matched ignoring case, so us finds US, and the first match wins.
            if (country.code.equalsIgnoreCase(code)) {
                // The flag id is looked up again on each successful find while a context is set.
                if (context != null) {
                    country.loadFlag(context);
                }
                return country;
            }
        }
        // Returns null when no code matches.
        return null;
    }
}
