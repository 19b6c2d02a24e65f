/*
 * Holds a picker and a position so that setSelection can run later, on whichever thread or handler
 * this Runnable is posted to.
 */
package unnamed;

import com.pelbenix.messenger.util.persianmaterialdatetimepicker.multidate.DayPickerView;

/**
 * Scrolls the day picker to the given position.
 */
public class SelectPositionTask implements Runnable {
	public final DayPickerView pickerView;
	public final int position;

	public SelectPositionTask(DayPickerView pickerView, int position) {
		this.pickerView = pickerView;
		this.position = position;
	}

	@Override
	public void run() {
		pickerView.setSelection(position);
	}
}
