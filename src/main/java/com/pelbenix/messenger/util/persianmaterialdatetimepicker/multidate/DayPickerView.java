package com.pelbenix.messenger.util.persianmaterialdatetimepicker.multidate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The scrolling list of month views; a month is brought up with setSelection(position). */
public class DayPickerView extends ListView {

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
