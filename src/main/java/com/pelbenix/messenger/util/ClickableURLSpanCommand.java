/*
 * URL span for slash commands. A tap posts the URL in a CommandHolder through SmsApp.postEvent.
 * The link is drawn without underline in a theme colour chosen by message direction.
 */
package com.pelbenix.messenger.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

import unnamed.CommandHolder;
import unnamed.ThemeColors;

public class ClickableURLSpanCommand extends URLSpan
{
    public Boolean outgoing;

    public ClickableURLSpanCommand(final Context context, String url, Boolean outgoing) {
        super(url);
        this.outgoing = outgoing;
    }

    @Override
    public void onClick(View widget)
    {
        String url = getURL();
        // The tap is ignored unless the URL starts with a slash, so a span built on other text
        // never posts a command.
        if (url.startsWith("/"))
            SmsApp.postEvent(new CommandHolder(url));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Direction true maps to rightBalloonLinkText, false to leftBalloonLinkText, and null to
        // linkText.
        if (outgoing != null)
        {
            if (outgoing) {
                String colorKey = outgoing.booleanValue() ? "rightBalloonLinkText" : "leftBalloonLinkText";
                ds.setColor(ThemeColors.getColor(colorKey));
            }
            else {
                ds.setColor(ThemeColors.getColor("leftBalloonLinkText"));
            }
        }
        else
        {
            ds.setColor(ThemeColors.getColor("linkText"));
        }
    }
}
