package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Runnable that reacts to a vertical scroll of the compose list by delta dy: toggles the header,
 * shows the scroll button and pages older or newer messages.
 */
public final class ComposeScrollPagingTask implements Runnable {
	public final FragmentHolder owner;
	public final int dy;

	public ComposeScrollPagingTask(FragmentHolder owner, int p) {
		this.owner = owner;
		this.dy = p;
	}

	@Override
	public final void run() {
		FragmentHolder owner = this.owner;
		int p = this.dy;

		// findFirstVisibleItemPosition returns -1 when nothing is laid out, which is treated as
		// zero visible items.
		int firstVisible = owner.fragment.layoutManager.findFirstVisibleItemPosition();
		int visibleCount;

		if(firstVisible == -1) visibleCount = 0;
		else visibleCount = Math.abs(owner.fragment.layoutManager.findLastVisibleItemPosition() - firstVisible) + 1;

		if(visibleCount > 0) {
			// When the visible window reaches the end of the loaded messages the header is hidden,
			// whatever the scroll direction.
			if(firstVisible + visibleCount == MessageController.getInstance(BaseFragment.accountId).getMessageCount()) {
				owner.fragment.setHeaderVisible(false);
			} else if(p > 0) {
				if(owner.fragment.binding.contentLayout.getTag() == null) {
					// Downward scroll distance accumulates until it passes simpleFilter, then
					// resets to zero, so small jitters do not flip the header.
					owner.direction += (float)p;

					if(owner.direction > owner.simpleFilter) {
						owner.direction = 0.0f;
						owner.fragment.setHeaderVisible(true);
						owner.fragment.headerShown = true;
					}
				}
			} else {
				ComposeFragment fragment = owner.fragment;

				if (fragment.headerShown && fragment.binding.contentLayout.getTag() != null) {
					// p is zero or negative here, so direction moves toward -simpleFilter and the
					// header hides only after enough upward travel.
					owner.direction += p;

					if (owner.direction < -owner.simpleFilter) {
						owner.fragment.setHeaderVisible(false);
						owner.direction = 0.0f;
					}
				}
			}
		}

		// tryLock skips the whole paging step if another scroll callback already holds the lock,
		// instead of blocking the UI thread.
		if (owner.fragment.scrollLock.tryLock()) {
			boolean startedLoading = false;
			try {
				try {
					// A zero delta or a detached view does nothing: no button animation and no
					// loading.
					if (owner.fragment.getView() != null && p != 0) {
						if (owner.fragment.binding.backContainer.getVisibility() == View.INVISIBLE) {
							if (owner.fragment.showAnimation == null) {
								// The show animation is loaded once and reused on later scrolls.
								owner.fragment.showAnimation = AnimationUtils.loadAnimation(
									owner.fragment.binding.backContainer.getContext(), com.pelbenix.messenger.R.anim.scale_alphachanger);
							}

							owner.fragment.showAnimation.setDuration(100L);
							owner.fragment.binding.backContainer.startAnimation(owner.fragment.showAnimation);
							owner.fragment.binding.backContainer.setVisibility(View.VISIBLE);

							// Cancelling a pending hide keeps it from undoing the button that was
							// just made visible.
							if (owner.fragment.hideAnimation != null) {
								owner.fragment.hideAnimation.cancel();
							}
						}

						java.util.Objects.requireNonNull(owner.fragment);
						int firstPosition = owner.fragment.layoutManager.findFirstVisibleItemPosition();
						int lastPosition = owner.fragment.layoutManager.findLastVisibleItemPosition();

						if (p <= 0) {
							long lm = MessageController.getInstance(BaseFragment.accountId).getFirstMessage().serverId;
							// Loading upward starts just below the first loaded server id, e.g. a
							// first id of 120 requests from 119.
							long emptyState = lm - 1L;
							owner.fragment.scrollToEdge(ScrollPosition.MID);

							// Older messages load only near the top (first visible under 15), when
							// ids remain above the id the chat's history is cleared to + 1, and no
							// load is running.
							if (firstPosition < 15 && emptyState > 1L && emptyState > ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.deletedTo + 1L && !owner.fragment.isLoading) {
								owner.fragment.setLoadingState(true);
								startedLoading = true;

								// The loading flag is set and cleared again when busy, so no
								// request is sent while busy.
								if (owner.fragment.isBusy) {
									owner.fragment.setLoadingState(false);
								} else {
									MessageController.getInstance(BaseFragment.accountId).loadMessages(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.chatroomId, MessageController.LoadAction.GoUp, emptyState, !AppUtils.isOnline(BaseFragment.accountId), SmsApp.mainHandler, true, new MessageLoadListener(owner));
								}
							}
						} else {
							MessageModel lm = MessageController.getInstance(BaseFragment.accountId).getLastMessage();
							owner.fragment.pendingOffset = 0;
							owner.fragment.scrollTo(0, false);

							if (!owner.fragment.isBusy && !owner.fragment.isLoading) {
								// A last message newer than latestMessageId with state at least 1
								// is written back on the background queue as the chatroom's last
								// message.
								if (ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.chatroomId != 0L && lm.state >= 1 && lm.serverId > MessageController.getInstance(BaseFragment.accountId).latestMessageId) {
									ChatroomManager manager = ChatroomManager.getInstance(BaseFragment.accountId);
									long currentChatroomId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
									AppExecutors.chatroomThread.postDelayed(new ChatroomManager.LastMessageUpdate(manager, currentChatroomId, lm), 0L);
								}

								// Newer messages load when the last visible row is within 5 of the
								// list end and the last loaded id is behind latestMessageId.
								if (lm.serverId < MessageController.getInstance(BaseFragment.accountId).latestMessageId && lastPosition > MessageController.getInstance(BaseFragment.accountId).messages.size() - 5 && !owner.fragment.isLoading) {
									MessageController.getInstance(BaseFragment.accountId).messages.size();
									MessageController.getInstance(BaseFragment.accountId);
									owner.fragment.setLoadingState(true);
									startedLoading = true;
									MessageController.getInstance(BaseFragment.accountId).loadMessages(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.chatroomId, MessageController.LoadAction.GoDown, lm.serverId, !AppUtils.isOnline(BaseFragment.accountId), SmsApp.mainHandler, true, new MessageLoadListener(owner));
								} else if (!owner.fragment.binding.tertiaryList.canScrollVertically(1)) {
									owner.fragment.scrollToEdge(ScrollPosition.END);
								}
							}
						}
					}
				} catch (Exception ex) {
					if (startedLoading) {
						owner.fragment.setLoadingState(false);
					}
					Log.e(String.valueOf(AppUtils.TAG), "Paging on scroll failed", ex);
				}
			} finally {
				owner.fragment.scrollLock.unlock();
			}
		}
	}
}
