/*
 * Lets the user edit the current chatroom's tags: existing tags show as closable chips, and one
 * input that always starts with '#' takes a new tag, with a length counter and server
 * autocomplete. Submitting joins chip texts and the pending input into one comma-separated string,
 * shows a blocking progress dialog and builds a GroupUpdateRequest of type setTags. Registration
 * with SmsApp.getImageLoader() from onCreate to onDestroy lets onEventMainThread receive
 * GroupEvent objects, which close the dialog and, on success, pop this fragment from its parent's
 * child back stack.
 */
package unnamed;

import android.content.DialogInterface;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComposeTagsFragment extends BaseFragment {
    public ComposeTagsBinding binding;
    public static final int DEFAULT_INDEX = 0;
    /**
     * The keyboard is hidden first; id -1 asks to discard when canSubmit reports a pending tag and
     * otherwise pops at once, and id 1 is the menu item added in onViewCreated, which submits only
     * when canSubmit allows.
     */
    public ActionBar.ActionBarMenuOnItemClick actionBarListener = new ActionBar.ActionBarMenuOnItemClick() {
        @Override
        public void onItemClick(int id) {
            AppUtils.hideKeyboard(getParentFragment().getActivity());
            if (id == -1) {

                if (canSubmit()) {
                    showConfirmDialog();
                } else {
                    if (canSubmit()) {
                        showConfirmDialog();
                    } else {
                        popFragment();
                    }

                }
            } else if (id == 1) {
                if (canSubmit()) {
                    submitTags();

                }
            }
        }
    };

    /**
     * When true, canSubmit passes whatever the input and tag count.
     */
    public boolean forceEnabled;
    /**
     * Set from the tags parsed in onViewCreated; canSubmit compares it with maxTags, while
     * submitTags counts chips instead.
     */
    public short tagCount;
    public AlertDialog progressDialog;
    /**
     * Tag length is counted without the leading '#'; no new tag is accepted once the chips number
     * maxTags.
     */
    public int minLength = 3;
    public int maxTags = 5;

    public final Chip createChip(ServiceEntry item) {
        Chip chip = new Chip(getParentFragment().getContext());
        chip.setGravity(Gravity.CENTER);
        chip.setTypeface(FontManager.getTypeface(2));
        chip.setText(item.getTitle());
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.tag_chip_text));
        chip.setCloseIconVisible(true);
        chip.setOnCloseIconClickListener(new ChipCloseListener(this));
        return chip;
    }

    public final boolean canSubmit() {
        // The input carries the '#', so length minus one is the tag length: "#abc" gives 3 and
        // meets minLength 3, "#ab" gives 2 and fails. Since && binds tighter than ||, forceEnabled
        // alone is enough.
        return forceEnabled || tagCount < maxTags && !TextUtils.isEmpty(binding.tagInput.getText().toString()) && binding.tagInput.getText().toString().length() - 1 >= minLength;
    }


    public final void popFragment() {
        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
        // The check keeps a second onCreate from registering twice; onDestroy undoes it.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = ComposeTagsBinding.inflate(inflater, container, false);
        return (binding.getRoot());
    }


    @Override
    public void onDestroy() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvent ev) {
        // Only events for the chatroom open in ChatroomManager count; a "tags" event closes the
        // progress dialog and pops the screen.
        if (ev.chatId == ChatroomManager.getInstance(accountId).currentChatroomId) {
            switch (ev.type) {
                case "tags":
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    popFragment();
                    break;
            }
        }
        // Errors are matched by ChatroomManager's last identifier, not by chatroom id, and only
        // close the dialog, leaving the fragment and its input in place.
        if ("error".equalsIgnoreCase(ev.type)) {
            if (!TextUtils.isEmpty(ev.identifier)) {
                if (ev.identifier.equalsIgnoreCase(ChatroomManager.getInstance(accountId).lastIdentifier)) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ThemeColors.getColor("windowBackground"));

        createActionBar(getParentFragment().getContext());
        binding.rootLayout.addView(actionBar, 0);
        actionBar.createMenu().addItem(1, R.drawable.add_group_item);
        actionBar.setTitle(LocaleHelper.getString(R.string.tagging));
        actionBar.setActionBarMenuOnItemClick(actionBarListener);

        ThemeColors.tintEditText(binding.tagInput,ThemeColors.getColor("widgetActivate"));

        binding.subtitleView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        binding.tagInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.tagInput.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
        binding.counterView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        // The input starts as "#" with the cursor after it and the counter at 0, the same state
        // the watcher restores when the text is emptied.
        binding.tagInput.setText("#");
        Selection.setSelection(binding.tagInput.getText(),1);
        updateCounter(0);

        ThemeColors.tintEditText(binding.tagInput,ThemeColors.getColor("widgetActivate"));
        binding.submitButton.setOnClickListener(new AddTagClickListener(this));
        binding.tagInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = "onTextChanged ==> " + s;
                // Keeps the cursor at the end after each change, including the setText calls
                // below, which re-enter this watcher.
                Selection.setSelection(binding.tagInput.getText(),s.length());
                // Enforces the '#' prefix: a lone character other than '#' becomes "#" plus it,
                // and a longer text not starting with '#' has every '#' removed and one put in
                // front, so "ab#c" becomes "#abc".
                if (s.length() == 1) {
                    if (!s.toString().equalsIgnoreCase("#")) {
                        binding.tagInput.setText("#" + s);
                    } else {
                        updateCounter(0);
                        binding.counterView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
                        ThemeColors.tintEditText(binding.tagInput,ThemeColors.getColor("widgetActivate"));

                    }

                }
                if (s.length() > 1) {
                    if (s.charAt(0) != '#') {
                        binding.tagInput.setText(StringHelpers.newBuilderString("#").append(s.toString().replace("#", "")).toString());
                    }
                    // A '#' typed at the end is dropped and the method returns, so neither the
                    // counter nor autocomplete runs for that text; the shortened setText re-enters
                    // the watcher.
                    if (s.toString().charAt(s.length() - 1) == '#') {
                        String tt = s.subSequence(0, s.length() - 1) + " ";
                        binding.tagInput.setText(s.subSequence(0, s.length() - 1));
                        return;
                    } else {
                        // The counter and underline turn to the error colour below minLength:
                        // "#ab" shows 2 in error colour, "#abc" shows 3 normally.
                        updateCounter(s.length()-1);
                        if (s.length()-1 < minLength){
                            binding.counterView.setTextColor(ThemeColors.getColor("errorTitle"));
                            ThemeColors.tintEditText(binding.tagInput,ThemeColors.getColor("errorTitle"));

                        }else {
                            binding.counterView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
                            ThemeColors.tintEditText(binding.tagInput,ThemeColors.getColor("widgetActivate"));

                        }
                    }

                } else if (s.length() == 0) {
                    binding.tagInput.setText("#");
                    Selection.setSelection(binding.tagInput.getText(),1);
                    updateCounter(0);
                }
                // Autocomplete starts at two characters after the '#', as in "#ab", sending one
                // request per change with every '#' stripped from the query; replies after the
                // view is gone are ignored.
                if (s.length()-1 > 1){
                    HashMap<String, String> reqParams = new HashMap<>();
                    reqParams.put("tag", s.toString().replace("#",""));

                    ApiClient client = new ApiClient(accountId);
                    client.send(ApiConfig.baseUrl + "/tags/autocomplete.json", 1, reqParams, new ApiClient.ResponseCallback() {
                        @Override
                        public void onFailure(ApiResult result) {
                            if (getView() != null) {
                                if (result.exception != null) {
                                    String ex = result.exception.toString();

                                }
                            }
                        }

                        @Override
                        public void onSuccess(ApiResult result) {
                            if (getView() != null) {
                                List<String> list = new ArrayList<>();
                                try {
                                    // Titles come from data.tags[i].title; a parse failure is
                                    // printed and keeps whatever was read before it, and an empty
                                    // list leaves the current adapter as it is.
                                    JSONObject object = new JSONObject(AppUtils.prepareJson(result.message));
                                    if (object.has("data") && object.getJSONObject("data").has("tags")) {
                                        JSONArray tags = object.getJSONObject("data").getJSONArray("tags");
                                        int length = tags.length();
                                        for (int i = 0; i < length; i++) {
                                            list.add(tags.getJSONObject(i).getString("title"));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (list.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(SmsApp.appContext,R.layout.layout_dropdown,list);
                                    binding.tagInput.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Stored tags are parsed only when the string is longer than two characters; each entry
        // becomes a chip.
        if (!TextUtils.isEmpty(ChatroomManager.getInstance(accountId).currentChatroom.tags) && ChatroomManager.getInstance(accountId).currentChatroom.tags.length() > 2) {
            ArrayList<ServiceEntry> list = ApiResponseParser.parseServiceList(ChatroomManager.getInstance(accountId).currentChatroom.tags);
            tagCount = (short) list.size();
            for (int i = DEFAULT_INDEX; i < tagCount; i++) {
                binding.chipContainer.addView(createChip(list.get(i)));
            }
        }

    }

    public final void submitTags() {
        final StringBuilder tags = new StringBuilder();
        StringBuilder textToDraw = new StringBuilder();
        final int childCount = binding.chipContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Chip chip = (Chip) binding.chipContainer.getChildAt(i);
            tags.append(chip.getText().toString());
            textToDraw.append("#").append(chip.getText().toString()).append(" ");
            if (i != childCount - 1) {
                tags.append(",");
            }
        }
        Editable inputText = binding.tagInput.getText();
        // Pending input counts only when it is more than the '#'; it is rejected with a toast, and
        // nothing is sent, if shorter than minLength or if the chips already number maxTags.
        // Otherwise a comma follows the chips, so chips "a" and "b" with "#news" give "a,b,news".
        if (!TextUtils.isEmpty(inputText.toString()) && inputText.toString().length() > 1) {
            if (inputText.toString().length()-1 < minLength){
                AppUtils.showToast(R.string.atLeastMinLength);
                return;
            }
            if (binding.chipContainer.getChildCount() >= maxTags) {
                AppUtils.showToast(R.string.maxTagError);
                return;
            }
            if (binding.chipContainer.getChildCount() > 0) {
                tags.append(",");
            }
            // Every '#' is stripped from the input, while chip texts are used as they are.
            textToDraw.append("#").append(inputText.toString().replace("#","")).append(" ");
            tags.append(inputText.toString().replace("#",""));
        }
        // A dialog already on screen is reused; a new one ignores outside touches and back, and
        // stays until onEventMainThread dismisses it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = AppUtils.createProgressDialog(getParentFragment().getContext(), R.string.updating);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        ChatroomManager mgr = ChatroomManager.getInstance(accountId);
        new GroupUpdateRequest(mgr.accountId, GroupUpdateRequest.GroupUpdateType.setTags, String.valueOf(mgr.currentChatroomId), tags.toString());

    }

    public final void showConfirmDialog() {

        Context context = getParentFragment().getContext();
        // Asks whether to discard changes; OK goes to a DialogPositiveListener built on this
        // fragment, and Cancel has no listener attached.
        AlertDialog confirmDialog = new AlertDialog(context, 0);
        confirmDialog.title = LocaleHelper.getString(R.string.discard_changes);
        confirmDialog.message = LocaleHelper.getString(R.string.discard_changes_msg);
        String positiveString = LocaleHelper.getString(R.string.OK);
        DialogPositiveListener positiveDialogListener = new DialogPositiveListener(this);
        confirmDialog.positiveText = positiveString;
        confirmDialog.positiveListener = positiveDialogListener;
        String negativeString = LocaleHelper.getString(R.string.Cancel);
        DialogInterface.OnClickListener negativeDialogListener = null;
        confirmDialog.negativeText = negativeString;
        confirmDialog.negativeListener = negativeDialogListener;
        confirmDialog.show();

    }

    public final void updateCounter(int count) {
        // The total is fixed at 32 here; count 5 shows as "5/32", formatted in the default locale
        // and passed through AppUtils.formatDigits.
        int totalChars = 32;
        binding.counterView.setText(AppUtils.formatDigits(String.format(Locale.getDefault(),"%d/%d",count,totalChars)));
    }

    // social: set when a tag is added, read by EditGroupInfoFragment's back handling
    public boolean tagsChanged;
}
