/*
 * Declares what a text host exposes: caret, selection, lines and spans as PersianCalendar values;
 * style, typeface, cursor, scroll and line count; plus listener, relayout and selection setting.
 */
package unnamed;

import android.graphics.Typeface;

public interface TextViewHost {
    PersianCalendar getCaret();

    PersianCalendar getSelection();

    PersianCalendar[] getLines();

    PersianCalendar[] getSpans();

    boolean isEditable();

    TextStyles.Style getStyle();
    int getCursorPosition();

    void setListener(final TextListener listener);

	Typeface getTypeface();
	
	void invalidateLayout();
	
	void setSelection(int start, int end,
			int lastRangeCount);

	int getLineCount();

	int getScrollY();

}
