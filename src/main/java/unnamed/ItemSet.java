package unnamed;

import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Set of PersianCalendar items: primary and secondary values, a list and arrays of items, index
 * and count, mode, style and typeface, an enabled flag, reset and a listener.
 */
public interface ItemSet {

    void reset();

    boolean isEnabled();

    PersianCalendar getPrimary();

    PersianCalendar getSecondary();

    int getStyle();

    Typeface getTypeface();

    int getIndex();

    int getCount();

    int getMode();

    ArrayList<PersianCalendar> getItemList();

    void setItemList(ArrayList<PersianCalendar> arrayList);

    PersianCalendar[] getItems();

    PersianCalendar[] getAllItems();

    void setListener(ItemSetListener listener);
}
