/*
 * Shows user contacts in a RecyclerView, each row with a circular avatar, a display name and an
 * online or last-seen line. The int given to the constructor, kept as viewType, picks the
 * ContactsController instance for names and the avatar thumbnail for each contact. The two
 * callbacks receive the contact at the row the user touched. Views are looked up, themed and wired
 * once per holder in ContactViewHolder. onBindViewHolder only fills them from the contacts list,
 * which the adapter keeps as the same reference it was given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactsAdapter extends RecyclerView.Adapter {

    public final int viewType;
    public final List<UserContact> contacts;
    /**
     * Receives the contact of a tapped row; onContactLongClick fires only on a long press of the
     * avatar, not of the whole row.
     */
    public final Function1<UserContact, Unit> onContactClick;
    public final Function1<UserContact, Unit> onContactLongClick;

    /**
     * Keeps the row's avatar, title and last-seen views, found once when the row is created, so
     * binding does no view lookups.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final CustomImageView avatar;
        public final TextView titleView;
        public final TextView lastSeenView;

        public ContactViewHolder(View view) {
            super(view);
            Preconditions2.checkNotNullParameter(view, "view");
            CustomImageView customImageView = (CustomImageView) view.findViewById(ViewIds.rcl_iv);
            Preconditions2.checkNotNullExpressionValue(customImageView, "view.rcl_iv");
            this.avatar = customImageView;
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.rcl_tv);
            Preconditions2.checkNotNullExpressionValue(customTextView, "view.rcl_tv");
            this.titleView = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.tv_last_seen);
            Preconditions2.checkNotNullExpressionValue(customTextView2, "view.tv_last_seen");
            this.lastSeenView = customTextView2;
            // Fonts and theme colors are set here, once per holder, and onBindViewHolder never
            // touches them again.
            this.titleView.setTypeface(FontManager.getTypeface(2));
            this.titleView.setTextColor(ThemeColors.getColor("listTitle"));
            this.lastSeenView.setTypeface(FontManager.getTypeface(5));
            this.lastSeenView.setTextColor(ThemeColors.getColor("listSubTitle"));
            view.findViewById(ViewIds.view_divider).setBackgroundColor(ThemeColors.getColor("listDivider"));
            ((RelativeLayout) view.findViewById(ViewIds.rcl_rellayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ContactViewHolder contactViewHolder = ContactViewHolder.this;
                    ContactsAdapter adapter = ContactsAdapter.this;
                    // The click listener sits on the row's RelativeLayout, and the position is
                    // read at click time rather than captured at bind, so it follows moved rows.
                    // NO_POSITION comes back while the row is being removed or the adapter is
                    // mid-update, and the tap is then ignored.
                    int position = contactViewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    adapter.onContactClick.invoke(adapter.contacts.get(position));
                }
            });
            this.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    ContactViewHolder contactViewHolder = ContactViewHolder.this;
                    ContactsAdapter adapter = ContactsAdapter.this;
                    int position = contactViewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        // True is returned even for a stale position, so the long press still
                        // counts as handled.
                        return true;
                    }
                    adapter.onContactLongClick.invoke(adapter.contacts.get(position));
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly, so changes made to that list show only once the adapter
        // is notified.
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextDrawable textDrawableBuilder;
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        Preconditions2.checkNotNullParameter(contactViewHolder, "holder");
        UserContact mContact = contacts.get(i);
        Preconditions2.checkNotNullParameter(mContact, "mContact");
        // The shown name comes from the ContactsController for this adapter's viewType value,
        // looked up by user ID, not from the contact object itself.
        String displayName = ContactsController.getInstance(viewType).getDisplayName(mContact.getUserId());
        // A positive user ID gets a placeholder color from AppUtils.getColorHex for that ID. An ID
        // of 0 or below takes the first entry of AppUtils.getRandomColors. Either way the drawable
        // shows the initials of the display name.
        if (mContact.getUserId() > 0) {
            textDrawableBuilder = TextDrawable.builder().build(AppUtils.getInitials(displayName), Color.parseColor(AppUtils.getColorHex(mContact.getUserId())));
            Preconditions2.checkNotNullExpressionValue(textDrawableBuilder, "TextDrawable.builder().b…ifier(mContact.user_id)))");
        } else {
            textDrawableBuilder = TextDrawable.builder().build(AppUtils.getInitials(displayName), AppUtils.getRandomColors(SmsApp.appContext)[0]);
            Preconditions2.checkNotNullExpressionValue(textDrawableBuilder, "TextDrawable.builder().b…p.applicationContext)[0])");
        }
        // The initials drawable becomes the placeholder of the avatar request below, shown in the
        // avatar view while the thumbnail loads.
        CustomImageView avatar = contactViewHolder.avatar;
        Preconditions2.checkNotNullParameter(avatar, "view");
        BaseImageRequestBuilder imageRequestBuilderLoadDrawableRequest = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
        ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest(imageRequestBuilderLoadDrawableRequest, avatar);
        String avatarThumb = mContact.getAvatarThumb(viewType);
        // The thumbnail URL also depends on viewType. The request loads it, sets the initials
        // placeholder and a circle crop, and is then applied to the avatar view through
        // StringHelpers.
        imageRequest.builder.load(avatarThumb);
        imageRequest.builder.placeholder(textDrawableBuilder);
        imageRequest.builder.circleCrop();
        StringHelpers.applyRequestOptions(imageRequest, imageRequest.builder, imageRequest);
        contactViewHolder.titleView.setText(displayName);
        // Only a status equal to "now", ignoring case, shows the online label. Any other status,
        // null included, shows the contact's expire time formatted by AppUtils.formatLastSeen.
        if ("now".equalsIgnoreCase(mContact.getStatus())) {
            contactViewHolder.lastSeenView.setText(SmsApp.appContext.getString(R.string.online));
        } else {
            contactViewHolder.lastSeenView.setText(AppUtils.formatLastSeen(mContact.getExpireTime()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions2.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the view type
        // argument is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_list_item, viewGroup, false);
        Preconditions2.checkNotNullExpressionValue(view, "mFrameLayout");
        return new ContactViewHolder(view);
    }

    /**
     * The wildcard list and callbacks are cast to exact types; this only narrows generics, as the
     * adapter just reads contacts and passes them on to the callbacks.
     */
    public ContactsAdapter(int i, Context context, List<? extends UserContact> list, Function1<? super UserContact, Unit> drawableTransform, Function1<? super UserContact, Unit> drawableTransform2) {
        Preconditions2.checkNotNullParameter(context, "mContext");
        Preconditions2.checkNotNullParameter(list, "ContactsArray");
        Preconditions2.checkNotNullParameter(drawableTransform, "onContactClick");
        Preconditions2.checkNotNullParameter(drawableTransform2, "onContactLongClick");
        this.viewType = i;
        this.contacts = (List<UserContact>) list;
        this.onContactClick = (Function1<UserContact, Unit>) drawableTransform;
        this.onContactLongClick = (Function1<UserContact, Unit>) drawableTransform2;
    }
}
