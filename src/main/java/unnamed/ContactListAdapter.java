/*
 * RecyclerView adapter that shows a header row at position 0 and one row per contact in
 * filteredItems below it. SearchFilter rebuilds filteredItems from its own copy of the contacts,
 * keeping those whose getAvatarPath value contains the search text in any letter case. Item
 * holders register with the app image loader while attached. They also handle events on the main
 * thread that refresh their contact's title, avatar and online status.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ContactListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Filter that matches against a copy of the contacts taken when it is built, so contacts added
     * to the adapter's list later are never searched.
     */
    public static class SearchFilter extends Filter {
        public List<UserContact> allItems;
        public List<UserContact> matchedItems;
        public ContactListAdapter adapter;
        public int accountId;

        public SearchFilter(int accountId, List<UserContact> allItems, ContactListAdapter adapter) {
            this.accountId = accountId;
            this.adapter = adapter;
            this.allItems = new LinkedList<>(allItems);
            this.matchedItems = new ArrayList<>();
        }

        @Override
        public FilterResults performFiltering(CharSequence keywords) {
            // A fresh list is made on every run and handed out as result.values, so a list
            // already handed out is not changed by a later run.
            matchedItems = new ArrayList<>();
            FilterResults result = new FilterResults();
            // The keyword is lowercased and trimmed, so " Ann " becomes "ann" and matches
            // "Joanne". The empty check runs on the raw text, so an all-space query passes it,
            // trims to "" and keeps every contact, since every string contains "".
            String searchKeyword = keywords.toString().toLowerCase().trim();
            if (TextUtils.isEmpty(keywords)) {
                matchedItems.addAll(allItems);
            } else {
                for (UserContact item : allItems) {
                    try {
                        // The same getAvatarPath value is shown as the row title, so the search
                        // matches what the user sees. A contact whose lookup throws is left out.
                        if (item.getAvatarPath(accountId).toLowerCase()
                                .contains(searchKeyword)) {
                            matchedItems.add(item);
                        }
                    } catch (Exception e) {
                        // items that fail to match are skipped
                    }
                }
            }
            result.values = matchedItems;
            result.count = matchedItems.size();
            return result;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Android's Filter calls publishResults on the main thread. The cast holds because
            // performFiltering always stores an ArrayList in values.
            adapter.filteredItems.clear();
            adapter.filteredItems.addAll((ArrayList<UserContact>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    public SearchFilter filter;
    public int accountId;
    public List<UserContact> filteredItems;
    public List<UserContact> items;
    public Activity activity;
    public Fragment fragment;

    public ContactListAdapter(int accountId, Fragment fragment, List<UserContact> items) {
        this.accountId = accountId;
        this.items = items;
        // filteredItems is the same list object as items, so publishing filter results also
        // replaces the contents of items.
        this.filteredItems = items;
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        // The filter copies the contacts here, so its snapshot matches items as passed to the
        // constructor.
        this.filter = new SearchFilter(accountId, items, this);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Any exception while binding is swallowed, and a contact row's title, subtitle and click
        // target are cleared.
        try {
            if (viewHolder instanceof HeaderViewHolder) {
                HeaderViewHolder viewHolder1 = (HeaderViewHolder) viewHolder;
                viewHolder1.binding.headerTitle
                        .setText(activity.getString(R.string.phonebook));
                // Each bind attaches new listeners that hold this adapter, replacing the ones set
                // on the previous bind.
                viewHolder1.binding.primaryButton
                        .setOnClickListener(new CreateGroupClickListener(this));
                viewHolder1.binding.primaryButton.setVisibility(View.VISIBLE);
                viewHolder1.binding.secondaryButton
                        .setOnClickListener(new OpenDialogClickListener(this));
                viewHolder1.binding.secondaryButton.setVisibility(View.VISIBLE);
            } else if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder1 = (ItemViewHolder) viewHolder;
                UserContact item = filteredItems.get(i - 1);
                viewHolder1.item = item;
                // The user id stored as the tag is read back in onViewDetachedFromWindow and cast
                // to Integer.
                viewHolder1.itemView.setTag(item.getUserId());
                viewHolder1.binding.subtitle.setVisibility(View.VISIBLE);
                // A status of "now" marks the contact as online. Any other status shows a
                // last-seen text built from the contact's expire time.
                if ("now".equals(item.getStatus())) {
                    viewHolder1.binding.subtitle.setText(SmsApp.appContext.getString(R.string.online));
                } else {
                    viewHolder1.binding.subtitle.setText(AppUtils.formatLastSeen(item.getExpireTime()));
                }
                // For positive user ids the colour comes from the id, so the same contact always
                // gets the same initials colour. Other ids pass the first value from
                // AppUtils.getScreenSize as the second argument instead.
                if (item.getUserId() > 0) {
                    viewHolder1.avatar = ((TextDrawable.Builder) TextDrawable.builder())
                            .build(AppUtils.getInitials(item.getAvatarPath(accountId)),
                                    Color.parseColor(AppUtils.getColorString(item.getUserId())));
                } else {
                    viewHolder1.avatar = ((TextDrawable.Builder) TextDrawable.builder())
                            .build(AppUtils.getInitials(item.getAvatarPath(accountId)),
                                    AppUtils.getScreenSize(activity)[0]);
                }
                CustomImageView imageView = viewHolder1.binding.image;
                BaseImageRequestBuilder drawableRequest = GlideManager.with(SmsApp.appContext).asDrawable();
                ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(drawableRequest, imageView);
                imageRequest.builder.load(item.getAvatarThumb(accountId));
                // The initials drawable built above becomes the placeholder shown until the
                // thumbnail loads.
                imageRequest.getOptions().placeholder(viewHolder1.avatar);
                imageRequest.builder.dontAnimate();
                // Options are applied after the placeholder is set, so the placeholder is part of
                // what the builder receives.
                imageRequest.builder.apply(imageRequest.getOptions());
                ImageLoader.load(imageRequest);
                viewHolder1.binding.title.setText(item.getAvatarPath(accountId));
                viewHolder1.binding.container
                        .setOnClickListener(new ContactOpenComposeClickListener(this, item));
            }
        } catch (Exception e) {
            // binding errors clear the contact row's text and click target
            if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder1 = (ItemViewHolder) viewHolder;
                viewHolder1.binding.title.setText("");
                viewHolder1.binding.subtitle.setText("");
                viewHolder1.binding.container.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 inflates the header and type 1 a contact row. getItemViewType only returns those
        // two, so the null default is not reached from this adapter.
        switch (i) {
            case 0:
                ContactListHeaderBinding binding = (ContactListHeaderBinding) StringHelpers.inflateBinding(viewGroup, R.layout.contact_list_header, viewGroup, false);
                // A tap on the root goes to this adapter's empty onClick. Contact taps are handled
                // by the container listener set in onBindViewHolder.
                binding.getRoot().setOnClickListener(this);
                return new HeaderViewHolder(binding);
            case 1:
                ListItemBinding3 binding2 = (ListItemBinding3) StringHelpers.inflateBinding(viewGroup, R.layout.list_item, viewGroup, false);
                binding2.getRoot().setOnClickListener(this);
                return new ItemViewHolder(binding2);
            default:
                return null;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewAttachedToWindow(viewHolder);
        if (viewHolder instanceof ItemViewHolder) {
            // Only contact rows are tracked, and isTracked stops a row that is attached again from
            // being registered twice.
            if (!SmsApp.getImageLoader().isTracked(viewHolder)) {
                SmsApp.getImageLoader().track(viewHolder);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewDetachedFromWindow(viewHolder);
        if (viewHolder instanceof ItemViewHolder) {
            // On detach, the user id tag set at bind is passed to postChatroomRemove together with
            // the row's view, and the holder is then removed from the image loader.
            ContactsController.getInstance(accountId)
                    .postChatroomRemove((Integer) viewHolder.itemView.getTag(), null,
                            viewHolder.itemView);
            if (SmsApp.getImageLoader().isTracked(viewHolder)) {
                SmsApp.getImageLoader().untrack(viewHolder);
            }
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is always the header. Every other position is a contact.
        if (i == 0)
            return 0;
        return 1;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Common base, so the attach and detach hooks can cast any holder this adapter creates.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A non-static inner class, so its event handlers can read the adapter's accountId.
     */
    public class ItemViewHolder extends BaseViewHolder {

        public ListItemBinding3 binding;
        public UserContact item = null;
        public TextDrawable avatar = null;

        public ItemViewHolder(ListItemBinding3 binding) {
            super(binding.getRoot());

            this.binding = binding;
            binding.subtitle
                    .setTypeface(FontManager.getTypeface(5));
            binding.title
                    .setTypeface(FontManager.getTypeface(2));
            // The title and subtitle both use the listTitle theme colour. This is set once per
            // holder, not on each bind.
            binding.title.setTextColor(ThemeColors.getColor("listTitle"));
            binding.subtitle.setTextColor(ThemeColors.getColor("listTitle"));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RangeInfo event) {
            // The title is reloaded from the contact's name when the event's length field equals
            // this row's user id.
            if (event.length == item.getUserId()) {
                binding.title.setText(item.getAvatarPath(accountId));
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TimestampedIndex event) {
            // Reloads the avatar from the URL that getLastName returns for the event's index. The
            // initials placeholder from the last bind is reused only when one was built.
            if (item != null && event.index == item.getUserId()) {
                CustomImageView imageView = binding.image;
                BaseImageRequestBuilder drawableRequest = StringHelpers.loadDrawableRequest(SmsApp.appContext,
                        "Glide.with(SmsApp.applicationContext).asDrawable()");
                ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(drawableRequest, imageView);
                String avatarUrl = ContactsController.getInstance(accountId).getLastName(event.index);
                imageRequest.builder.load(avatarUrl);
                imageRequest.builder.dontAnimate();
                TextDrawable placeholder = avatar;
                if (placeholder != null) {
                    imageRequest.getOptions().placeholder(placeholder);
                }
                ImageLoader.load(imageRequest);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(IntBoolHolder event) {
            if (item != null && event.value == item.getUserId()) {
                // A true flag shows the online text and a false one shows last seen from the
                // expire time, the same as the bind does.
                if (event.flag) {
                    binding.subtitle.setText(SmsApp.appContext.getString(R.string.online));
                } else {
                    binding.subtitle.setText(AppUtils.formatLastSeen(item.getExpireTime()));
                }
            }
        }
    }

    /**
     * The header's fonts and theme colours are applied once, when it is created, and each bind
     * then only sets its title and buttons.
     */
    public class HeaderViewHolder extends BaseViewHolder {

        public ContactListHeaderBinding binding;

        public HeaderViewHolder(ContactListHeaderBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            binding.headerTitle
                    .setTypeface(FontManager.getTypeface(2));
            binding.firstIcon.setColorFilter(ThemeColors.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.secondIcon.setColorFilter(ThemeColors.getColor("listIcon"),
                    PorterDuff.Mode.SRC_IN);
            binding.headerBackground.setBackgroundColor(ThemeColors
                    .getColor("cardviewHeaderBackground"));
            binding.headerTitle.setTextColor(ThemeColors
                    .getColor("cardviewHeaderText"));
            binding.titleView.setTextColor(ThemeColors.getColor("listTitle"));
            binding.subtitleView.setTextColor(ThemeColors.getColor("listTitle"));
        }
    }
}
