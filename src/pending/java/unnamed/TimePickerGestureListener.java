/*
 * Gesture listener tied to a TimePickerView whose double-tap handler returns the
 * SimpleOnGestureListener default, false. As a result, double taps are not reported as consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public TimePickerGestureListener(TimePickerView timepickerview) {
        super();
        view = timepickerview;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionevent) {
        boolean flag = super.onDoubleTap(motionevent);
        TimePickerView timepickerview = view;
        int i = TimePickerView.f;
        timepickerview.getClass();
        return flag;
    }

    public final TimePickerView view;
}
