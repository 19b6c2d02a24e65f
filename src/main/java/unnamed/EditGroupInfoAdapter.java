package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.Locale;

/**
 * Group-info edit list. The fragment's row indices decide the view type, and rowCount sets the
 * item count.
 */
public class EditGroupInfoAdapter extends RecyclerView.Adapter {
	public boolean clickable = true;
	public Listener listener;
	public EditGroupInfoFragment items;
	public int accountId;

	public static int getSpanCount(EditGroupInfoAdapter adapter) {
		// The value goes to setGravity as a gravity constant, not used as a span count: 5 for
		// right-to-left, 3 otherwise.
		return LocaleHelper.getInstance().isRtl ? 5 : 3;
	}

	public EditGroupInfoAdapter(int accountId, EditGroupInfoFragment items, Listener listener) {
		this.items = items;
		this.listener = listener;
		this.accountId = accountId;
	}

	@Override
	public int getItemViewType(int position) {
		// The row-to-type mapping here must match the cases in onCreateViewHolder; a row that
		// matches nothing is type 0.
		if (position == this.items.infoRow) {
			return 1;
		}
		// Header, hashtag, footer and remove rows all use the shadow spacer layout.
		if (position == this.items.headerRow || position == this.items.hashtagsRow || position == this.items.footerRow || position == this.items.removeRow) {
			return 2;
		}
		if (position == this.items.categoryRow || position == this.items.linkRow) {
			return 3;
		}
		if (position == this.items.membersRow || position == this.items.nameRow || position == this.items.adminsRow || position == this.items.limitRow) {
			return 5;
		}
		if (position == this.items.tagsRow || position == this.items.accessRow || position == this.items.typeRow) {
			return 6;
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		if (i == 1) {
			return new EditTextHolder((ChatComposerBinding) StringHelpers.inflateBinding(viewGroup, 2131558589, viewGroup, false));
		}
		if (i == 2) {
			return new ShadowHolder((MediaViewerBinding) StringHelpers.inflateBinding(viewGroup, 2131558595, viewGroup, false));
		}
		if (i == 3) {
			return new CheckboxHolder((ItemCheckBinding) StringHelpers.inflateBinding(viewGroup, 2131558601, viewGroup, false));
		}
		if (i == 5) {
			return new ActionItemHolder((ItemActionBinding) StringHelpers.inflateBinding(viewGroup, 2131558602, viewGroup, false));
		}
		// Type 0 and any type not listed get no holder and return null.
		if (i != 6) {
			return null;
		}
		return new SettingsHolder((RowViewBinding) StringHelpers.inflateBinding(viewGroup, 2131558603, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		((BaseHolder) viewHolder).bind(ChatroomManager.getInstance(this.accountId).currentChatroom, i);
	}

	@Override
	public int getItemCount() {
		// The fragment keeps rowCount consistent with its row indices; the adapter does not check
		// it.
		return this.items.rowCount;
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
		((BaseHolder) viewHolder).onAttach();
		super.onViewAttachedToWindow(viewHolder);
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
		((BaseHolder) viewHolder).onDetach();
		super.onViewDetachedFromWindow(viewHolder);
	}

	public interface Listener {
		void onItemClick(int position);
	}

	public abstract class BaseHolder extends RecyclerView.ViewHolder {
		public BaseHolder(View view) {
			super(view);
		}

		@Nullable
		public abstract View getDivider();

		public abstract void bind(ChatroomModel chatroom, int position);

		public abstract void onAttach();

		public abstract void onDetach();

		/**
		 * The divider is hidden when the next row is a spacer row, or when this row is the last
		 * one.
		 */
		public void updateVisibility() {
			if (getDivider() != null) {
				// A row index that is not in use equal to position+1 would also hide the divider.
				if ((EditGroupInfoAdapter.this.items.rowCount > 0 && getAdapterPosition() + 1 == EditGroupInfoAdapter.this.items.rowCount) || getAdapterPosition() + 1 == EditGroupInfoAdapter.this.items.footerRow || getAdapterPosition() + 1 == EditGroupInfoAdapter.this.items.hashtagsRow || getAdapterPosition() + 1 == EditGroupInfoAdapter.this.items.headerRow || getAdapterPosition() + 1 == EditGroupInfoAdapter.this.items.removeRow) {
					getDivider().setVisibility(View.GONE);
				} else {
					getDivider().setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public class ShadowHolder extends BaseHolder {
		public LayeredDrawable shadowDrawable;
		/**
		 * Field initializers run before the constructor body, so the shadow drawable is ready when
		 * the constructor uses it.
		 */
		public Drawable windowShadow = ThemeColors.tintDrawable(EditGroupInfoAdapter.this.items.getActivity(), 2131231375, "windowBackgroundGrayShadow");

		@Override
		public void onAttach() {
		}

		@Override
		public void onDetach() {
		}

		@Override
		public void bind(ChatroomModel chatroom, int i) {
		}

		public ShadowHolder(MediaViewerBinding mediaViewerBinding) {
			super(mediaViewerBinding.getRoot());
			LayeredDrawable drawable = new LayeredDrawable(new ColorDrawable(ThemeColors.getColor("differentBackground")), this.windowShadow);
			this.shadowDrawable = drawable;
			// The layered drawable is set to fill the view bounds behind the shadow.
			drawable.fillBounds = true;
			mediaViewerBinding.rootLayout.setBackground(drawable);
		}

		@Override
		@Nullable
		public View getDivider() {
			return null;
		}
	}

	public class ActionItemHolder extends BaseHolder {
		public ItemActionBinding binding;
		public int position;

		@Override
		public void onAttach() {
		}

		@Override
		public void onDetach() {
		}

		public ActionItemHolder(ItemActionBinding itemActionBinding) {
			super(itemActionBinding.getRoot());
			this.binding = itemActionBinding;
			itemActionBinding.titleText.setGravity(EditGroupInfoAdapter.getSpanCount(EditGroupInfoAdapter.this));
			this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
			this.binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
			this.binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
			this.itemView.setOnTouchListener(new GestureClickHandler(EditGroupInfoAdapter.this.items.getContext(), new GestureClickHandler.ClickListener() {
				@Override
				public void onSingleTap() {
					EditGroupInfoAdapter adapter = ActionItemHolder.this.getAdapter();
					// Taps are ignored while the adapter is marked not clickable or has no
					// listener.
					if (adapter.listener != null && adapter.clickable) {
						adapter.listener.onItemClick(ActionItemHolder.this.position);
					}
				}

				@Override
				public void onLongPress() {
				}

				@Override
				public void onDoubleTap() {
				}
			}));
		}

		@Override
		public void bind(ChatroomModel chatroom, int i) {
			this.position = i;
			// The admins row uses the error colour, so other rows must reset the colours when the
			// holder is reused.
			if (i == EditGroupInfoAdapter.this.items.adminsRow) {
				this.binding.titleText.setTextColor(ThemeColors.getColor("errorTitle"));
				this.binding.icon.setColorFilter(ThemeColors.getColor("errorTitle"));
				// The wording depends on whether the user owns the chatroom.
				this.binding.titleText.setText(LocaleHelper.getString(chatroom.isOwner ? 2131821894 : 2131821896));
				this.binding.icon.setImageResource(2131231455);
			} else {
				this.binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
				this.binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
				if (i == EditGroupInfoAdapter.this.items.membersRow) {
					this.binding.titleText.setText(LocaleHelper.getString(2131820881));
					this.binding.icon.setImageResource(2131231396);
				} else if (i == EditGroupInfoAdapter.this.items.nameRow) {
					this.binding.titleText.setText(LocaleHelper.getString(2131821652));
					this.binding.icon.setImageResource(2131231556);
				} else if (i == EditGroupInfoAdapter.this.items.limitRow) {
					this.binding.titleText.setText(LocaleHelper.getString(2131820867));
					this.binding.icon.setImageResource(2131231448);
				}
			}
			updateVisibility();
		}

		@Override
		@Nullable
		public View getDivider() {
			return this.binding.divider;
		}

		final EditGroupInfoAdapter getAdapter() {
			return EditGroupInfoAdapter.this;
		}
	}

	public class CheckboxHolder extends BaseHolder {
		public ItemCheckBinding binding;
		public int position;

		@Override
		public void onAttach() {
		}

		@Override
		public void onDetach() {
		}

		public CheckboxHolder(ItemCheckBinding itemCheckBinding) {
			super(itemCheckBinding.getRoot());
			this.binding = itemCheckBinding;
			itemCheckBinding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
			this.binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
			this.binding.titleText.setGravity(EditGroupInfoAdapter.getSpanCount(EditGroupInfoAdapter.this));
			this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
			this.binding.checkBox.setOnCheckedChangeListener(new CheckboxRowListener(this));
			this.binding.getRoot().setOnClickListener(new RootClickListener(this));
		}

		/**
		 * The checked state is set during bind, so the checked-change listener can fire for model
		 * values as well as user taps.
		 */
		@Override
		public void bind(ChatroomModel chatroomModel, int i) {
			this.position = i;
			if (i == EditGroupInfoAdapter.this.items.categoryRow) {
				this.binding.titleText.setText(LocaleHelper.getString(2131821599));
				this.binding.checkBox.setChecked(chatroomModel.muted);
				this.binding.icon.setImageResource(2131231560);
			} else if (i == EditGroupInfoAdapter.this.items.linkRow) {
				this.binding.titleText.setText(LocaleHelper.getString(2131821838));
				this.binding.checkBox.setChecked(chatroomModel.hidden);
				this.binding.icon.setImageResource(2131231664);
			}
			updateVisibility();
		}

		@Override
		@Nullable
		public View getDivider() {
			return this.binding.divider;
		}
	}

	public class SettingsHolder extends BaseHolder {
		public RowViewBinding binding;
		public int position;

		@Override
		public void onAttach() {
		}

		@Override
		public void onDetach() {
		}

		public SettingsHolder(RowViewBinding rowViewBinding) {
			super(rowViewBinding.getRoot());
			this.binding = rowViewBinding;
			rowViewBinding.titleText.setGravity(EditGroupInfoAdapter.getSpanCount(EditGroupInfoAdapter.this));
			this.binding.subtitleText.setGravity(EditGroupInfoAdapter.getSpanCount(EditGroupInfoAdapter.this));
			this.binding.subtitleText.setTextColor(ThemeColors.getColor("defaultTitle"));
			this.binding.titleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
			this.binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"));
			this.binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
			this.itemView.setOnTouchListener(new GestureClickHandler(EditGroupInfoAdapter.this.items.getContext(), new GestureClickHandler.ClickListener() {
				@Override
				public void onSingleTap() {
					EditGroupInfoAdapter adapter = SettingsHolder.this.getAdapter();
					// The type row opens a picker dialog in place of the usual row click.
					if (adapter.clickable) {
						int i = SettingsHolder.this.position;
						if (i == adapter.items.typeRow) {
							// Listener is cast without a null check, unlike the action rows.
							EditGroupInfoFragment fragment = adapter.items;
							int i2 = EditGroupInfoFragment.DEFAULT_INDEX;
							MainActivity mainActivity = (MainActivity) fragment.getActivity();
							fragment.dialog = new ActionDialog(mainActivity, new ActionDialog.Callback() {
								@Override
								public final void onItemClick(int which) {
									fragment.itemClick(which);
								}
							});
							fragment.dialog.show();
							return;
						}
						adapter.listener.onItemClick(i);
					}
				}

				@Override
				public void onLongPress() {
				}

				@Override
				public void onDoubleTap() {
				}
			}));
		}

		@Override
		public void bind(ChatroomModel chatroomModel, int i) {
			// Runs before position is updated, but uses getAdapterPosition, so the order does not
			// affect it.
			updateVisibility();
			this.position = i;
			if (i == EditGroupInfoAdapter.this.items.tagsRow) {
				// With no hashtag set, the label and the placeholder text swap places between
				// title and subtitle.
				if (TextUtils.isEmpty(EditGroupInfoAdapter.this.items.hashtagName)) {
					this.binding.subtitleText.setText(LocaleHelper.getString(2131822077));
					this.binding.titleText.setText(LocaleHelper.getString(2131821832));
				} else {
					this.binding.titleText.setText(LocaleHelper.getString(2131822077));
					this.binding.subtitleText.setText(EditGroupInfoAdapter.this.items.hashtagName);
				}
				this.binding.icon.setImageResource(2131231430);
			} else if (i == EditGroupInfoAdapter.this.items.accessRow) {
				if (EditGroupInfoAdapter.this.items.getChatroom().isOwner) {
					this.binding.titleText.setText(LocaleHelper.getString(2131820980));
				} else {
					this.binding.titleText.setText(LocaleHelper.getString(2131821383));
				}
				// Icon and subtitle follow a member level below 2 versus 2 or higher.
				if (ChatroomManager.getInstance(EditGroupInfoAdapter.this.accountId).currentChatroom.memberLevel < 2) {
					this.binding.icon.setImageResource(2131231604);
					this.binding.subtitleText.setText(LocaleHelper.getString(2131821871));
				} else {
					this.binding.icon.setImageResource(2131231605);
					this.binding.subtitleText.setText(LocaleHelper.getString(2131821880));
				}
			} else if (i == EditGroupInfoAdapter.this.items.typeRow) {
				// With no category, the same title and subtitle swap is used as for hashtags.
				if (TextUtils.isEmpty(EditGroupInfoAdapter.this.items.categoryName)) {
					this.binding.subtitleText.setText(LocaleHelper.getString(2131820961));
					this.binding.titleText.setText(LocaleHelper.getString(2131821962));
				} else {
					this.binding.titleText.setText(LocaleHelper.getString(2131820961));
					this.binding.subtitleText.setText(EditGroupInfoAdapter.this.items.categoryName);
				}
				this.binding.icon.setImageResource(2131231431);
			}
		}

		@Override
		@Nullable
		public View getDivider() {
			return this.binding.divider;
		}

		final EditGroupInfoAdapter getAdapter() {
			return EditGroupInfoAdapter.this;
		}
	}

	public class EditTextHolder extends BaseHolder {
		public ChatComposerBinding binding;

		@Override
		public void onAttach() {
		}

		@Override
		public void onDetach() {
		}

		public EditTextHolder(ChatComposerBinding chatComposerBinding) {
			super(chatComposerBinding.getRoot());
			this.binding = chatComposerBinding;
			chatComposerBinding.rightInput.setTextColor(ThemeColors.getColor("defaultInputText"));
			this.binding.rightInput.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
			this.binding.leftInput.setTextColor(ThemeColors.getColor("defaultTitle"));
			this.binding.leftInput.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
			this.binding.subtitleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
			this.binding.titleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
			// editType 1, 2 and 3 each pick a description hint; any other value leaves no hint.
			int i = EditGroupInfoAdapter.this.items.editType;
			if (i != 1) {
				if (i != 2) {
					if (i == 3) {
						this.binding.leftInput.setHint(LocaleHelper.getString(2131821379));
					}
				} else {
					this.binding.leftInput.setHint(LocaleHelper.getString(2131820976));
				}
			} else {
				this.binding.leftInput.setHint(LocaleHelper.getString(2131821135));
			}
			this.binding.rightInput.setHint(LocaleHelper.getString(2131821376));
			this.binding.actionImage.setClickable(true);
			this.binding.leftInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable editable) {
				}

				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					// The counter shows the length against a limit of 250, for example "12/250".
					EditTextHolder.this.binding.titleText.setText(AppUtils.formatDigits(String.format(Locale.getDefault(), "%d/%d", Integer.valueOf(charSequence.toString().length()), 250)));
					if (EditGroupInfoAdapter.this.listener != null) {
						String text = charSequence.toString();
						EditGroupInfoFragment fragment = EditGroupInfoAdapter.this.items;
						fragment.description = text;
						// Compared ignoring case, so a change in letter case alone does not count
						// as an edit.
						fragment.descriptionChanged = !text.equalsIgnoreCase(fragment.getChatroom().description);
						fragment.updateMenuVisibility();
					}
				}
			});
			this.binding.rightInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable editable) {
				}

				@Override
				public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
					if (EditGroupInfoAdapter.this.listener != null) {
						String text = charSequence.toString();
						EditGroupInfoFragment fragment = EditGroupInfoAdapter.this.items;
						fragment.groupName = text;
						fragment.nameChanged = !text.equalsIgnoreCase(fragment.getChatroom().getName(EditGroupInfoAdapter.this.accountId));
						fragment.updateMenuVisibility();
					}
					// The name counter shows the length against 50; an empty name turns the
					// counter and the input tint to the error colour.
					EditTextHolder.this.binding.subtitleText.setText(AppUtils.formatDigits(String.format(Locale.getDefault(), "%d/%d", Integer.valueOf(charSequence.toString().length()), 50)));
					if (charSequence.toString().length() == 0) {
						EditTextHolder.this.binding.subtitleText.setTextColor(ThemeColors.getColor("errorTitle"));
						ThemeColors.tintEditText(EditTextHolder.this.binding.rightInput, ThemeColors.getColor("errorTitle"));
						return;
					}
					EditTextHolder.this.binding.subtitleText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
					ThemeColors.tintEditText(EditTextHolder.this.binding.rightInput, ThemeColors.getColor("widgetActivate"));
				}
			});
			this.binding.actionImage.setOnClickListener(new ActionImageClickListener(this));
		}

