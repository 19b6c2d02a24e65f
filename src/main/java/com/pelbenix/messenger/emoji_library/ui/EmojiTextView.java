/*
 * Turns message text into spannable text. Emojis are replaced first through EmojiAdapterHost, then
 * four regex passes attach clickable spans for web addresses, @ mentions, # hashtags and /
 * commands. linkifySpans does the work, and the setFutureText overloads and setSingleEmoji pass
 * its result to setText. singleEmoji is a one-shot flag: setSingleEmoji raises it so the next
 * linkifySpans call skips link detection, and that call clears it again. Every constructor calls
 * initPaint after super to size the emoji paint.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.util.ClickableURLSpan;
import com.pelbenix.messenger.util.ClickableURLSpanAtSign;
import com.pelbenix.messenger.util.ClickableURLSpanCommand;
import com.pelbenix.messenger.util.ClickableURLSpanHashtag;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EmojiCellRunnable;
import unnamed.AccountSettings;
import unnamed.ApiConfig;
import unnamed.AppUtils;
import unnamed.EmojiResult;
import unnamed.EmojiAdapterHost;
import unnamed.RunnableClickListener;
import unnamed.InvalidateRunnable;

public class EmojiTextView extends CustomTextView {
    public static final int DEFAULT = 0;
    public int emojiSize;
    /**
     * Last text produced by setFutureText, kept alongside what the view shows.
     */
    public CharSequence text;
    public TextPaint paint;
    public EmojiResult lastResult;
    /**
     * When true, linkifySpans returns the emoji-processed text without link spans and resets this
     * to false.
     */
    public boolean singleEmoji = false;

    public EmojiTextView(Context paramContext) {
        super(paramContext);
        initPaint();
    }

    public EmojiTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaint();
    }

    public EmojiTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaint();
    }

    public final CharSequence linkifySpans(CharSequence text, Boolean isInComingMessage, Runnable onTaggedWordClickListener) {
        CharSequence result = text;
        // The tagged-word listener is wrapped so emoji spans created here can call it. When the
        // result's count is 0, the input text is kept.
        lastResult = EmojiAdapterHost.process(this, text, paint, false, new RunnableClickListener(onTaggedWordClickListener));
        if (lastResult.count > 0)
            result = lastResult.text;
        if (!TextUtils.isEmpty(result) && !singleEmoji) {
            boolean find = false;
            SpannableStringBuilder extraLinkfied = new SpannableStringBuilder(result);
            // Matching runs on a lower-case copy, while substrings and spans are cut from the
            // original text at the same indices.
            Matcher matcher = Patterns.WEB_URL.matcher(result.toString().toLowerCase());

            while (matcher.find()) {
                int start = matcher.start();
                // A match directly after '@' is left for the mention pass.
                if ((start > 0 && result.charAt(start - 1) == '@')) {
                    continue;
                }
                int end = Math.min(matcher.end(), result.length());
                String match = result.subSequence(start, end).toString();
                // A match counts as a link only if it is longer than the domain plus 2 and
                // contains ".domain/" or ".domain:" or ends with ".domain". The first domain that
                // fits sets the span. For example, "shop.example.com/a" with domain "com" contains
                // ".com/" and becomes a ClickableURLSpan.
                for (String domain : ApiConfig.topDomains) {
                    if (match.length() > domain.length() + 2 && (match.toLowerCase().contains("." + domain + "/") ||
                            match.trim().toLowerCase().endsWith("." + domain) ||
                            match.toLowerCase().contains("." + domain + ":"))) {
                        extraLinkfied.setSpan(new ClickableURLSpan(match, isInComingMessage), start, end, 0);
                        find = true;
                        break;
                    }
                }
            }
            // Each stage copies the previous builder, spans included, so later passes add to
            // earlier ones. The mention pass reads the URL stage and writes into its own copy.
            SpannableStringBuilder extraLinkfied2 = new SpannableStringBuilder(extraLinkfied);
            Pattern atSignPattern = Pattern.compile("@([a-zA-Z0-9])*([a-zA-Z0-9][_]?)*([a-zA-Z0-9]+[.])?([a-zA-Z0-9][_]?)*([a-zA-Z0-9])+");
            matcher = atSignPattern.matcher(extraLinkfied);
            boolean find2 = false;
            while (matcher.find()) {
                int start = matcher.start();
                // A mention counts only at the start of the text or after a newline, space, '.',
                // ',', code point 0x60C or '>'. So in "a@b" the "@b" is skipped because it follows
                // 'a'.
                if (start > 0) {
                    char char_first = extraLinkfied.charAt(start - 1);
                    if ((char_first != '\n') && (char_first != ' ') && (char_first != '.') && (char_first != ',') && (char_first != 0x60C) && (char_first != '>')) {
                        continue;
                    }
                }
                int end = matcher.end();
                String match = extraLinkfied.subSequence(start, end).toString();
                extraLinkfied2.setSpan(new ClickableURLSpanAtSign(SmsApp.appContext, match, isInComingMessage), start, end, 0);
                find2 = true;
            }

            SpannableStringBuilder extraLinkfied3 = new SpannableStringBuilder(extraLinkfied2);
            // Hashtags and commands are both matched against the mention stage and written into
            // the same final builder.
            matcher = Pattern.compile("#\\w+").matcher(extraLinkfied2);
            boolean find3 = false;
            while (matcher.find()) {
                int start = matcher.start();
                if (start > 0) {
                    char char_last = extraLinkfied2.charAt(start - 1);
                    if ((char_last != '\n') && (char_last != ' ') && (char_last != '.') && (char_last != ',') && (char_last != 0x60C) && (char_last != '>')) {
                        continue;
                    }
                }
                int end = matcher.end();
                String match = extraLinkfied2.subSequence(start, end).toString();
                extraLinkfied3.setSpan(new ClickableURLSpanHashtag(SmsApp.appContext, match, isInComingMessage), start, end, 0);
                find3 = true;
            }
            matcher = Pattern.compile("/\\w+").matcher(extraLinkfied2);
            boolean find4 = false;
            while (matcher.find()) {
                int start = matcher.start();
                if (start > 0) {
                    char char_last = extraLinkfied2.charAt(start - 1);
                    // Same boundary rule as mentions and hashtags, except that '>' is not accepted
                    // before a command.
                    if ((char_last != '\n') && (char_last != ' ') && (char_last != '.') && (char_last != ',') && (char_last != 0x60C)) {
                        continue;
                    }
                }
                int end = matcher.end();
                String match = extraLinkfied2.subSequence(start, end).toString();
                extraLinkfied3.setSpan(new ClickableURLSpanCommand(SmsApp.appContext, match, isInComingMessage), start, end, 0);
                find4 = true;
            }
            // When any span was added, an invalidate is posted with zero delay so the view redraws
            // once the spans are in place.
            if (find || find2 || find3 || find4) {
                AppUtils.postDelayed(new InvalidateRunnable(this), 0L);
            }
            return AppUtils.finalizeText(extraLinkfied3);
        }
        // Reached for empty text or in single-emoji mode, and both clear the flag.
        singleEmoji = false;
        return result;
    }

    public final void initPaint() {
        // Emoji size is AccountSettings.getGlobalCount() passed through dpSize, plus dp(5).
        emojiSize = AppUtils.dpSize(AccountSettings.getGlobalCount()) + AppUtils.dp(5F);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setEmojiSize(int size) {
        emojiSize = size;
        paint.setTextSize(emojiSize);
    }

    public void setFutureText(CharSequence text) {
        setFutureText(text, null, null);
    }

    /**
     * Uses the cell's message data instead of the current text, enlarges emojis to dpSize(30) and
     * lets EmojiCellRunnable handle tag clicks. The raised flag makes linkifySpans skip link
     * detection.
     */
    public void setSingleEmoji(BaseCell cell) {
        singleEmoji = true;
        setEmojiSize(AppUtils.dpSize(30));
        String messageText = cell.message.msgData;
        getText();
        super.setText(linkifySpans(messageText, null, new EmojiCellRunnable(cell)));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Empty or null text is ignored and the old text stays. isInComingMessage may be null, as the
     * one-argument overload passes it, and is handed to every span as it is. Exceptions from
     * processing are printed.
     */
    public void setFutureText(CharSequence text, Boolean isInComingMessage, Runnable onTaggedWordClickListener) {
        try {
            if (!TextUtils.isEmpty(text)) {
                getText();
                text = linkifySpans(text, isInComingMessage, onTaggedWordClickListener);
                setText(this.text = text);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
