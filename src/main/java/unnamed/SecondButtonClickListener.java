/*
 * Shows the preview's drawing layer and sets currentMode to 3. On the first tap it creates an
 * EditorPanel holding a DrawingView and adds that view to the fragment's root view group. Later
 * taps reuse the same panel.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.view.DrawingView;

/**
 * Opens the preview's editor panel (mode 3): a drawing layer over the photo, which back closes.
 */
public final class SecondButtonClickListener implements View.OnClickListener {
    public final MediaPreviewFragment fragment;

    public SecondButtonClickListener(MediaPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The panel is created only once and stays on the fragment, so later taps just make it
        // visible again.
        if (fragment.editorPanel == null) {
            fragment.editorPanel = new EditorPanel();
            fragment.editorPanel.view = new DrawingView(view.getContext());
            ((ViewGroup) fragment.fragmentView).addView(fragment.editorPanel.view,
                    LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 58));
        }
        fragment.editorPanel.view.setVisibility(View.VISIBLE);
        fragment.currentMode = 3;
    }
}
