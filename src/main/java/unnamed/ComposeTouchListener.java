/*
 * Intercepts touches on a ComposeFragment's message list and decides who handles each gesture: a
 * press on the pinned avatar area, a drag on the seek bar or waveform of the message now loaded in
 * the voice player, an in-progress swipe, or ordinary list handling through fragment.onListTouch.
 * All gesture state lives on the fragment (downX, downY, swiping, seekBarTouched, avatarPressed
 * and the swipe fields), so a down event records what later move and up events read. Returning
 * true takes the gesture from the list's children; returning false lets them have it.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;

/**
 * The type Compose touch listener.
 */
public class ComposeTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Owner of every piece of gesture state this listener reads and writes.
     */
    public final ComposeFragment fragment;


    /**
     * Instantiates a new Compose touch listener.
     *
     * @param fragment the fragment
     */
    public ComposeTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        int action = event.getActionMasked();

        // Avatar test: a sticky avatar exists, the event is a first or extra finger down, the
        // child under it is a BaseCell or BotCell, x lies in (0, AVATAR_MARGIN + AVATAR_SIZE] and
        // y lies in the bottom AVATAR_SIZE pixels of the list; for example, with a list 1000
        // pixels high and AVATAR_SIZE of 40, y must be at least 960.
        if (fragment.stickyAvatar != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
                 &&
                        recyclerView.findChildViewUnder(event.getX(),
                                event.getY()) != null && (recyclerView.findChildViewUnder(event
                        .getX(), event.getY()) instanceof BaseCell || recyclerView.findChildViewUnder(event
                        .getX(), event.getY()) instanceof BotCell)
                && event.getX() > 0 &&
                event.getX() <= BaseCell.AVATAR_MARGIN + BaseCell.AVATAR_SIZE && event
                .getY() >= recyclerView.getMeasuredHeight() - BaseCell.AVATAR_SIZE) {
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            int id = -1;
            if (view instanceof BaseCell) {
                id = ((BaseCell) view).message.from.id;
            } else if (view instanceof BotCell) {
                id = ((BotCell) view).message.from.id;
            }
            if (id != -1) {
                // The press is claimed only when the sender is not the signed-in user and equals
                // MessageController's retryCount; otherwise handling falls through to the cases
                // below.
                long currentId = AccountSession.getInstance(BaseFragment.accountId).getUserId();
                if (id != currentId
                        &&
                        id == MessageController.getInstance(BaseFragment.accountId).retryCount) {
                    fragment.avatarPressed = true;
                    fragment.avatarPressX = (int) event.getX();
                    fragment.avatarPressY = (int) event.getY();
                    // Returning true intercepts the gesture, with the press position saved on the
                    // fragment for its own handling.
                    return true;
                }
            }
        }

        // Cleared on every path that does not claim the avatar, so a stale press does not carry
        // into a new gesture.
        fragment.avatarPressed = false;
        // Any finger lifting or a cancel ends a seek-bar drag and is passed to the list handler.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) {
            fragment.seekBarTouched = false;
            return fragment.onListTouch(recyclerView, event);
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                new SwipeGestureHandler(event.getRawX(), fragment.downX, event.getRawY(), fragment.downY, new SwipeCallback(event, this));
                // An active, enabled swipe on a known view outside selection mode keeps going
                // through onListTouch.
                if (fragment.swiping && fragment.swipeEnabled && fragment.swipedView != null && !fragment.selectionMode) {

                    return fragment.onListTouch(recyclerView, event);

                } else if (fragment.swiping) {

                    // A swipe that is no longer allowed is undone: the animation stops, the row
                    // slides back to zero, the pinned avatar and swipe indicator are reset, and
                    // the event is consumed.
                    ObjectAnimator objectAnimator = fragment.swipeAnimator;
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                    if (fragment.swipedView != null && fragment.swipedView.getTranslationX() != 0) {

                        fragment.swipedView.setTranslationX(0);
                        if (fragment.stickyAvatar != null)
                            fragment.stickyAvatar.updatePinned(fragment.swipedView.getBottom(),
                                    0);
                    }

                    if (fragment.swipeIndicator != null && fragment.swipeIndicator.startX != -1) {
                        ViewGroup p = fragment.swipeIndicator.container;
                        if (p != null) {
                            // startX of -1 marks the indicator idle, as the check above shows;
                            // invalidate redraws the container.
                            fragment.swipeIndicator.startX = -1;
                            fragment.swipeIndicator.offsetX = 0;
                            p.invalidate();
                        }
                    }

                    if (fragment.swipeStarted) {
                        fragment.swipeStarted = false;
                        fragment.swipeReplied = false;
                        fragment.swipedView = null;
                    }
                    return true;
                }
                // Moves with no swipe in progress are left to the list's children.
                return false;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Raw screen coordinates are kept because the seek-bar test below compares them
                // with getLocationOnScreen.
                fragment.downX = event.getRawX();
                fragment.downY = event.getRawY();
                fragment.swiping = false;
                View cel = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (cel instanceof BaseCell) {
                    BaseCell baseCell = (BaseCell) cel;
                    // Only the message currently held by VoiceMessagePlayer can have its seek bar
                    // dragged.
                    if (baseCell.message.id == VoiceMessagePlayer.getInstance().getCurrentMessage().id) {
                        if ("msgAudio".equals(baseCell.getMsgType())) {
                            if (baseCell.audioBinder.progressBar != null) {
                                int cellLeft = baseCell.audioBinder.progressBar.getLeft();
                                int cellTop = baseCell.audioBinder.progressBar.getTop();
                                int cellRight = baseCell.audioBinder.progressBar.getRight();
                                int cellBottom = baseCell.audioBinder.progressBar.getBottom();
                                int[] location = new int[2];
                                baseCell.audioBinder.progressBar.getLocationOnScreen(location);
                                int cellX = location[0];
                                int cellY = location[1];
                                // Hit test in screen space: width and height come from the view's
                                // layout bounds and are added to its screen origin, so a bar at
                                // screen x 100 that is 200 wide accepts downX strictly between 100
                                // and 300.
                                if (fragment.downX > cellX && fragment.downX < (cellRight - cellLeft) + cellX
                                        && fragment.downY > cellY && fragment.downY < (cellBottom - cellTop) + cellY
                                ) {
                                    fragment.seekBarTouched = true;
                                    // Asks the list's ancestors not to intercept, so the drag
                                    // stays with the bar while it moves.
                                    fragment.binding.tertiaryList.requestDisallowInterceptTouchEvent(true);
                                } else {
                                    fragment.seekBarTouched = false;
                                }
                            }
                        } else if ("msgVoice".equals(baseCell.getMsgType())) {
                            int cellLeft = baseCell.voiceBinder.waveView.getLeft();
                            int cellTop = baseCell.voiceBinder.waveView.getTop();
                            int cellRight = baseCell.voiceBinder.waveView.getRight();
                            int cellBottom = baseCell.voiceBinder.waveView.getBottom();
                            int[] voiceLocation = new int[2];
                            baseCell.voiceBinder.waveView.getLocationOnScreen(voiceLocation);
                            int voiceX = voiceLocation[0];
                            int voiceY = voiceLocation[1];
                            if (fragment.downX > voiceX && fragment.downX < (cellRight - cellLeft) + voiceX
                                    && fragment.downY > voiceY && fragment.downY < (cellBottom - cellTop) + voiceY
                            ) {
                                fragment.seekBarTouched = true;
                                fragment.binding.tertiaryList.requestDisallowInterceptTouchEvent(true);
                            } else {
                                fragment.seekBarTouched = false;
                            }
                        }
                    } else {
                        fragment.seekBarTouched = false;
                    }
                }

                // After a seek-bar hit the listener returns false so the touch goes on to the
                // cell; otherwise the down starts ordinary list handling.
                if (!fragment.seekBarTouched)
                    return fragment.onListTouch(recyclerView, event);
                else
                    return false;
            default:
                return false;
        }
    }

    /**
     * Left empty: events of an intercepted gesture are not processed here.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Carries the move event and this listener to SwipeGestureHandler; it adds no methods of its
     * own.
     */
    public static class SwipeCallback implements SwipeGestureHandler.Callback {
        public final MotionEvent event;
        public final ComposeTouchListener handler;

        public SwipeCallback(MotionEvent event, ComposeTouchListener handler) {
            this.event = event;
            this.handler = handler;
        }
    }
}
