package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The photo editor's state around one photo: the bitmap and its rotation (what face detection
 * reads), the row of answer buttons (AddButtonsRunnable) and the undo history with its toolbar
 * button (UndoManager).
 */
public class MediaLoader {
    public final Context context;
    public final Bitmap bitmap;
    public final int rotation;
    public final boolean mirrored;
    public final LinearLayout buttonsLayout;
    public final EditorToolbar toolbar;
    public final UndoManager undoManager = new UndoManager();
    public boolean highlightPositive = true;

    public MediaLoader(Context context, Bitmap bitmap, int rotation, boolean mirrored) {
        this.context = context;
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.mirrored = mirrored;
        buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(LinearLayout.VERTICAL);
        toolbar = new EditorToolbar(context);
        undoManager.listener = new UndoStateListener();
    }

    /**
     * Tells the toolbar whether there is something to undo (UndoManager.notifyUndoChanged).
     */
    public class UndoStateListener implements UndoManager.UndoListener {
        public final MediaLoader owner = MediaLoader.this;
    }

    /**
     * The photo's size as shown: width and height swap for a quarter turn.
     */
    public ImageSize getImageSize() {
        boolean sideways = rotation % 180 != 0;
        return new ImageSize(sideways ? bitmap.getHeight() : bitmap.getWidth(), sideways ? bitmap.getWidth() : bitmap.getHeight());
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * A full-width answer button; the highlighted one is drawn in the accent colour.
     */
    public static View createButton(MediaLoader host, boolean positive, String text, boolean highlighted) {
        TextView button = new TextView(host.context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTag(positive);
        int accent = ThemeColors.getColor("accentColor");
        button.setTextColor(highlighted ? Color.WHITE : accent);
        button.setBackgroundColor(highlighted ? accent : Color.TRANSPARENT);
        return button;
    }

    /**
     * The editor's toolbar: its undo button is enabled only while there is something to undo.
     */
    public static class EditorToolbar extends LinearLayout {
        public final ImageView undoButton;

        public EditorToolbar(Context context) {
            super(context);
            undoButton = new ImageView(context);
            undoButton.setImageResource(android.R.drawable.ic_menu_revert);
            addView(undoButton);
            setUndoEnabled(false);
        }

        public void setUndoEnabled(boolean enabled) {
            undoButton.setEnabled(enabled);
            undoButton.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }
}
