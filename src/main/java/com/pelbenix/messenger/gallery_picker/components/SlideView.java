/*
 * Base LinearLayout for a slide. Its header name is empty and its hooks for params, show, hide,
 * back and destroy do nothing until a subclass overrides them.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class SlideView extends LinearLayout {

    public SlideView(Context context) {
        super(context);
    }

    public String getHeaderName() {
        return "";
    }

    public void setParams(Bundle params, boolean restore) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onBackPressed() {
    }

    public void onDestroyActivity() {
    }
}
