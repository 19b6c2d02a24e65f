/*
 * Shows a user's gallery as swipeable full-screen pages. Arguments from newInstance are read in
 * onAttach, where the fragment also registers with the app's event hub. That registration is
 * removed again in onDetach. onCreateView starts an asynchronous gallery load and gives the
 * ViewPager2 to a PagerFragment callback. The items list backs PagerAdapter2, which builds one
 * preview fragment per position. Like events received on the main thread update matching entries
 * in that list.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class MediaPagerFragment
        extends BaseFragment {
    /**
     * Shared by the adapter and the like-event handler. The adapter reads its size and elements,
     * and the handler changes entries in place.
     */
    public final List<MediaItem2> items = new ArrayList<>();
    public String identifier;
    public MainActivity mainActivity;
    public int userId;

    /**
     * The values are stored under "userId" and "ID". onAttach reads them back under the same keys.
     */
    public static MediaPagerFragment newInstance(int userId, String identifier) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putString("ID", identifier);
        MediaPagerFragment fragment = new MediaPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When nested, it tells a ComposeFragment parent that the child is closing, then pops the
     * parent's child back stack. Otherwise it pops the activity's back stack. Exceptions are
     * printed, not thrown.
     */
    public void closeSelf() {
        try {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof ComposeFragment) {
                    ((ComposeFragment) getParentFragment()).onChildClosed();
                }
                getParentFragment().getChildFragmentManager().popBackStack();
            } else {
                mainActivity.getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty and does not call super, so this fragment adds nothing to the saved-state
     * bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            userId = getArguments().getInt("userId");
            identifier = getArguments().getString("ID");
        }
        // Any Activity host is cast to MainActivity. Resize mode lets the window shrink for the
        // keyboard while this fragment is attached.
        if (context instanceof Activity) {
            mainActivity = (MainActivity) context;
            mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The isRegistered check keeps a repeated attach from registering the same subscriber
        // twice.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(MediaPagerFragment.this);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated from a layout resource id through the shared helper and is not
        // attached to the container.
        PagerLayoutBinding binding = (PagerLayoutBinding) StringHelpers.inflateBinding(container, 2131558549, container, false);
        ViewPager2 pager = binding.viewPager;
        // The gallery for userId loads with the flags false, true, false. The pager goes to the
        // PagerFragment callback, so this method sets no adapter itself.
        GalleryManager.Companion.getInstance(accountId).loadGallery(userId, false, true, false, new PagerFragment(MediaPagerFragment.this, pager));
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // This undoes the resize mode set in onAttach and hides the keyboard. It uses
        // mainActivity, which onAttach set.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(MediaPagerFragment.this);
        }
        super.onDetach();
    }

    /**
     * Runs on the main thread, so it may change items, which the adapter also reads there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TargetHolder event) {
        // Returns early if the event has no target or nothing is loaded yet.
        if (event.target == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); ++i) {
            // rowIds are matched case-insensitively. Only the first match gets the new liked flag
            // and like count, and then the method returns.
            if (!items.get(i).rowId.equalsIgnoreCase(event.target.rowId)) continue;
            items.get(i).liked = event.target.liked;
            items.get(i).likes = event.target.likes;
            return;
        }
    }

    /**
     * Builds one GalleryImagePreviewFragment per entry in items and keeps fragment state through
     * FragmentStateAdapter.
     */
    public class PagerAdapter2
            extends FragmentStateAdapter {
        public PagerAdapter2(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page title is the 1-based position, a string resource and the total count. For
            // example, position 0 of 5 gives "1 <text> 5".
            String title = String.format(Locale.getDefault(), "%1$d %2$s %3$d", position + 1, getString(2131821767), items.size());
            MediaItem2 item = items.get(position);
            int ignored = GalleryImagePreviewFragment.lastPosition;
            Bundle args = new Bundle();
            // The item is stored as Serializable under "Model", next to "Title" and "POSITION",
            // for the preview to read.
            args.putSerializable("Model", item);
            args.putString("Title", title);
            args.putInt("POSITION", position);
            GalleryImagePreviewFragment preview = new GalleryImagePreviewFragment();
            preview.setArguments(args);
            return preview;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
