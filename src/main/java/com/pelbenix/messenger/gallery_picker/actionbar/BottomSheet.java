/*
 * Dialog pinned to the bottom of the screen at full width, showing either a caller-supplied view
 * or a simple list of text rows. The content is built on the first show and cached in
 * containerView. Later changes to customView or items therefore take effect only if containerView
 * is reset to null.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbenix.messenger.components.CustomTextView;

import java.util.List;

public class BottomSheet extends Dialog {
    public ViewGroup containerView;
    public View customView;
    public List<String> items;
    public DialogInterface.OnClickListener itemClickListener;
    public DismissListener dismissListener;
    public final boolean needFocus;

    public interface DismissListener {
        void onDismiss();
    }

    public BottomSheet(Context context) {
        this(context, false);
    }

    public BottomSheet(Context context, boolean needFocus) {
        super(context);
        this.needFocus = needFocus;
        // Done in the constructor because window features must be requested before content is set,
        // and that happens in show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void onDismiss() {
    }

    private ViewGroup buildContainer() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xffffffff);
        // customView takes priority and is detached from any earlier parent; items are used only
        // when it is null, and with neither the sheet is an empty white panel.
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup)
                ((ViewGroup) customView.getParent()).removeView(customView);
            container.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                CustomTextView cell = new CustomTextView(getContext());
                cell.setText(items.get(i));
                cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                cell.setTextColor(0xff212121);
                cell.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                cell.setPadding(ActionBar.dp(16), 0, ActionBar.dp(16), 0);
                final int which = i;
                // A tap passes this dialog and the row index to itemClickListener, then closes the
                // sheet; tapping the third row passes 2.
                cell.setOnClickListener(v -> {
                    if (itemClickListener != null)
                        itemClickListener.onClick(this, which);
                    dismiss();
                });
                container.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.dp(48)));
            }
        }
        return container;
    }

    @Override
    public void show() {
        if (containerView == null)
            containerView = buildContainer();
        // The container becomes the content only while it has no parent, which in practice means
        // the first show.
        if (containerView.getParent() == null)
            setContentView(containerView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Unless focus is needed, FLAG_ALT_FOCUSABLE_IM keeps the dialog from interacting with
            // the soft keyboard.
            if (!needFocus)
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The listener runs before the window closes, on every dismiss, including the one after a
        // row tap.
        if (dismissListener != null)
            dismissListener.onDismiss();
        super.dismiss();
    }
}
