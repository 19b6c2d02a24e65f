/*
 * Shows an info dialog for the sessions screen whose message joins three localized strings. The
 * first is plain, the second is bold, and the third is tinted with a resource color. It offers a
 * negative button with no listener and a positive button handled by UpdateDialogClickListener.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class InfoDialogClick implements View.OnClickListener {
    public final SessionsFragment host;
    
    public InfoDialogClick(final SessionsFragment host) {
        this.host = host;
    }
    
    @Override
    public void onClick(final View view) {
        final SessionsFragment host = this.host;
        final SpannableStringBuilder builder = new SpannableStringBuilder(LocaleHelper.getString(2131821102));
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(LocaleHelper.getString(2131821103));
        // StyleSpan(1) is Typeface.BOLD. Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the span
        // covers the whole text it was set on.
        spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 18);
        final SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(LocaleHelper.getString(2131821104));
        spannableStringBuilder2.setSpan(new ForegroundColorSpan(host.getResources().getColor(2131099796)), 0, spannableStringBuilder2.length(), 18);
        builder.append(spannableStringBuilder);
        AppConfig.getInstance();
        // The colored third line and its preceding newline are left out when the distribution
        // channel equals "riphone", ignoring case.
        if (!"riphone".equalsIgnoreCase(AppConfig.getInstance().distributionChannel)) {
        	builder.append("\n");
        	builder.append(spannableStringBuilder2);
        }
        final MainActivity activity = host.activity;
        final AlertDialog dialog = new AlertDialog(activity, 0);
        dialog.title = LocaleHelper.getString(2131821101);
        dialog.message = builder;
        dialog.negativeText = LocaleHelper.getString(2131821728);
        // A null listener leaves the negative button with no action of its own.
        dialog.negativeListener = null;
        dialog.positiveText = LocaleHelper.getString(2131822165);
        dialog.positiveListener = new UpdateDialogClickListener(host);
        dialog.show();
    }
}
