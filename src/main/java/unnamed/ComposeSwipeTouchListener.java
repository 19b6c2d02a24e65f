/*
 * Touch handler for the compose screen's message list that drives a swipe-back gesture and tap
 * detection through the fragment's shared fields. While selection mode is on and unlocked, each
 * event goes to the fragment's selection handling and that result is returned. Otherwise a down
 * records the start X, and a move cancels a pending tap once it passes touch slop and drags the
 * fragment view to the right. An up either reloads messages for a pending tap or settles the
 * swipe. Outside selection mode it returns false, so the list still gets the events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.WeakHashMap;

public final class ComposeSwipeTouchListener implements View.OnTouchListener {

    public final ComposeFragment fragment;

    // Action codes: 0 = down, 1 = up, 2 = move, 6 = pointer up
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ComposeFragment composeFragment = this.fragment;
        RecyclerView recyclerView = composeFragment.binding.tertiaryList;
        boolean handled = false;
        if(recyclerView != null) {
            // Selection gestures come first; the other branches run only when there is no helper,
            // selection is off, or selection is locked.
            if(composeFragment.selectionHelper != null && composeFragment.selectionMode && !composeFragment.selectionLocked) {
                event.getAction();
                handled = composeFragment.handleSelectionTouch(composeFragment.binding.tertiaryList, event);
            }
            else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                composeFragment.swipeStartX = event.getRawX();
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                if(composeFragment.tapPending) {
                    // Moving by touch slop or more on either axis makes the gesture a drag rather
                    // than a tap, so the tap state is cleared.
                    if(Math.abs(event.getX() - ((float)composeFragment.tapStartX)) >= composeFragment.touchSlop || Math.abs(event.getY() - ((float)composeFragment.tapStartY)) >= composeFragment.touchSlop) {
                        composeFragment.tapStartX = 0;
                        composeFragment.tapStartY = 0;
                        composeFragment.tapPending = false;
                    }
                }
                // The view follows the finger only while the list is idle and swipe-back is armed;
                // the keyboard is hidden first.
                if(composeFragment.binding.tertiaryList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && composeFragment.swipeBackActive) {
                    composeFragment.inputHelper.toggleKeyboard(composeFragment.binding.listContainer, false);
                    Float rawX = event.getRawX();
                    View fragmentView = composeFragment.getView();
                    // Translation is the raw-X distance from the down point, clamped at 0 so a
                    // leftward drag never pulls the view past rest; e.g. start 100, now 250 gives
                    // 150, and now 60 gives 0.
                    float f = rawX.floatValue() - composeFragment.swipeStartX > 0.0f ? rawX.floatValue() - composeFragment.swipeStartX : 0.0f;
                    WeakHashMap map = ViewAnimation.animationsByView;
                    fragmentView.setTranslationX(f);
                }
            }
            else if((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) && composeFragment.tapPending) {
                composeFragment.tapStartX = 0;
                composeFragment.tapStartY = 0;
                composeFragment.tapPending = false;
                if(!composeFragment.isClosing) {
                    composeFragment.reloadMessages(0L, MessageController.getInstance(BaseFragment.accountId).currentChatroomId);
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP && composeFragment.binding.tertiaryList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && composeFragment.getView() != null) {
                // Past one third of the view width the swipe completes: the view moves fully off
                // to the right, the keyboard hides and the fragment finishes; e.g. width 900 needs
                // more than 300 px, and the division is integer.
                if(event.getRawX() - composeFragment.swipeStartX > ((float)(composeFragment.getView().getWidth() / 3)) && composeFragment.swipeBackActive) {
                    View closingView = composeFragment.getView();
                    float viewWidth = ((float)composeFragment.getView().getWidth());
                    WeakHashMap closingMap = ViewAnimation.animationsByView;
                    closingView.setTranslationX(viewWidth);
                    AppUtils.hideKeyboard(composeFragment.mainActivity);
                    composeFragment.finishFragment();
                }
                else if(event.getRawX() - composeFragment.swipeStartX <= ((float)(composeFragment.getView().getWidth() / 3)) && composeFragment.swipeBackActive) {
                    View restoredView = composeFragment.getView();
                    WeakHashMap restoredMap = ViewAnimation.animationsByView;
                    restoredView.setTranslationX(0.0f);
                    composeFragment.swipeBackActive = false;
                }
            }
        }

        return handled;
    }

    public ComposeSwipeTouchListener(ComposeFragment composeFragment_) {
        super();
        this.fragment = composeFragment_;
    }
}
