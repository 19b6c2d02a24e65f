/*
 * URL span for hashtags. A tap posts the URL in a HashtagHolder through SmsApp.postEvent, and the
 * text is drawn in a theme link colour picked by message direction.
 */
package com.pelbenix.messenger.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

import unnamed.HashtagHolder;
import unnamed.ThemeColors;

public class ClickableURLSpanHashtag extends URLSpan
{
    public Boolean outgoing;

    public ClickableURLSpanHashtag(final Context context, String url, Boolean outgoing)
    {
        super(url);
        this.outgoing = outgoing;
    }

    @Override
    public void onClick(View widget)
    {
        String url = getURL();
        // Only a URL starting with # posts an event; otherwise the tap has no effect.
        if (url.startsWith("#"))
            SmsApp.postEvent(new HashtagHolder(url));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The superclass turns underlining on and applies its default link colour, so both are
        // overridden after it runs.
        ds.setUnderlineText(false);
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
