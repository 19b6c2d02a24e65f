/*
 * Dialog show listener that finds the Material bottom-sheet container from the list's root view
 * and sets its peek height to the sheet's current height.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens ChatroomSearchDialog's sheet at the full height of its content once the dialog shows.
 */
public final class RecyclerShowListener implements DialogInterface.OnShowListener {
    public final RecyclerView recyclerView;

    public RecyclerShowListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View sheet = recyclerView.getRootView().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // If no view with the design_bottom_sheet id sits under the root, nothing changes.
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setPeekHeight(sheet.getHeight());
        }
    }
}
