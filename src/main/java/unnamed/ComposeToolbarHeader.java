package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

/**
 * The chat screen's toolbar header (layout_rl_header) in the screen's toolbar: the chat's name, its
 * avatar loaded as the chat list loads it (initials while loading or when missing) cut to a circle,
 * and the subtitle line the status updater writes through the fragment's headerBinding.
 */
public final class ComposeToolbarHeader {
    public final ComposeFragment fragment;

    public ComposeToolbarHeader(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    public LayoutRlHeaderBinding bind() {
        LayoutRlHeaderBinding header = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.layout_rl_header, fragment.binding.extraContainer3, true);
        fragment.headerBinding = new ComposeFragment.HeaderBinding();
        fragment.headerBinding.subtitle = header.canaltypeTv;
        ChatroomModel chatroom = ChatroomManager.getInstance(BaseFragment.accountId).getChatroom(fragment.chatId);
        if (chatroom == null) return header; // a chat not stored yet has no name or avatar to show
        header.titleTextView.setText(chatroom.getName(BaseFragment.accountId));
        TextDrawable initials = TextDrawable.builder().build(AppUtils.getInitials(chatroom.getName(BaseFragment.accountId)), Color.parseColor(chatroom.getAvatarColor()));
        ImageLoader.ImageRequestBuilder request = new ImageLoader.ImageRequestBuilder<>(header.customTextView, GlideManager.with(SmsApp.appContext).asDrawable(), null);
        request.loadUrlWithToken(chatroom.getAvatarUrl(BaseFragment.accountId), null);
        request.placeholderDrawable(initials);
        request.request.getOptions().circleCrop();
        ImageLoader.load(request.build());
        return header;
    }
}
