/*
 * Runs a dial pad screen. Key taps play a tone and append a character to the input field, and each
 * text change searches the account's contacts. The first match is shown in a summary row with the
 * matched part highlighted and its avatar; with no match, numeric input instead shows a container
 * whose tap lists the contacts in a bottom sheet. The numericSearch flag comes from a pattern test
 * on the input and decides whether display names or usernames are compared. matchStart/matchEnd
 * carry the highlight range into the sheet's adapter. A header slides up while the summary row or
 * the sheet container is visible and back down otherwise. The top frame shows the connection state
 * and is rebuilt by a @Subscribe handler for ConnectionEvent while the fragment is registered with
 * SmsApp.getImageLoader().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the click and long-click listener for the keypad, so one switch on the
 * view id in onClick and one in onLongClick dispatch every key.
 */
public class CallFragment2 extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {
    public static final String TAG = CallFragment2.class.getSimpleName();
    public ActionPanelBinding binding;
    /**
     * Offsets of the query inside the first match's highlighted text, with the end exclusive as
     * used by setSpan. They are set only when a highlight is applied and are passed to
     * ContactSearchAdapter when the sheet opens.
     */
    public int matchStart, matchEnd;
    public SoundPlayer tonePlayer = new SoundPlayer();
    /**
     * Matches for the current input, rebuilt by the text watcher. Index 0 feeds the summary row
     * and the layout_two tap, and the whole list feeds the bottom sheet.
     */
    public List<UserContact> contacts = new ArrayList<>();
    /**
     * True when the input passes the dial-string pattern. It picks display-name versus username
     * matching and which text view gets the highlight.
     */
    public boolean numericSearch = true;
    /**
     * Records whether layoutThree is currently translated up. afterTextChanged uses it to start an
     * animation only when the state changes, not on every keystroke.
     */
    public boolean headerHidden = false;

    /**
     * These connection-area views are created lazily by updateStatusView and nulled in
     * onDestroyView, so each new fragment view builds its own.
     */
    public TextView statusText;
    public ProgressBar progressBar;
    public CustomImageView logoImage;

