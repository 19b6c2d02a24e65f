/*
 * URL span that opens its link through AppUtils.openLink when tapped, and draws the link
 * underlined in a theme colour chosen by message direction.
 */
package com.pelbenix.messenger.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import unnamed.AppUtils;
import unnamed.ThemeColors;

public class ClickableURLSpan extends URLSpan {

    public Boolean outgoing;

    public ClickableURLSpan(String url, Boolean outgoing) {
        super(url);
        this.outgoing = outgoing;
    }

    @Override
    public void onClick(View widget) {
        getURL();
        AppUtils.openLink(getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // A null direction falls back to the generic linkText colour; true selects the
        // right-balloon key and false the left-balloon key.
        if (outgoing != null)
        {
            String colorKey = outgoing ? "rightBalloonLinkText" : "leftBalloonLinkText";
            ds.setColor(ThemeColors.getColor(colorKey));
        }
        else
        {
            ds.setColor(ThemeColors.getColor("linkText"));
        }
    }
}
