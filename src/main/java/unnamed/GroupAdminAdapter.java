/*
 * RecyclerView adapter that lists group members for an account, either to show admins or to pick
 * one, depending on the mode. Items form a mixed list. ChatMember entries are resolved to contacts
 * through ContactsController, UserContact entries are used directly, and anything else gets an
 * empty view. Each contact row shows a name, a presence line and an avatar loaded over a letter
 * placeholder, and clicks go to the listener. While attached, a contact row's holder is registered
 * through SmsApp.getImageLoader(), and its @Subscribe methods update that row for events matching
 * its user id.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GroupAdminAdapter extends RecyclerView.Adapter {
	/**
	 * Account whose ContactsController and current-user check serve every row.
	 */
	public int accountId;
	/**
	 * Adapter-owned copy of the rows. The constructor and updateItems copy into it, so later
	 * changes to a caller's list are not seen.
	 */
	public List<Object> items;
	public Context context;
	public ChatEventListener2 listener;
	/**
	 * Chooses which listener method a row click calls.
	 */
	public AdminMode mode;

	/**
	 * Replaces the contents in place, keeping the same list object, then redraws every row.
	 */
	public void updateItems(List<Object> list) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * SHOW_ADMIN reports the resolved contact on click. SET_ADMIN reports the raw list item, which
	 * may still be a ChatMember.
	 */
	public enum AdminMode {
		SHOW_ADMIN, SET_ADMIN

	}

	/**
	 * Row for one contact. item is the contact last bound, and the handlers below act only when an
	 * event's id equals that contact's user id.
	 */
	public class ChatItemHolder extends BaseViewHolder {
		public TextDrawable avatar;
		public NearbyUserItemBinding binding;
		public UserContact item;

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(IntHolder event) {
			if (AppUtils.isCurrentUser(accountId, event.value)) {
				return;
			}
			if (item != null && event.value == item.getUserId()) {
				String stringBuilder;
				if ("now".equalsIgnoreCase(item.getStatus())) {
					stringBuilder = LocaleHelper.getString(2131821778);
				} else {
					stringBuilder = AppUtils.formatLastSeen(item.getExpireTime());
				}
				binding.timeText.setText(stringBuilder);
			}
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(RangeInfo name) {
			if (item != null && name.length == item.getUserId()) {
				binding.nameText.setText(item.getAvatarPath(accountId));
			}
		}

		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEventMainThread(TimestampedIndex f) {
			if (item != null && f.index == item.getUserId()) {
				ImageLoader.ImageRequestBuilder requestBuilder2 = new ImageLoader.ImageRequestBuilder<>(binding.avatar, GlideManager.with(SmsApp.appContext).asDrawable(), null);
				requestBuilder2.loadUrlWithToken(item.getAvatarThumb(accountId), null);
				requestBuilder2.placeholderDrawable(avatar);
				requestBuilder2.clearCache();
				ImageLoader.load(requestBuilder2.build());
			}
		}

		/**
		 * Fonts and theme colors are applied once here. Gravity follows the locale's right-to-left
		 * flag as it is at creation.
		 */
		public ChatItemHolder(NearbyUserItemBinding nearbyUserItemBinding) {
			super(nearbyUserItemBinding.getRoot());
			binding = nearbyUserItemBinding;
			nearbyUserItemBinding.nameText.setTypeface(FontManager.getTypeface(2));
			binding.timeText.setTypeface(FontManager.getTypeface(5));
			binding.nameText.setTextColor(ThemeColors.getColor("listTitle"));
			binding.timeText.setTextColor(ThemeColors.getColor("listSubTitle"));
			binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
			binding.nameText.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);
			binding.timeText.setGravity(!LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT);
		}

		public void bind(UserContact item) {
			this.item = item;
			// The user id tag is what the attach and detach callbacks read to decide registration.
			itemView.setTag(Integer.valueOf(item.getUserId()));
			// This letter avatar is the placeholder the avatar-change handler uses;
			// onBindViewHolder builds its own for the initial load.
			avatar = ((TextDrawable.Builder) TextDrawable.builder()).build(AppUtils.getInitials(item.getAvatarPath(accountId)), Color.parseColor(AppUtils.getAvatarColor(item.getUserId())));
		}
	}

	public class PlaceholderHolder extends BaseViewHolder {
		public PlaceholderHolder(ViewDataBinding cloudViewBinding) {
			super(cloudViewBinding.getRoot());
			throw new NullPointerException();
		}
	}

	/**
	 * Common base so binding and the attach callbacks can cast any holder. Plain instances back
	 * rows of view type 0.
	 */
	public static class BaseViewHolder extends RecyclerView.ViewHolder {
		public BaseViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * The given list is copied into a fresh list, so the caller keeps ownership of its own.
	 */
	public GroupAdminAdapter(int accountId, Context context, List<Object> list, ChatEventListener2 chatEventListener, AdminMode mode) {
		items = new ArrayList<>();
		this.accountId = accountId;
		this.context = context;
		items.addAll(list);
		this.listener = chatEventListener;
		this.mode = mode;
	}

	@Override
	@SuppressLint("RecyclerView")
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
		// Any exception during binding is swallowed, and a contact row is left cleared.
		try {
			// placeholder rows are never bound
			if (baseViewHolder instanceof PlaceholderHolder) {
				return;
			}
			UserContact userContact;
			// Type 2 rows hold a ChatMember whose value is looked up as a user id. Type 1 rows
			// already are contacts. Any other type is left unbound.
			if (baseViewHolder.getItemViewType() == 2) {
				userContact = ContactsController.getInstance(accountId).getContact(((ChatMember) (items.get(position))).value);
			} else if (baseViewHolder.getItemViewType() == 1) {
				userContact = (UserContact) items.get(position);
			} else {
				return;
			}

			// onCreateViewHolder always builds a ChatItemHolder for types 1 and 2, so this cast
			// holds.
			ChatItemHolder chatItemHolder = (ChatItemHolder) baseViewHolder;
			chatItemHolder.bind(userContact);
			chatItemHolder.binding.nameText.setText(userContact.getAvatarPath(accountId));

			TextDrawable tempDrawable;
			// Positive user ids get a color derived from the id. Zero or negative ids get one
			// fixed grey.
			if (userContact.getUserId() > 0) {
				tempDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build(AppUtils.getInitials(ContactsController.getInstance(accountId).getDisplayName(userContact.getUserId())), Color.parseColor(AppUtils.getAvatarColor(userContact.getUserId())));
			} else {
				tempDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build(AppUtils.getInitials(ContactsController.getInstance(accountId).getDisplayName(userContact.getUserId())), Color.parseColor("#dddddd"));
			}

			ImageLoader.ImageRequest request = new ImageLoader.ImageRequest<>(GlideManager.with(SmsApp.appContext).asDrawable(), chatItemHolder.binding.avatar);

			// The avatar address comes from getLastName for the user. The request shows the letter
			// drawable as placeholder and skips the memory cache.
			String avatar = ContactsController.getInstance(accountId).getLastName(userContact.getUserId());
			request.builder.load(avatar);
			request.getOptions().placeholder(tempDrawable);
			request.builder.skipMemoryCache(true);
			request.builder.apply(request.getOptions());
			ImageLoader.load(request);
			// User id 0 hides the avatar but keeps its space in the layout.
			if (userContact.getUserId() == 0) {
				chatItemHolder.binding.avatar.setVisibility(View.INVISIBLE);
			} else {
				chatItemHolder.binding.avatar.setVisibility(View.VISIBLE);
			}
			// An exact, case-sensitive "now" shows the localized string. Any other status shows
			// the formatted expire time.
			if ("now".equals(userContact.getStatus())) {
				chatItemHolder.binding.timeText.setText(SmsApp.appContext.getString(2131821778));
			} else {
				chatItemHolder.binding.timeText.setText(AppUtils.formatLastSeen(userContact.getExpireTime()));
			}

			// Each bind replaces the container's click listener, so a recycled row never keeps the
			// previous contact's action.
			switch (mode) {
				case SHOW_ADMIN:
					chatItemHolder.binding.container.setOnClickListener(v -> {
						listener.onItemChanged(userContact, position);
					});
					break;
				case SET_ADMIN:
					chatItemHolder.binding.container.setOnClickListener(v -> {
						listener.onItemInserted(items.get(position), position);
					});
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.toString();
			if (baseViewHolder instanceof ChatItemHolder) {
				ChatItemHolder failedHolder = (ChatItemHolder) baseViewHolder;
				// Nulling item makes the event handlers stop matching this row.
				failedHolder.item = null;
				failedHolder.binding.nameText.setText("");
				failedHolder.binding.timeText.setText("");
				failedHolder.binding.avatar.setVisibility(View.INVISIBLE);
				failedHolder.binding.container.setOnClickListener(null);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// ChatMember is tested before UserContact. Any other object maps to type 0.
		if (items == null) {
			return 0;
		}
		if (items.get(position) instanceof ChatMember) {
			return 2;
		}
		if (items.get(position) instanceof UserContact) {
			return 1;
		}
		return 0;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		// Types 1 and 2 share the contact layout. Type 0 and unknown types get a bare View.
		switch (viewType) {
			case 0:
				return new BaseViewHolder(new View(context));
			case 3:
				return new PlaceholderHolder(DataBindingUtil.inflate(LayoutInflater.from(context), 2131558727, viewGroup, false));
			case 1:
			case 2:
				return new ChatItemHolder((NearbyUserItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), 2131558600, viewGroup, false));
			default:
				return new BaseViewHolder(new View(context));
		}
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
		BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
		// Registers only contact rows tagged with a positive user id, and only once, since
		// isRegistered is checked first.
		if ((baseViewHolder instanceof ChatItemHolder) && (baseViewHolder.itemView.getTag() instanceof Integer) && ((Integer) (baseViewHolder.itemView.getTag())) > 0 && !SmsApp.getImageLoader().isRegistered(baseViewHolder)) {
			SmsApp.getImageLoader().register(baseViewHolder);
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
		BaseViewHolder pic = (BaseViewHolder) viewHolder;
		if ((pic instanceof ChatItemHolder) && (pic.itemView.getTag() instanceof Integer) && ((Integer) (pic.itemView.getTag())) > 0) {
			// For a positive user id, postChatroomRemove gets the id and the row view before the
			// holder is unregistered, if it was registered.
			ContactsController.getInstance(accountId).postChatroomRemove((Integer) (pic.itemView.getTag()), null, pic.itemView);
			if (SmsApp.getImageLoader().isRegistered(pic)) {
				SmsApp.getImageLoader().unregister(pic);
			}
		}
	}
}