    /**
     * Shows exactly one connection state: a logo when connected; the logo plus a spinner while the
     * account is active but not in NOINTERNET; otherwise the no-internet text. The views are
     * created once per fragment view and reused.
     */
    public final void updateStatusView() {
        // The logo drawable is loaded here only to measure it. The width keeps its aspect ratio at
        // the 40 height given to createFrame: intrinsic 300x100 gives 300*40/100 = 120, with
        // integer division.
        Drawable logo = AppUtils.getDrawable(getContext(), LocaleHelper.getInstance().isRtl ? R.drawable.wideu : R.drawable.wideb);
        int width = logo.getIntrinsicWidth() * 40 / logo.getIntrinsicHeight();
        // All three status views are removed first, whichever one was shown before, so repeated
        // calls never stack them in the frame.
        binding.frameContainer.removeView(logoImage);
        binding.frameContainer.removeView(progressBar);
        binding.frameContainer.removeView(statusText);
        // Counts as connected only when a client exists for the session user and that user's
        // status is CONNECTED.
        if (ConnectionManager.getInstance(accountId).getClientForAccount(AccountSession.getInstance(accountId).getUserId()) != null && ConnectionManager.getInstance(accountId).getStatus(AccountSession.getInstance(accountId).getUserId()) == ConnectionState.CONNECTED) {
            if (logoImage == null) {
                logoImage = new CustomImageView(getContext());
                logoImage.setId(R.id.logo_image);
                logoImage.setImageResource(LocaleHelper.getInstance().isRtl ? R.drawable.wideu : R.drawable.wideb);
            }
            binding.frameContainer.addView(logoImage, LayoutHelper.createFrame(width, 40, Gravity.CENTER));
        } else if (AppUtils.isAccountActive(accountId)
                && ConnectionManager.getInstance(accountId).getStatus(AccountSession.getInstance(accountId).getUserId()) != ConnectionState.NOINTERNET) {

            String log = "generateLogo(3)=" + ConnectionManager.getInstance(accountId).getStatus(AccountSession.getInstance(accountId).getUserId());

            if (logoImage == null) {
                logoImage = new CustomImageView(getContext());
                logoImage.setId(R.id.logo_image);
                logoImage.setImageResource(LocaleHelper.getInstance().isRtl ? R.drawable.wideu : R.drawable.wideb);
            }
            binding.frameContainer.addView(logoImage, LayoutHelper.createFrame(width, 40, Gravity.CENTER));

            if (progressBar == null) {
                progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
                progressBar.setIndeterminate(true);
                progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                progressBar.setId(R.id.progress_layout);
            }
            // The 20dp spinner sits beside the centered logo. Its side margin is half the space
            // left by the logo's intrinsic width, minus 21dp, placed on the left in LTR and on the
            // right in RTL. For example, a 1080px screen and a 300px logo give (1080-300)/2 =
            // 390px minus 21dp.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(20), AppUtils.dpToPx(20));
            layoutParams.gravity = Gravity.CENTER_VERTICAL |
                    (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);

            layoutParams.setMargins(LocaleHelper.getInstance().isRtl ? 0 : (AppUtils.screenSize.x - logo.getIntrinsicWidth()) / 2 -
                            AppUtils.dpToPxInt(21),
                    0,
                    LocaleHelper.getInstance().isRtl ? (AppUtils.screenSize.x - logo.getIntrinsicWidth()) / 2 -
                            AppUtils.dpToPxInt(21) : 0,
                    0);

            binding.frameContainer.addView(progressBar, layoutParams);
        } else {
            if (statusText == null) {
                statusText = new TextView(getContext());
                statusText.setText(R.string.NoInternet);
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                statusText.setTextColor(Color.WHITE);
                statusText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.8f, getResources().getDisplayMetrics()), 1f);
                statusText.setTypeface(FontManager.getTypeface(2));
                statusText.setGravity(Gravity.CENTER);
                // The warning icon goes in the relative start slot when isRtl is set and in the
                // end slot otherwise.
                statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(LocaleHelper.getInstance().isRtl ? AppUtils.getDrawable(getContext(), R.drawable.ic_warning_white_24dp) : null, null,
                        LocaleHelper.getInstance().isRtl ? null : AppUtils.getDrawable(getContext(), R.drawable.ic_warning_white_24dp), null);
                statusText.setCompoundDrawablePadding(18);
            }
            binding.frameContainer.addView(statusText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 40, Gravity.CENTER));
        }
    }

    /**
     * Opens ContactDetailFragment over the activity content with NAME and PHONE arguments and puts
     * it on the back stack under its TAG, so Back returns here. commitAllowingStateLoss lets the
     * transaction run even after the activity state was saved.
     */
    public void openContactFragment(String name, String number) {
        Fragment fragment = new ContactDetailFragment();
        Bundle args = new Bundle();
        args.putString("NAME", name);
        args.putString("PHONE", number);
        fragment.setArguments(args);
        FragmentTransaction ft = getActivity().
                getSupportFragmentManager().
                beginTransaction().setCustomAnimations(R.anim.slide_right_enter, R.anim.slide_left_exit,
                R.anim.slide_left_enter, R.anim.slide_right_exit);

        ft.replace(android.R.id.content, fragment, ContactDetailFragment.TAG)
                .addToBackStack(ContactDetailFragment.TAG)
                .commitAllowingStateLoss();
    }

    @SuppressLint("InflateParams")
    public final void showContactsSheet() {
        // Returns without doing anything when the fragment has no view or no context, because the
        // sheet and the list both need a context.
        if (getView() == null || getContext() == null)
            return;
        FrameLayout containerline = new FrameLayout(getContext());
        RecyclerView recyclerView = new RecyclerView(getContext()) {
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                // The list height is capped at half the screen height with AT_MOST: a 1920px-tall
                // screen allows at most 960px, so a long list scrolls inside the sheet.
                int newHeightSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.screenSize.y / 2, View.MeasureSpec.AT_MOST);
                super.onMeasure(widthSpec, newHeightSpec);
            }
        };

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // On a move gesture the list asks its parent not to intercept, so drags scroll the
                // list instead of being taken by the sheet. Returning false leaves every event to
                // the RecyclerView itself.
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        WrapLinearLayoutManager mLinearLayoutManager = new WrapLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the contacts list and the highlight range as they are when the
        // sheet opens.
        recyclerView.setAdapter(new ContactSearchAdapter(accountId, contacts, numericSearch, matchStart, matchEnd));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
        containerline.addView(recyclerView, layoutParams);
        BottomSheet sheet = new BottomSheet(getContext(), false);
        sheet.customView = containerline;
        sheet.show();
        // Item taps are handled by a second touch listener added after show(). A tap dismisses the
        // sheet and writes that contact's display name into the input, and setText runs the text
        // watcher search again.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sheet.dismiss();
                binding.inputField.setText(contacts.get(position).getDisplayName(accountId));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Drops the final character. On an empty field backspace does nothing, and the new text fires
     * the text watcher like any key press.
     */
    public final void deleteLastDigit() {
        if (binding.inputField.getText().toString().length() > 0)
            binding.inputField.setText(binding.inputField.getText().toString().subSequence(0, binding.inputField.getText().toString().length() - 1));
    }

    /**
     * The character is always appended at the end of the whole text, wherever the cursor is. On an
     * empty field the text becomes just the digit.
     */
    public final void appendDigit(String digit) {
        binding.inputField.setText((binding.inputField.getText().toString().length() > 0) ? binding.inputField.getText().toString().concat(digit) : digit);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pan mode shifts the window when a soft keyboard opens instead of resizing the keypad
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onClick(View v) {
        // Each key id maps to a tone index and a character: tones 0-9 for the ten digit keys, 11
        // for # and 10 for *. An exception thrown in any branch is caught and ignored, so that tap
        // has no further effect.
        try {
            switch (v.getId()) {
                case R.id.action_button_1:
                    tonePlayer.playTone(0);
                    this.appendDigit("0");
                    break;
                case R.id.action_button_2:
                    tonePlayer.playTone(1);
                    this.appendDigit("1");
                    break;
                case R.id.action_button_3:
                    tonePlayer.playTone(2);
                    this.appendDigit("2");
                    break;
                case R.id.action_button_4:
                    tonePlayer.playTone(3);
                    this.appendDigit("3");
                    break;
                case R.id.action_button_5:
                    tonePlayer.playTone(4);
                    this.appendDigit("4");
                    break;
                case R.id.action_button_6:
                    tonePlayer.playTone(5);
                    this.appendDigit("5");
                    break;
                case R.id.action_button_7:
                    tonePlayer.playTone(6);
                    this.appendDigit("6");
                    break;
                case R.id.action_button_8:
                    tonePlayer.playTone(7);
                    this.appendDigit("7");
                    break;
                case R.id.action_button_9:
                    tonePlayer.playTone(8);
                    this.appendDigit("8");
                    break;
                case R.id.action_button_0:
                    tonePlayer.playTone(9);
                    this.appendDigit("9");
                    break;
                case R.id.action_button_11:
                    tonePlayer.playTone(11);
                    this.appendDigit("#");
                    break;
                case R.id.action_button_12:
                    tonePlayer.playTone(10);
                    this.appendDigit("*");
                    break;
                case R.id.avatar_layout:
                    // Tapping the avatar opens contact details with an empty name and the typed
                    // text as the phone.
                    openContactFragment("", binding.inputField.getText().toString());
                    break;
                case R.id.action_button_10: {
                    // key click sound, only when the ringer is not silent
                    SoundPlayer player = this.tonePlayer;
                    if (player.audioManager.getRingerMode() != 0) {
                        // The SoundPool is created on the first backspace that gets past the
                        // ringer check, with three simultaneous streams and a load listener built
                        // from the player. play runs only once soundId12 is nonzero.
                        if (player.soundPool == null) {
                            player.soundPool = new SoundPool(3, 1, 0);
                            player.soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(player));
                        }
                        int soundId = player.soundId12;
                        if (soundId != 0) {
                            player.soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                        }
                    }
                    // The character is removed whether or not a sound was played.
                    deleteLastDigit();
                    break;
                }
                case R.id.container_layout:
                    showContactsSheet();
                    break;
                case R.id.layout_two:
                    // Tapping the summary row fills the input with the first match's display name.
                    binding.inputField.setText(contacts.get(0).getDisplayName(accountId));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is inflated again for each new view. The contacts list is cleared so the new
        // view starts with no matches. updateStatusView has to run after inflation because it adds
        // views to binding.frameContainer.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dial_pad, container, false);
        contacts.clear();
        updateStatusView();
        // The isRegistered check keeps a recreated view from registering twice; onDestroyView
        // undoes the registration.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
        binding.layoutThree.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.layoutTwo.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.getRoot().setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.containerLayout.setOnClickListener(this);
        binding.layoutTwo.setOnClickListener(this);
        binding.layoutOne.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        // A long press on the backspace key clears the whole input at once.
        binding.closeButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                binding.inputField.setText("");
                return true;
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        binding.titleText.setTypeface(FontManager.getTypeface(6));
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallSettingFragment actionFragment = new CallSettingFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_right_enter, R.anim.slide_left_exit,
                        R.anim.slide_left_enter, R.anim.slide_right_exit);
                // The settings screen replaces the activity content and joins the back stack with
                // a plain commit, unlike openContactFragment.
                ft.replace(android.R.id.content, actionFragment, CallSettingFragment.Companion.getTAG())
                        .addToBackStack(CallSettingFragment.Companion.getTAG()).commit();
            }
        });

        binding.actionButtonOne.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonTwo.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonThree.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonFour.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonFive.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonSix.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonSeven.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonEight.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonNine.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonTen.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonEleven.setTypeface(FontManager.getTypeface(6));
        binding.actionButtonTwelve.setTypeface(FontManager.getTypeface(6));
        binding.subtitleText.setTypeface(FontManager.getTypeface(6));
        binding.statusText.setTypeface(FontManager.getTypeface(5));
        binding.actionButtonOne.setOnClickListener(this);
        // Only key one gets a long-click handler; onLongClick uses it to insert +.
        binding.actionButtonOne.setOnLongClickListener(this);
        binding.actionButtonTwo.setOnClickListener(this);
        binding.actionButtonThree.setOnClickListener(this);
        binding.actionButtonFour.setOnClickListener(this);
        binding.actionButtonFive.setOnClickListener(this);
        binding.actionButtonSix.setOnClickListener(this);
        binding.actionButtonSeven.setOnClickListener(this);
        binding.actionButtonEight.setOnClickListener(this);
        binding.actionButtonNine.setOnClickListener(this);
        binding.actionButtonTen.setOnClickListener(this);
        binding.actionButtonEleven.setOnClickListener(this);
        binding.actionButtonTwelve.setOnClickListener(this);
        // The call button is found by id from the root and handled by DialPadClickListener, not by
        // this fragment's onClick.
        binding.getRoot().findViewById(R.id.call_button).setOnClickListener(new DialPadClickListener(this));

        binding.inputField.setTypeface(FontManager.getTypeface(5));
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = String.valueOf(s);
                Object defaultValue = AppUtils.DEFAULT_VALUE;
                // Characters in the Unicode "other" category, such as control and format
                // characters, are removed before testing. Invisible characters in the text
                // therefore do not affect the pattern or the length checks.
                input = input.replaceAll("\\p{C}", "");
                if (input.length() > 0)
                    binding.closeButton.setVisibility(View.VISIBLE);
                else
                    binding.closeButton.setVisibility(View.GONE);
                // The pattern allows an optional +, an optional *, an optional #, one or more
                // digits, an optional #, any run of apostrophes and an optional *. So "+98912" and
                // "*123#" count as numeric, while "ali" and "12-34" do not.
                if (input.matches("\\+?\\*?#?\\d+#?'*'?\\*?")) {
                    numericSearch = true;
                } else {
                    numericSearch = false;
                }
                boolean isMatched = false;
                // Searching starts at three characters. Shorter input keeps the previous contacts
                // list and always reaches the no-match branch.
                if (!TextUtils.isEmpty(input) && input.length() >= 3 && numericSearch) {
                    contacts.clear();
                    if (!TextUtils.isEmpty(input)) {
                        String query = input;
                        // A leading 0 is dropped before comparing, so "0912" finds display names
                        // containing "912". The contains test is case-sensitive.
                        if (query.charAt(0) == '0') {
                            query = query.substring(1, query.length());
                        }
                        for (UserContact d : ContactsController.getInstance(accountId).contacts.values()) {
                            if (!TextUtils.isEmpty((d.getDisplayName(accountId)))) {
                                if (d.getDisplayName(accountId).contains(query)) {
                                    contacts.add(d);
                                }
                            }
                        }
                    }
                    if (contacts.size() > 0) {
                        isMatched = true;
                    }
                } else if (!TextUtils.isEmpty(input) && input.length() >= 3 && !numericSearch) {
                    // Non-numeric input is compared against usernames, case-sensitively. Contacts
                    // without a username are skipped.
                    contacts.clear();
                    for (UserContact d : ContactsController.getInstance(accountId).contacts.values()) {
                        if (d.getUsername() != null) {
                            if (d.getUsername().contains(input)) {
                                contacts.add(d);
                            }
                        }
                    }

                    if (contacts.size() > 0) {
                        isMatched = true;
                    }
                }
                if (isMatched) {
                    // With a match, the summary rows replace the sheet container, and only
                    // contacts.get(0) is displayed.
                    binding.containerLayout.setVisibility(View.GONE);
                    binding.layoutTwo.setVisibility(View.VISIBLE);
                    binding.layoutOne.setVisibility(View.VISIBLE);
                    if (numericSearch) {

                        // The leading 0 is stripped again here, so the highlight looks for the
                        // same text that was matched.
                        if (input.charAt(0) == '0') {
                            input = input.substring(1, input.length());
                        }

                        // The highlight is located case-insensitively using the US locale. For the
                        // name "Ali 912345" and input "0912", the query is "912", start is 4 and
                        // end is 7. If the text is not found (-1), the plain name is shown and
                        // matchStart/matchEnd keep their earlier values.
                        int bStart = contacts.get(0).getDisplayName(accountId).toLowerCase(Locale.US).indexOf(input.toLowerCase(Locale.US));
                        int end = input.length() + bStart;
                        if (bStart != -1) {
                            SpannableString spannable = new SpannableString(contacts.get(0).getDisplayName(accountId));
                            ColorStateList foreColors = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.parseColor("#FFC107")});
                            spannable.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, foreColors, null), bStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            matchStart = bStart;
                            matchEnd = end;
                            binding.statusText.setText(spannable);
                        } else {
                            binding.statusText.setText(contacts.get(0).getDisplayName(accountId));
                        }
                        binding.subtitleText.setText(contacts.get(0).getAvatarPath(accountId));
                    } else {
                        // Username mode reverses the numeric layout: the highlight goes in
                        // subtitleText, using the secondary color resource, and statusText shows
                        // the display name.
                        int bStart = contacts.get(0).getUsername().toLowerCase(Locale.US).indexOf(input.toLowerCase(Locale.US));
                        int end = input.length() + bStart;
                        if (bStart != -1) {
                            SpannableString spannable = new SpannableString(contacts.get(0).getUsername());
                            ColorStateList foreColors = new ColorStateList(new int[][]{new int[0]}, new int[]{AppUtils.getColorRes(R.color.secondary_color)});
                            spannable.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, foreColors, null), bStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            matchStart = bStart;
                            matchEnd = end;
                            binding.subtitleText.setText(spannable);
                        } else {
                            binding.subtitleText.setText(contacts.get(0).getUsername());
                        }
                        binding.statusText.setText(contacts.get(0).getDisplayName(accountId));
                    }


                    // The avatar is loaded through Glide. A non-empty thumbnail URL is used with
                    // message_default as the placeholder; otherwise message_default itself is
                    // loaded.
                    final CustomImageView view = binding.avatarImage;
                    Preconditions2.checkNotNull(view, "view");
                    ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(view, Glide.with(SmsApp.appContext).asDrawable(), null);
                    if (!TextUtils.isEmpty(contacts.get(0).getAvatarThumb(accountId))) {
                        String url = contacts.get(0).getAvatarThumb(accountId);
                        request.loadUrlWithToken(url, null);
                        request.placeholder(R.drawable.message_default);
                    } else {
                        Integer resourceId = R.drawable.message_default;
                        request.loadResourceId(resourceId);
                    }
                    ImageLoader.load(request.build());
                } else {
                    // With no match, the sheet container appears only for numeric input and is
                    // hidden again when the input is empty.
                    if (numericSearch) {
                        binding.containerLayout.setVisibility(View.VISIBLE);
                    }

                    binding.layoutTwo.setVisibility(View.GONE);
                    binding.layoutOne.setVisibility(View.GONE);
                    if (input.length() == 0) {
                        binding.containerLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after onTextChanged has set the visibilities. If neither the summary
                // row nor the sheet container is visible, the header slides back to 0. Otherwise
                // it slides up by the connection frame's height, so a 120px frame gives a
                // translationY of -120.
                if (binding.layoutTwo.getVisibility() != View.VISIBLE && binding.containerLayout.getVisibility() != View.VISIBLE) {
                    if (headerHidden) {
                        binding.layoutThree.animate().setDuration(500)
                                .translationY(0)
                                .start();
                        headerHidden = false;
                    }
                } else if (!headerHidden) {
                    binding.layoutThree.animate().setDuration(500)
                            .translationY(binding.frameContainer.getHeight() * -1)
                            .start();
                    headerHidden = true;
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops the lazily built status views along with the destroyed view hierarchy; the next
        // onCreateView builds them again through updateStatusView.
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        logoImage = null;
        progressBar = null;
        statusText = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ConnectionEvent event) {
        // Events for other accounts are ignored. The refresh runs on the main thread, which is
        // where view changes have to happen.
        if (accountId == event.accountId) {
            updateStatusView();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Long-pressing key one plays its tone and appends + instead of a digit. Returning true
        // consumes the long press, so the normal click does not also fire. The method returns
        // false if an exception is thrown.
        try {
            switch (view.getId()) {
                case R.id.action_button_1:
                    tonePlayer.playTone(0);
                    this.appendDigit("+");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            String error = e.getMessage();
            return false;
        }
        return true;
    }
}
