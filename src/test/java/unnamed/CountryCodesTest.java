/*
 * Builds a CountryCodes picker on the Robolectric application and checks its country list. The
 * tests cover lookup by ISO code ignoring case, sorting by name, the three name comparators, and
 * search filtering through FilterTextWatcher. The search test swaps in a stub adapter with an
 * observer, so each filter pass can be counted by its change notifications.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryCodesTest {

    /**
     * Only the context, layout mode and flag option are set, which is enough for the picker to
     * load its countries.
     */
    private CountryCodes picker() {
        CountryCodes.Builder builder = new CountryCodes.Builder();
        builder.context = RuntimeEnvironment.getApplication();
        builder.layoutMode = 1;
        builder.showFlags = true;
        return new CountryCodes(builder);
    }

    @Test
    public void findsTheDefaultCountryByIsoCodeIgnoringCase() {
        CountryCodes picker = picker();
        // The lookup ignores case, so "ir" and "IR" return the same entry. An unknown code such as
        // "zz" returns null.
        CountryCode iran = picker.find("ir");
        assertEquals("+98", iran.dialCode);
        assertEquals("Iran", iran.name);
        assertEquals(iran, picker.find("IR"));
        assertEquals("+1", picker.find("us").dialCode);
        assertNull(picker.find("zz"));
    }

    @Test
    public void listsCountriesByName() {
        CountryCodes picker = picker();
        // Each neighbouring pair is compared ignoring case, which proves the whole list is in name
        // order.
        for (int i = 1; i < picker.countries.size(); i++) {
            assertTrue(picker.countries.get(i - 1).name.compareToIgnoreCase(picker.countries.get(i).name) <= 0);
        }
    }

    @Test
    public void nameComparatorsIgnoreCaseAndSurroundingSpaces() {
        CountryCode a = new CountryCode("IR", " iran", "+98");
        CountryCode b = new CountryCode("IR", "Iran ", "+98");
        CountryCode c = new CountryCode("IQ", "Iraq", "+964");
        // The names differ only in case and in a leading or trailing space, so both comparators
        // report them equal.
        assertEquals(0, NameComparator.instance.compare(a, b));
        assertEquals(0, NameComparator2.INSTANCE.compare(a, b));
        assertTrue(NameComparator3.instance.compare(b, c) < 0);
    }

    @Test
    public void searchKeepsMatchingCountriesAndAnEmptyQueryKeepsAll() {
        CountryCodes picker = picker();
        int[] notified = {0};
        // A stub adapter stands in for the picker's own adapter. It has no rows, so only its
        // change notifications matter.
        picker.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        picker.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified[0]++;
            }
        });
        FilterTextWatcher watcher = new FilterTextWatcher(picker);
        watcher.afterTextChanged(new SpannableStringBuilder("IRA"));
        // "IRA" matches anywhere in a name, ignoring case. That is why "United Arab Emirates"
        // (through "Emirates") is kept, in list order after Iran and Iraq.
        assertEquals(3, picker.filtered.size());
        assertEquals("Iran", picker.filtered.get(0).name);
        assertEquals("Iraq", picker.filtered.get(1).name);
        assertEquals("United Arab Emirates", picker.filtered.get(2).name);
        watcher.afterTextChanged(new SpannableStringBuilder(""));
        // An empty query restores the full list.
        assertEquals(picker.countries.size(), picker.filtered.size());
        // Each afterTextChanged notifies once, so the two passes give 2.
        assertEquals(2, notified[0]);
    }
}
