/*
 * Shows a progress ring with a centered icon, but builds and updates its children directly instead
 * of queueing tasks. It starts with the ring hidden, a fixed icon, the tag "CancelDownload" and
 * itself as its click listener. setProgress rounds the value and passes it straight to the ring.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.components.ProgressCircular;

import unnamed.AppUtils;

public class ProgressPercent extends FrameLayout implements View.OnClickListener {

    public ProgressCircular progressCircular;
    public ImageView icon;

    public ProgressPercent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProgressPercent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressPercent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        Drawable drawable = AppUtils.getDrawable(context, 2131231011);
        setBackground(drawable);

        progressCircular = new ProgressCircular(context,null);
        icon = new ImageView(context);

        // The ring gets a square size from AppUtils.dp(54) and is centered. The icon wraps its
        // content and is added second, so it draws on top.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(AppUtils.dp(54.0F), AppUtils.dp(54.0F));
        layoutParams.gravity = Gravity.CENTER;
        addView(progressCircular, layoutParams);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(icon, layoutParams);

        // The children ignore clicks, so this frame's own listener receives them.
        progressCircular.setClickable(false);
        icon.setClickable(false);
        // The ring starts hidden, and setProgress does not change its visibility.
        progressCircular.setVisibility(GONE);
        icon.setImageResource(2131231471);
        // This starting tag is the value that onClick compares against.
        setTag("CancelDownload");
        setOnClickListener(this);
    }

    public float getProgress(){
        return progressCircular.getProgress();
    }

    @Override
    public void onClick(View v) {
        // No listener is available for these states.
        if("Downloading".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
        if("CancelDownload".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
        if("Downloaded".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
        if("FailDownload".equalsIgnoreCase(getTag().toString()))
            throw new NullPointerException();
    }

    public void setProgress(float progress) {
        // Rounds to the nearest int with halves going up, so 99.5 gives 100.
        int newProgress = Math.round(progress);
        this.progressCircular.setProgress(newProgress);
    }

}
