/*
 * Full-screen view that shows an image with a caption editor and a suggestion list driven by # and
 * @. createView builds the views and wires a TextWatcher that feeds edits to the
 * SuggestionAdapter. It also wires a listener the adapter calls back to show or hide the list,
 * insert a picked item or confirm removing an entry. initialText tracks the current caption as it
 * changes. The keyboard is brought up when the opening transition ends and put away in
 * onFragmentDestroy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.CustomeLinearLayout;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

public class MentionSearchFragment extends ActionBarLayoutFragment {
    /**
     * The constructor seeds this, createView loads it into the edit text, and onTextChanged
     * overwrites it on every edit.
     */
    public String initialText;
    public CustomEditText inputEditText;
    public RecyclerView recyclerView;
    public String imageUrl;
    public CustomeLinearLayout container;
    public SuggestionAdapter adapter;
    public Listener listener;

    public MentionSearchFragment(String image, String text) {
        imageUrl = image;
        initialText = text;
    }

    @Override
    @SuppressLint("InflateParams")
    public View createView(Context ctx) {
        // Adjust-resize shrinks the layout above the keyboard so the caption box and list stay
        // visible. onFragmentDestroy replaces this mode.
        getParentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        actionBar.setVisibility(View.GONE);
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed. The
        // root is cast to RelativeLayout below.
        fragmentView = LayoutInflater.from(ctx).inflate(R.layout.fragment_mentionlayout, null, false);
        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        container = fragmentView.findViewById(R.id.container);
        RelativeLayout main = (RelativeLayout) fragmentView;
        main.setBackgroundColor(0xff000000);
        ((ImageView) main.findViewById(R.id.backBtn)).setOnClickListener(new MentionBackClickListener(this));
        main.findViewById(R.id.topView).setBackgroundColor(0xff384052);
        CustomImageViewZooming photoView = main.findViewById(R.id.image);
        photoView.setMaximumScale(10);
        inputEditText = main.findViewById(R.id.captionEditText);
        // Without an extract UI, the keyboard does not cover the screen with its own full-screen
        // input box in landscape.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEditText.setPadding(
                AppUtils.dp(10),
                AppUtils.dp(11),
                AppUtils.dp(10),
                AppUtils.dp(12));
        inputEditText.setBackgroundDrawable(null);
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        inputEditText.setMaxLines(4);
        // Caps the caption at 2048 characters, so longer input is cut off by the filter.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
        // With at most 4 lines and no horizontal scrolling, long captions wrap and then scroll
        // within four lines.
        inputEditText.setHorizontallyScrolling(false);
        inputEditText.setTypeface(FontManager.getTypeface(5));
        inputEditText.setTextColor(Color.WHITE);
        inputEditText.setHintTextColor(0xffb2b2b2);
        inputEditText.addTextChangedListener(new TextWatcher() {
            // onTextChanged sets this when one change grows the text by two or more characters.
            // afterTextChanged reads it to rebuild the image spans once.
            public boolean spanRefreshPending = false;

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every ImageSpan and passes the whole text to
                // EmojiAdapterHost.replaceEmoji with the field's paint. The flag is then cleared
                // so ordinary typing skips this work.
                if (spanRefreshPending) {
                    ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
                    for (ImageSpan span : spans) {
                        s.removeSpan(span);
                    }
                    EmojiAdapterHost.replaceEmoji(s, inputEditText.getPaint(), false, null);
                    spanRefreshPending = false;
                }
            }

            @Override
            public void beforeTextChanged(
                    CharSequence text, int startIndex, int count, int after) {
                // Only deletions get past this check: after == 0 means no text is added, and count
                // >= 1 means at least one character is removed.
                if (after == 0 && count >= 1) {
                    // When deleting past index 1, removing a # or @ hides the suggestions, and
                    // removing anything else schedules a search from the index before it. For
                    // example, deleting 'b' at index 5 of "hi @ab" schedules a search with start 4
                    // and count 1.
                    if (startIndex > 1) {
                        if (text.charAt(startIndex) != '#' && text.charAt(startIndex) != '@') {
                            adapter.scheduleSearch(
                                    String.valueOf(text), startIndex - 1, count);
                        } else {
                            adapter.hideSuggestions();
                        }
                    } else if (startIndex == 0) {
                        // At index 0, deleting a leading # or @ hides the list.
                        if (text.charAt(0) == '#' || text.charAt(0) == '@') {
                            adapter.hideSuggestions();
                        }
                    } else if (startIndex == 1) {
                        // At index 1 with a leading # or @, the search is scheduled on that lone
                        // symbol from index 0 instead of on the whole text.
                        if (text.charAt(0) == '#' || text.charAt(0) == '@') {
                            if (text.charAt(0) == '#') {
                                adapter.scheduleSearch("#", 0, count);
                            } else if (text.charAt(0) == '@') {
                                adapter.scheduleSearch("@", 0, count);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Searches when text is inserted anywhere after index 0, or when a single
                    // character is typed at index 0. For example, typing '@' into an empty field
                    // gives start 0 and count 1. If the field ends up empty, any queued search is
                    // cancelled and the list is hidden instead.
                    if ((count > 0 && start > 0) || (count == 1 && start == 0)) {
                        adapter.scheduleSearch(String.valueOf(s), start, count);
                    } else if (s.toString().isEmpty() && count == 0 && start == 0) {
                        if (adapter.pendingSearch != null) {
                            AppExecutors.searchQueue.cancel(adapter.pendingSearch);
                        }
                        setRecyclerVisible(false, true);
                    }
                    // createView loads initialText into the field, so this keeps it equal to the
                    // latest caption.
                    initialText = String.valueOf(s);

                    // A net growth of two or more characters, such as pasting five characters (5 -
                    // 0 = 5), marks the spans for rebuilding. Single keystrokes and deletions do
                    // not.
                    if (before != count) {
                        if ((count - before) > 1) {
                            spanRefreshPending = true;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed, so a failing search does not interrupt
                    // typing.
                    e.printStackTrace();
                }
            }
        });

        SuggestionAdapter.SuggestionListener adapterListener =
                new SuggestionAdapter.SuggestionListener() {
                    @Override
                    public void onItemLongPress(final int adapPos, String adapId) {
                        // Hides the list, then asks for confirmation. On OK, the entry at the
                        // long-pressed adapter position in the account's ChatMemberHolder is
                        // removed by its id.
                        setRecyclerVisible(false, true);
                        AppCompatActivity parent = getParentActivity();
                        AlertDialog dialog =
                                new AlertDialog(parent, 0);
                        dialog.message = LocaleHelper.getString(R.string.Plzremovefrm);
                        dialog.negativeText = LocaleHelper.getString(R.string.Cancel);
                        dialog.neutralListener = null;
                        String okStr = LocaleHelper.getString(R.string.OK);
                        DialogInterface.OnClickListener okHandler =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The entry is looked up when OK is pressed, so adapPos
                                        // must still point to the same entry at that moment.
                                        ChatMemberHolder.getInstance(currentAccount)
                                                .remove(
                                                        ChatMemberHolder
                                                                .getInstance(currentAccount)
                                                                .entries
                                                                .get(adapPos)
                                                                .id);
                                    }
                                };
                        dialog.positiveText = okStr;
                        dialog.positiveListener = okHandler;
                        dialog.show();
                    }

                    @Override
                    public void setVisible(boolean show, boolean isReload) {
                        // The visibility change is posted to the UI thread, so the views change
                        // there whatever thread the adapter calls from.
                        AppUtils.runOnUiThread(new SuggestionVisibilityTask(MentionSearchFragment.this, show, isReload), 0L);
                    }

                    @Override
                    public void onItemClick(int start, int end, String itemName) {
                        // Replaces the range start..end with the picked item plus a space and puts
                        // the cursor after that space. For example, "hi @jo" with start 3, end 6
                        // and item "@john" becomes "hi @john " with the cursor at 3 + 5 + 1 = 9.
                        try {
                            String ss = String.valueOf(start);
                            String e = String.valueOf(end);
                            String s = String.valueOf(inputEditText.getSelectionStart());
                            String se = String.valueOf(inputEditText.getSelectionEnd());
                            int editTextLen = inputEditText.getText().length();
                            if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                                SpannableStringBuilder goodSs =
                                        new SpannableStringBuilder(inputEditText.getText());
                                goodSs.replace(start, end, itemName + " ");
                                inputEditText.setText(goodSs);
                                inputEditText.setSelection(start + itemName.length() + 1);
                                s = String.valueOf(inputEditText.getSelectionStart());
                                se = String.valueOf(inputEditText.getSelectionEnd());
                                editTextLen = inputEditText.getText().length();
                                setRecyclerVisible(false, true);
                            } else {
                                // In an empty field, the item is inserted with a space on each
                                // side and the cursor goes to the end.
                                inputEditText.setText(" " + itemName + " ");
                                inputEditText.setSelection(inputEditText.length());
                                setRecyclerVisible(false, true);
                            }
                        } catch (Exception e) {
                            // A range outside the current text makes replace throw, and the list
                            // is still hidden.
                            setRecyclerVisible(false, true);
                        }
                    }
                };
        adapter = new SuggestionAdapter(currentAccount, getParentActivity().getApplicationContext(), adapterListener);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getParentActivity());
        // A fixed size lets the RecyclerView skip re-laying out itself when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Setting the text runs the watcher, which can call adapter (a one-character caption
        // schedules a search), so this must stay after the adapter is assigned.
        inputEditText.setText(initialText);
        RequestBuilder<Drawable> requestBuilder =
                StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageLoader.ImageRequestBuilder rb = new ImageLoader.ImageRequestBuilder<>(photoView, requestBuilder, null);
        // Loads imageUrl with no token into the zoomable photo view, falls back to default_photo
        // on error and skips the animation.
        rb.loadUrlWithToken(imageUrl, null);
        rb.error(R.drawable.default_photo);
        rb.dontAnimate();
        ImageLoader.load(rb.build());
        recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        container.maxMeasuredSize = 500;
        return fragmentView;
    }

    @Override
    public void onFragmentDestroy() {
        // Hides the keyboard through several helpers and sets a hidden soft-input state before the
        // base class tears down.
        AppUtils.hideKeyboard(inputEditText);
        AppUtils.hideActivityKeyboard(getParentActivity());
        AppUtils.resetSoftInput(getParentActivity());
        getParentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onFragmentDestroy();
    }

    @Override
    public void onTransitionAnimationEnd(boolean show, boolean restore) {
        // inputEditText is null until createView runs, so focus and the keyboard are requested
        // only once the view exists and the transition is showing.
        if (show && inputEditText != null) {
            AppUtils.prepareSoftInput(getParentActivity());
            inputEditText.requestFocus();
            AppUtils.showKeyboard(inputEditText);
            AppUtils.forceShowKeyboard(inputEditText);
        }
    }

    public void setRecyclerVisible(boolean show, boolean isReload) {
        try {
            // Uses INVISIBLE rather than GONE, so the list keeps its space in the layout, and the
            // adapter reloads only when the list is shown. Exceptions, such as a null
            // fragmentView, are swallowed.
            if (show) {
                fragmentView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                if (isReload) adapter.reload();
            } else fragmentView.findViewById(R.id.recyclerView).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.toString();
        }
    }

    public interface Listener {

    }
}