		@Override
		public void bind(ChatroomModel chatroom, int i) {
			updateVisibility();
			if (i == EditGroupInfoAdapter.this.items.infoRow) {
				this.binding.rightInput.setText(EditGroupInfoAdapter.this.items.groupName);
				this.binding.leftInput.setText(EditGroupInfoAdapter.this.items.description);
				String avatarUrl = EditGroupInfoAdapter.this.items.chatroomAvatar;
				// The logo overlay shows only when there is no avatar.
				if (TextUtils.isEmpty(avatarUrl)) {
					this.binding.logoImage.setVisibility(View.VISIBLE);
				} else {
					this.binding.logoImage.setVisibility(View.GONE);
				}
				TextDrawable.TextDrawableBuilder builder = TextDrawable.builder();
				int parseColor = Color.parseColor(AppUtils.toHexColor((int) EditGroupInfoAdapter.this.items.getChatroom().colorValue));
				// An empty label shows only the chatroom colour as the placeholder while the
				// avatar loads.
				TextDrawable placeholder = builder.build("", parseColor);
				CustomImageView view = this.binding.actionImage;
				BaseImageRequestBuilder request = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
				ImageLoader.ImageRequest loader = new ImageLoader.ImageRequest<>(request, view);
				loader.builder.load(avatarUrl);
				loader.getOptions().placeholder(placeholder);
				loader.getOptions().transform(new SizeTransform(0, 0, 3));
				StringHelpers.applyRequestOptions(loader, (BaseImageRequestBuilder) loader.builder, loader);
			}
		}

		@Override
		@Nullable
		public View getDivider() {
			return null;
		}
	}
}
