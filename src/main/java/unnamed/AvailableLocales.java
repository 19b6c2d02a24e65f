/*
 * Keeps five on/off language flags and turns them into a list of language codes. The constructor
 * switches every flag on, so a new instance reports all five codes until setLanguageFlags is
 * called. getLanguages reads the flags in a fixed order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AvailableLocales {
    public boolean english;
    public boolean persian;
    public boolean arabic;
    public boolean turkish;
    public boolean azerbaijani;

    public AvailableLocales() {

        AppConfig.getInstance().getClass();

        AppConfig.getInstance().getClass();

        AppConfig.getInstance().getClass();

        AppConfig.getInstance().getClass();

        AppConfig.getInstance().getClass();

        AppConfig.getInstance().getClass();

        AppConfig.getInstance().getClass();

        setLanguageFlags(true, true, true, true, true);

    }

    /**
     * Declared final so a subclass cannot override it. The constructor calls it while the object
     * is still being built.
     */
    public final void setLanguageFlags(boolean english, boolean persian, boolean arabic, boolean turkish, boolean azerbaijani) {
        this.english = english;
        this.persian = persian;
        this.arabic = arabic;
        this.turkish = turkish;
        this.azerbaijani = azerbaijani;
    }

    /**
     * Builds a new list on each call, in the fixed order en, fa, ar, tr, az, whatever order the
     * flags were set in. For example, with only persian and turkish true it returns ["fa", "tr"],
     * and with every flag false it returns an empty list.
     */
    public List<String> getLanguages() {
        List<String> languages = new ArrayList<>();
        try {
            if (english) languages.add("en");
            if (persian) languages.add("fa");
            if (arabic) languages.add("ar");
            if (turkish) languages.add("tr");
            if (azerbaijani) languages.add("az");

        } catch (Exception e) {
        }
        return languages;
    }

}
