/*
 * Builds and shows the account switcher dialog when the multi-account option is on in AppConfig.
 * For each of the three account slots, 0 to 2, whose AccountSession is logged in, it adds one row.
 * Each row shows a round avatar, a check mark for the selected account, the display name and an
 * unread badge when there are unread messages. An "add account" row follows when fewer than three
 * accounts are logged in. The finished dialog is stored on the holder before it is shown. Rows
 * hand their clicks to AccountItemClick and AddAccountClick, which receive the same holder.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class AccountPickerClick implements View.OnClickListener {
    /**
     * Supplies the activity that themes the check-mark image and hosts the dialog, and receives
     * the created dialog.
     */
    public final ProfileAvatarHolder owner;
    
    public AccountPickerClick(final ProfileAvatarHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View view) {
        final ProfileAvatarHolder holder = this.owner;
        try {
            // When the option is off, the click does nothing: no views are built and no dialog
            // appears.
            if (AppConfig.getInstance().multiAccountEnabled) {
                final LinearLayout linearLayout = new LinearLayout(SmsApp.appContext);
                linearLayout.setScaleX((float)SmsApp.appContext.getResources().getInteger(2131427329));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                final int n = 0;
                int n2 = 0;
                // Slot indices are fixed at 0, 1 and 2, so slots whose session is not logged in
                // are skipped and leave no gap.
                while (n2 < 3) {
                    if (AccountSession.getInstance(n2).isLoggedIn()) {
                        final FrameLayout frameLayout = new FrameLayout(SmsApp.appContext);
                        // The row frame carries its account index as a tag, and gets its own
                        // AccountItemClick built from the holder and this frame.
                        frameLayout.setTag((Object)n2);
                        frameLayout.setOnClickListener(new AccountItemClick(holder, frameLayout));
                        final FrameLayout frameLayout2 = new FrameLayout(SmsApp.appContext);
                        final CustomImageView customImageView = new CustomImageView(SmsApp.appContext);
                        customImageView.setScaleX((float)SmsApp.appContext.getResources().getInteger(2131427329));
                        final TextDrawable.Builder builder = (TextDrawable.Builder)TextDrawable.builder();
                        builder.typeface = FontManager.getTypeface(3);
                        // The fallback avatar is a text drawable of the contact's initials, drawn
                        // in the font from getTypeface(3) on a color from getAvatarColor with the
                        // user id.
                        final TextDrawable build = builder.build(
                                AppUtils.getInitials(ContactsController.getInstance(n2).getContact(AccountSession.getInstance(n2).getUserId()).getDisplayName(n2)),
                                Color.parseColor(AppUtils.getAvatarColor(0L, AccountSession.getInstance(n2).getUserId())));
                        Preconditions2.checkNotNullParameter(customImageView, "view");
                        final BaseImageRequestBuilder requestBuilder = GlideManager.with(SmsApp.appContext).asDrawable();
                        Preconditions2.checkNotNullExpressionValue(requestBuilder, "Glide.with(SmsApp.applicationContext).asDrawable()");
                        // The Glide request loads the current user's avatar URL with a circle
                        // crop. It uses the initials drawable as its placeholder, so a row still
                        // shows a face when there is no URL or it loads slowly.
                        final ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(requestBuilder, customImageView);
                        final String avatarUrl = ContactsController.getInstance(n2).getCurrentUser().getAvatarUrl(n2);
                        imageRequest.builder.load(avatarUrl);
                        imageRequest.builder.circleCrop();
                        imageRequest.getOptions().placeholder(build);
                        imageRequest.builder.apply(imageRequest.getOptions());
                        ImageLoader.load(imageRequest);
                        frameLayout2.addView(customImageView, LayoutHelper.createFrame(40, 40, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                        final ImageView imageView = new ImageView(holder.activity);
                        imageView.setBackground(AppUtils.getDrawable(holder.activity, 2131230914));
                        imageView.setImageDrawable(AppUtils.getDrawable(holder.activity, 2131230945));
                        imageView.setPadding(AppUtils.dp(5.0f), AppUtils.dp(5.0f), AppUtils.dp(5.0f), AppUtils.dp(5.0f));
                        imageView.setScaleX((float)SmsApp.appContext.getResources().getInteger(2131427329));
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Only the row of the currently selected account shows the check image,
                        // bottom right over the 40x40 avatar; other rows set it to GONE so it
                        // takes no space.
                        if (AccountSession.getSelectedAccountIndex() == n2) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        else {
                            imageView.setVisibility(View.GONE);
                        }
                        frameLayout2.addView(imageView, LayoutHelper.createFrame(18, 18.0f, Gravity.RIGHT | Gravity.BOTTOM, 0.0f, 0.0f, 0.0f, 0.0f));
                        frameLayout.addView(frameLayout2, LayoutHelper.createFrame(40, 40, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                        final LinearLayout linearLayout2 = new LinearLayout(SmsApp.appContext);
                        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
                        final CustomTextView customTextView = new CustomTextView(SmsApp.appContext);
                        customTextView.setTypeface(FontManager.getTypeface(5));
                        customTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                        customTextView.setText(ContactsController.getInstance(n2).getCurrentUser().getDisplayName(n2));
                        int n4 = 3;
                        // Text gravity is Gravity.LEFT (3), or Gravity.RIGHT (5) for right-to-left
                        // locales, ORed with CENTER_VERTICAL (0x10). In RTL this gives 5 | 0x10 =
                        // 0x15.
                        if (LocaleHelper.getInstance().isRtl) {
                            n4 = 5;
                        }
                        customTextView.setGravity(n4 | 0x10);
                        customTextView.setScaleX((float)SmsApp.appContext.getResources().getInteger(2131427329));
                        customTextView.setTextColor(ThemeColors.getColor("listTitle"));
                        customTextView.setEllipsize(TextUtils.TruncateAt.END);
                        customTextView.setLines(1);
                        customTextView.setMaxLines(1);
                        customTextView.setSingleLine(true);
                        // Width comes from n, which is 0, with weight 1.0, so the name fills the
                        // space the badge leaves. The 50dp left margin keeps the text clear of the
                        // 40dp avatar drawn in the same frame.
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutHelper.dp(n), LayoutHelper.dp(45), 1.0f);
                        layoutParams.setMargins(AppUtils.dp(50), AppUtils.dp(n), AppUtils.dp(n), AppUtils.dp(n));
                        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        linearLayout2.addView(customTextView, layoutParams);
                        // The badge is added only for an unread count above zero. Because it is
                        // appended after the name in the horizontal layout, it sits at the end of
                        // the row.
                        if (ChatroomNotifier.getInstance(n2).unreadCount > 0) {
                            final AppCompatTextView appCompatTextView = new AppCompatTextView(SmsApp.appContext);
                            appCompatTextView.setGravity(Gravity.CENTER);
                            appCompatTextView.setTextColor(ThemeColors.getColor("badgeText"));
                            appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SmsApp.appContext.getResources().getDimension(2131165312));
                            appCompatTextView.setTypeface(FontManager.getTypeface(6));
                            appCompatTextView.setScaleX((float)SmsApp.appContext.getResources().getInteger(2131427329));
                            appCompatTextView.setMinimumWidth(AppUtils.dp(22.0f));
                            appCompatTextView.setPadding(AppUtils.dp(4.0f), 0, AppUtils.dp(4.0f), 0);
                            AppUtils.setBadgeBackground(appCompatTextView, ThemeColors.getColor("badge"), 0, 0);
                            linearLayout2.addView(appCompatTextView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, 22, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 5, 0, 5, 0));
                            appCompatTextView.setText(AppUtils.formatCount(ChatroomNotifier.getInstance(n2).unreadCount));
                        }
                        frameLayout.addView(linearLayout2, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Each row is 45dp tall with 16dp side margins and a 4dp gap below.
                        linearLayout.addView(frameLayout, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 45, Gravity.LEFT | Gravity.CENTER_VERTICAL, 16, 0, 16, 4));
                    }
                    n2++;
                }
                // The add-account row appears only while fewer than three sessions are logged in;
                // with all three slots filled it is left out.
                if (AccountSession.countLoggedIn() < 3) {
                    final CustomTextView customTextView2 = new CustomTextView(SmsApp.appContext);
                    customTextView2.setTypeface(FontManager.getTypeface(5));
                    customTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    customTextView2.setText(SmsApp.appContext.getString(2131820868));
                    customTextView2.setTextColor(ThemeColors.getColor("widgetActivate"));
                    customTextView2.setGravity(Gravity.CENTER_VERTICAL);
                    customTextView2.setScaleX((float)SmsApp.appContext.getResources().getInteger(2131427329));
                    linearLayout.addView(customTextView2, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 40, Gravity.CENTER_VERTICAL, 20, 10, 20, 5));
                    customTextView2.setOnClickListener(new AddAccountClick(holder));
                }
                final MainActivity activity = holder.activity;
                final AlertDialog dialog = new AlertDialog(activity, 0);
                dialog.title = SmsApp.appContext.getString(2131820851);
                dialog.customView = linearLayout;
                // The dialog is put on the holder before show(), so code working through the
                // holder, such as the row click handlers, can reach it.
                holder.dialog = dialog;
                dialog.show();
            }
        }
        catch (Exception ex) {
            // Any exception while building the rows or the dialog is printed and the click ends.
            // If it is thrown before show(), no dialog appears.
            ex.printStackTrace();
        }
    }
}
