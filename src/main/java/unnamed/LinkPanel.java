/*
 * Adapter for the invite-link section of a group's settings screen. A GroupSettingsFragment serves
 * as the model, supplying rowCount, the position of each row type and the shared expanded,
 * isEnabled and selectedLink state. getItemViewType maps each position to one of five holder
 * kinds, onBindViewHolder hands the position to that holder, and attach and detach calls are
 * passed on so a holder can subscribe to events while it is visible. Holders report user actions
 * by casting callback to GroupSettingsFragment, so callback must be that fragment. Some holders
 * also write model.expanded and model.isEnabled directly.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class LinkPanel extends RecyclerView.Adapter{
    /**
     * Selects the ChatroomManager instance whose current chatroom decides the hints and visibility
     * used in the holders.
     */
    public int accountIndex;
    public Callback callback;
    /**
     * Read on every bind and click for row positions and link state; ToggleHolder also writes to
     * it.
     */
    public GroupSettingsFragment model;

    public LinkPanel(int accountIndex, GroupSettingsFragment model, Callback callback){
        this.accountIndex = accountIndex;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The row count comes entirely from the model; the adapter keeps no list of its own.
        return model.rowCount;
    }

    @Override
    public int getItemViewType(final int position) {
        // The checks run in this order, so if two row fields hold the same position the earlier
        // type wins. A position that matches no field gets 0, which has no case in
        // onCreateViewHolder and so returns null.
        if (position == model.headerRow)
            return 1;
        else if (position == model.secondaryRow)
            return 2;
        else if (position == model.membersRow || position == model.linkRow || position== model.refreshRow)
            return 3;
        else if (position == model.infoRow || position == model.dividerRow || position== model.footerRow)
            return 4;
        else if (position == model.primaryRow)
            return 5;

        return 0;
    }



    /**
     * Every holder made by onCreateViewHolder extends BaseHolder, so this cast holds for view
     * types 1 to 5.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseHolder)holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type numbers must match getItemViewType: 1 radio toggle, 2 link input, 3 action row, 4
        // shadow spacer, 5 invite link row.
        switch (viewType) {
            case 1:
                return new ToggleHolder((RadioGroupBinding) StringHelpers.inflateBinding(parent, R.layout.item_editchatroomtype_type, parent, false));
            case 2:
                return new InputHolder(InputBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 3:
                return new ActionHolder((ItemSubtitleBinding) StringHelpers.inflateBinding(parent, R.layout.item_profile_globaleditable, parent, false));
            case 4:
                return new ShadowHolder((MediaViewerBinding) StringHelpers.inflateBinding(parent, R.layout.item_profile_devider, parent, false));
            case 5:
                return new InviteLinkHolder((RowViewBinding) StringHelpers.inflateBinding(parent, R.layout.item_recentprivatechats, parent, false));
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Forwarded to the holder; InviteLinkHolder uses this attach and detach pair to register
        // and unregister for group events.
        BaseHolder baseHolder = (BaseHolder)holder;
        baseHolder.onAttach();
        super.onViewAttachedToWindow(baseHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseHolder baseHolder = (BaseHolder)holder;
        baseHolder.onDetach();
        super.onViewDetachedFromWindow(baseHolder);
    }

    public abstract class BaseHolder extends RecyclerView.ViewHolder{

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }


        /**
         * Hides the holder's divider when the row sits at the end of the list or just above a
         * divider, footer or info row. For example, with rowCount 6 the row at position 5 loses
         * its divider. Holders that return null from getHiddenView are left alone.
         */
        public void updateVisibility() {
            if (getHiddenView() != null) {
                if (model!=null && model.rowCount > 0 && (getAdapterPosition() + 1 == model.rowCount ||
                        getAdapterPosition() + 1 == model.dividerRow || getAdapterPosition() + 1 == model.footerRow
                || getAdapterPosition() + 1 == model.infoRow)) {
                    getHiddenView().setVisibility(View.GONE);
                } else {
                    getHiddenView().setVisibility(View.VISIBLE);
                }

            }
        }

        /**
         * The view to hide on boundary rows, or null when the holder has none.
         */
        public abstract View getHiddenView();
        /**
         * Called from onBindViewHolder with the adapter position; holders store that position for
         * their listeners.
         */
        public abstract void bind(final int position);
        /**
         * Called through the adapter's attach and detach overrides when the holder's view enters
         * or leaves the window.
         */
        public abstract void onAttach();
        public abstract void onDetach();

    }

    /**
     * One of three clickable rows (membersRow, linkRow or refreshRow), each with its own label and
     * icon. All three send the full invite link to the callback along with their position.
     */
    public class ActionHolder extends LinkPanel.BaseHolder{

        public ItemSubtitleBinding binding;
        /**
         * The last bound position, read by the tap listener so the fragment can tell which of the
         * three rows was tapped.
         */
        public int position;

        public ActionHolder(@NonNull ItemSubtitleBinding _binding) {
            super(_binding.getRoot());
            binding= _binding;
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.titleText.setGravity(LocaleHelper.getInstance().isRtl? Gravity.RIGHT:Gravity.LEFT);
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));

            // Only a single tap does anything; long press and double tap are ignored.
            itemView.setOnTouchListener(new GestureClickHandler(model.getContext(),
                    new GestureClickHandler.ClickListener(){

                        @Override
                        public void onLongPress() {

                        }

                        @Override
                        public void onDoubleTap() {

                        }

                        // Sends ApiConfig.linkBaseUrl plus model.selectedLink as read at tap time,
                        // not at bind time.
                        @Override
                        public void onSingleTap() {
                            ((GroupSettingsFragment) callback).onRowClicked(ApiConfig.linkBaseUrl + model.selectedLink, position);
                        }
                    }));
        }

        @Override
        public View getHiddenView() {
            return binding.divider;
        }


        public void bind(final int pos){
            // updateVisibility reads getAdapterPosition rather than the position field, so calling
            // it before the field is updated does no harm.
            updateVisibility();
            position = pos;
            // Positions other than the three action rows leave the previous text and icon in
            // place.
            if (pos== model.membersRow){
                binding.titleText.setText(LocaleHelper.getString(R.string.CopyLink));
                binding.icon.setImageResource(R.drawable.ic_copy1);
                binding.titleText.setGravity(isRightToLeft(LinkPanel.this)? Gravity.RIGHT:Gravity.LEFT);
            } else if (pos==model.linkRow){
                binding.titleText.setText(LocaleHelper.getString(R.string.ShareLink));
                binding.icon.setImageResource(R.drawable.ic_share);
                binding.titleText.setGravity(isRightToLeft(LinkPanel.this)? Gravity.RIGHT:Gravity.LEFT);
            }else if (pos== model.refreshRow){
                binding.titleText.setText(LocaleHelper.getString(R.string.Delete));
                binding.icon.setImageResource(R.drawable.ic_delete2);

                binding.titleText.setGravity(isRightToLeft(LinkPanel.this)? Gravity.RIGHT:Gravity.LEFT);
            }
        }

        @Override
        public void onAttach() {
        }

        @Override
        public void onDetach() {
        }
    }

    /**
     * Spacer row drawn as a solid background layered with a themed card shadow. It shows no data,
     * so bind and the attach hooks do nothing.
     */
    public class ShadowHolder  extends LinkPanel.BaseHolder{

        public Drawable shadow;
        public LayeredDrawable background;

        public ShadowHolder(@NonNull MediaViewerBinding _binding) {
            super(_binding.getRoot());
            shadow = ThemeColors.tintDrawable(model.getActivity(),
                    R.drawable.card_shadow, "windowBackgroundGrayShadow");
            background = new LayeredDrawable(new ColorDrawable(ThemeColors.getColor("differentBackground")), shadow);
            background.fillBounds = true;
            _binding.rootLayout.setBackground(background);
        }

        @Override
        public View getHiddenView() {
            // Returning null makes updateVisibility a no-op for this holder.
            return null;
        }

        @Override
        public void bind(int position) {

        }

        @Override
        public void onAttach() {

        }

        @Override
        public void onDetach() {

        }
    }

    /**
     * Editable link identifier with a live preview of the resulting URL, a length counter, and
     * copy, share and send controls.
     */
    public class InputHolder extends LinkPanel.BaseHolder{

        public InputBinding binding;
        public final LinkPanel owner = LinkPanel.this;
        public int position;

        public InputHolder(@NonNull InputBinding _binding) {
            super(_binding.getRoot());

            binding= _binding;
            binding.inputField.setGravity(Gravity.LEFT);




            // Admins who are not owners get the EnterLink hint; everyone else, owners included,
            // gets EnterLinkOwner.
            if (ChatroomManager.getInstance(accountIndex).currentChatroom.isAdmin && !ChatroomManager.getInstance(accountIndex).currentChatroom.isOwner) {
                binding.inputField.setHint(LocaleHelper.getString(R.string.EnterLink));
            }
            else {
                binding.inputField.setHint(LocaleHelper.getString(R.string.EnterLinkOwner));
            }

            binding.dividerView.setBackgroundColor(ThemeColors.getColor("listDivider"));
            binding.copyButton.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.shareButton.setColorFilter(ThemeColors.getColor("defaultIcon"));

            binding.inputField.setTextColor(ThemeColors.getColor("defaultInputText"));
            binding.inputField.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
            binding.counterText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.linkText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.sendText.setTextColor(ThemeColors.getColor("defaultSubTitle"));

            binding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                // Runs on every edit, including the setText in bind. It reports the text, updates
                // the counter and preview, and reports again when the text differs from
                // model.selectedLink ignoring case, so such text reaches onIdentifierReady twice.
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    ((GroupSettingsFragment) callback).onIdentifierReady(charSequence.toString(), position);

                    // The counter shows the current length against a fixed 32, e.g. "7/32", with
                    // localized digits.
                    binding.counterText.setText(AppUtils.localizeDigits(String.format(Locale.getDefault(), "%d/%d",
                            charSequence.toString().length(), 32)));

                    // Below 5 characters the counter and field take the error color; 5 or more
                    // restores the normal colors.
                    if (charSequence.toString().length() < 5) {
                        binding.counterText.setTextColor(ThemeColors.getColor("errorTitle"));
                        ThemeColors.tintEditText(binding.inputField, ThemeColors.getColor("errorTitle"));
                    } else {
                        binding.counterText.setTextColor(ThemeColors.getColor("defaultSubTitle"));

                        ThemeColors.tintEditText(binding.inputField, ThemeColors.getColor("widgetActivate"));
                    }

                    // Empty text shows the base URL alone, with no trailing slash.
                    if (!TextUtils.isEmpty(charSequence.toString()))
                        binding.linkText.setText(ApiConfig.baseUrl + "/" + charSequence.toString());
                    else
                        binding.linkText.setText(ApiConfig.baseUrl);

                    if (!charSequence.toString().equalsIgnoreCase(model.selectedLink)) {
                        ((GroupSettingsFragment) callback).onIdentifierReady(charSequence.toString(), position);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            binding.shareButton.setImageResource(2131230825);
            binding.copyButton.setImageResource(R.drawable.ic_clipboard_list);
            binding.sendText.setText(LocaleHelper.getString(R.string.InviteLink));

            binding.linkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies whatever the preview currently shows; when it is empty, both the copy
                    // and the toast are skipped.
                    if (TextUtils.isEmpty(binding.linkText.getText().toString()))
                        return;
                    AppUtils.setClipboard(binding.linkText.getText().toString());
                    AppUtils.showToastSuccess(LocaleHelper.getString(R.string.CopyToClipBoard));
                }
            });
            // Send reports the field's current text again, even when it equals model.selectedLink.
            binding.sendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((GroupSettingsFragment) callback).onIdentifierReady(binding.inputField.getText().toString(), position);

                }
            });

            binding.shareButton.setOnClickListener(new InviteLinkClickListener(this));
            // Behaves the same as tapping the preview text.
            binding.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(binding.linkText.getText().toString()))
                        return;
                    AppUtils.setClipboard(binding.linkText.getText().toString());
                    AppUtils.showToastSuccess(LocaleHelper.getString(R.string.CopyToClipBoard));
                }
            });

        }

        @Override
        public View getHiddenView() {
            return null;
        }

        public void bind(final int pos){
            updateVisibility();
            // position is set before setText because setText fires the TextWatcher, which reports
            // using this position.
            position = pos;
            if (pos== model.secondaryRow){
                binding.inputField.setText(model.selectedLink);
            }
        }

        @Override
        public void onAttach() {
        }

        @Override
        public void onDetach() {
        }
    }

    /**
     * A pair of radios chooses the link type, and two clickable texts create or delete the link.
     * The radios write model.expanded, and the texts flip model.isEnabled.
     */
    public class ToggleHolder extends LinkPanel.BaseHolder {
        public RadioGroupBinding binding;
        public final LinkPanel panel = LinkPanel.this;
        public int position;
        public ToggleHolder(@NonNull RadioGroupBinding _binding) {
            super(_binding.getRoot());
            binding= _binding;
            binding.titleView.setTextColor(ThemeColors.getColor("errorTitle"));
            binding.titleView.setText(LocaleHelper.getString(R.string.LinkType));
            binding.firstRadio.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                    // Only the newly checked radio acts, so the other radio's uncheck reports
                    // nothing. The callback runs before model.expanded changes, so it still sees
                    // the old value.
                    if (isChecked) {
                        ((GroupSettingsFragment) callback).onExpandChanged(true, position);
                        model.expanded = true;
                    }
                }
            });
            binding.secondRadio.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
                    if (isChecked) {
                        ((GroupSettingsFragment) callback).onExpandChanged(false, position);
                        model.expanded = false;
                    }
                }
            });
            binding.subtitleView.setTypeface(FontManager.getTypeface(4));
            binding.valueView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.subtitleView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.valueView.setClickable(true);
            binding.subtitleView.setClickable(true);

            binding.subtitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the link when the model says it is enabled, otherwise creates it.
                    // The model is then flipped, and expanded is forced to true whether or not a
                    // callback exists.
                    if (callback!=null) {
                        if (model.isEnabled)
                            ((GroupSettingsFragment) callback).onDelete();
                        else
                            ((GroupSettingsFragment) callback).onCreate();
                    }
                    model.expanded = true;
                    model.isEnabled = !model.isEnabled;
                }
            });
            // Same toggle as subtitleView, so either text can trigger it.
            binding.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (callback!=null) {
                        if (model.isEnabled)
                            ((GroupSettingsFragment) callback).onDelete();
                        else
                            ((GroupSettingsFragment) callback).onCreate();
                    }
                    model.expanded = true;
                    model.isEnabled = !model.isEnabled;
                }
            });
            binding.valueView.setTypeface(FontManager.getTypeface(4));


            // In a chatroom with fewer than 2 members, an admin who is not the owner sees only the
            // first radio; the second radio, the value and the title are hidden.
            if (ChatroomManager.getInstance(accountIndex).currentChatroom.memberCount<2 &&
                    ChatroomManager.getInstance(accountIndex).currentChatroom.isAdmin && !ChatroomManager.getInstance(accountIndex).currentChatroom.isOwner){
                binding.secondRadio.setVisibility(View.GONE);
                binding.valueView.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);

            }

        }

        @Override
        public View getHiddenView() {
            return null;
        }

        /**
         * position is set first because setChecked fires the radio listener when the state
         * changes, and that listener reports onExpandChanged with this position.
         */
        public void bind(final int pos){
            position=pos;
            // Only the header row drives the radios, and the member-count check is repeated only
            // on the expanded branch.
            if (pos==model.headerRow) {
                if (model.expanded) {
                    binding.firstRadio.setChecked(true);
                if (ChatroomManager.getInstance(accountIndex).currentChatroom.memberCount<2 &&
                        ChatroomManager.getInstance(accountIndex).currentChatroom.isAdmin && !ChatroomManager.getInstance(accountIndex).currentChatroom.isOwner){
                    binding.secondRadio.setVisibility(View.GONE);
                    binding.valueView.setVisibility(View.GONE);
                    binding.titleView.setVisibility(View.GONE);
                }
                }
                else
                    binding.secondRadio.setChecked(true);
            }
        }

        @Override
        public void onAttach() {
        }

        @Override
        public void onDetach() {

        }

    }

    /**
     * Row showing the full invite link. A tap reports the displayed text, and while attached the
     * holder listens for group events that replace that text with a newly received link.
     */
    public class InviteLinkHolder extends LinkPanel.BaseHolder{
        public RowViewBinding binding;
        public int position;
        public InviteLinkHolder(@NonNull RowViewBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
            binding.subtitleText.setScaleX(1f);
            binding.titleText.setScaleX(1f);
            binding.icon.setScaleX(1f);
            binding.divider.setScaleX(1f);
            binding.subtitleText.setGravity(Gravity.LEFT);
            binding.container.setScaleX(1f);
            binding.subtitleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.titleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
            binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
            itemView.setOnTouchListener(new GestureClickHandler(model.getContext(),
                    new GestureClickHandler.ClickListener(){
                        @Override
                        public void onLongPress() {
                        }
                        @Override
                        public void onDoubleTap() {
                        }
                        // Sends the displayed link, which may have come from a later GroupEvent
                        // rather than from model.selectedLink.
                        @Override
                        public void onSingleTap() {
                            ((GroupSettingsFragment) callback).onRowClicked(binding.subtitleText.getText().toString(), position);
                        }
                    }));

        }

        @Override
        public View getHiddenView() {
            return binding.divider;
        }

        @Override
        public void onAttach() {
            // The isRegistered check stops repeated attaches from registering the holder twice;
            // onDetach undoes the registration.
            if (!SmsApp.getImageLoader().isRegistered(this))
                SmsApp.getImageLoader().register(this);
        }

        @Override
        public void bind(int pos) {
            // Only the primary row fills in text, and the event handler compares this stored
            // position with model.primaryRow.
            position = pos;
            updateVisibility();
            if (pos==model.primaryRow){
                binding.subtitleText.setText(ApiConfig.linkBaseUrl + model.selectedLink);
                binding.titleText.setText(LocaleHelper.getString(R.string.InviteLink));
                binding.icon.setImageResource(R.drawable.ic_clipboard_list);
            }
        }

        @Override
        public void onDetach() {
            if (SmsApp.getImageLoader().isRegistered(this))
                SmsApp.getImageLoader().unregister(this);
        }

        /**
         * Delivered on the main thread because ThreadMode.MAIN is requested. The event must carry
         * a non-empty identifier equal, ignoring case, to the manager's lastIdentifier, and only
         * the primary-row holder reacts.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(GroupEvent event){
            if(!TextUtils.isEmpty(event.identifier)
                    && event.identifier.equalsIgnoreCase(
                    ChatroomManager.getInstance(accountIndex).lastIdentifier)){
                if (position==model.primaryRow){
                    // Only the "groupHash" type is handled; it changes the displayed link but not
                    // model.selectedLink.
                    switch (event.type){
                        case "groupHash":
                            binding.subtitleText.setText(ApiConfig.linkBaseUrl + event.data);
                    }
                }
            }
        }

    }

    /**
     * The panel argument is ignored; the text direction comes from LocaleHelper's global setting.
     */
    public static boolean isRightToLeft(LinkPanel panel){
        return LocaleHelper.getInstance().isRtl;
    }

    /**
     * Declares no methods; holders cast callback to GroupSettingsFragment to reach its handlers.
     */
    public interface Callback {
    }

    public interface DialogCallback extends Callback {
    }
}
