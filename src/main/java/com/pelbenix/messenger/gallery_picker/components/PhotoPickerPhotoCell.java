package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AppUtils;

/**
 * A photo of the album grid with its check badge, which shows the photo's place in the selection.
 */
public class PhotoPickerPhotoCell extends FrameLayout {
    public final ImageView imageView;
    public final TextView checkView;

    public PhotoPickerPhotoCell(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        checkView = new TextView(context);
        checkView.setTextColor(Color.WHITE);
        checkView.setGravity(Gravity.CENTER);
        checkView.setBackgroundColor(0xff5ea8ed);
        addView(checkView, new LayoutParams(AppUtils.dp(24), AppUtils.dp(24), Gravity.TOP | Gravity.END));
    }

    /**
     * Shows the badge when checked, numbered num + 1 (num is the photo's index in the selection, or
     * -1 for no number).
     */
    public void setChecked(int num, boolean checked, boolean animated) {
        checkView.setVisibility(checked ? View.VISIBLE : View.GONE);
        checkView.setText(checked && num >= 0 ? String.valueOf(num + 1) : "");
    }
}
