/*
 * A lazily created singleton that finds the dial code a number starts with by testing its first
 * four, three and two characters against CountryCodes.codes.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.List;

public final class CountryCodeHelper
{
    public static CountryCodeHelper instance;

    public static CountryCodeHelper getInstance()
    {
        if (instance == null)
            instance = new CountryCodeHelper();
        return instance;
    }

    /**
     * Returns the first list entry that equals any of the input's 4-, 3- or 2-character prefixes,
     * so list order decides and not prefix length; for input 12345 the candidates are 1234, 123
     * and 12. Input shorter than 4 characters, or with no match, gives an empty string. Any
     * exception, such as one from a null input, gives a plus sign followed by SmsApp.countryCode.
     */
    public String matchCountryCode(String countryCode)
    {
        String dialCode;

        try
        {
            List<String> dialCodes = new ArrayList<>();
            for (CountryCode s : CountryCodes.codes)
            {
                dialCodes.add(s.dialCode);
            }
            if (countryCode.length() < 4)
                dialCode = "";
            else
            {
                dialCode = "";
                for (int i = 0; i < dialCodes.size(); i++)
                {
                    if (dialCodes.get(i).equals(countryCode.substring(0, 4)) ||
                            dialCodes.get(i).equals(countryCode.substring(0, 3)) ||
                            dialCodes.get(i).equals(countryCode.substring(0, 2)))
                    {
                        dialCode = dialCodes.get(i);
                        break;
                    }
                }
            }
        }
        catch (Exception err)
        {
            err.printStackTrace();
            dialCode = ("+" + SmsApp.countryCode);
        }
        return dialCode;
    }
}
