/*
 * Fragment showing a list of records, each row with a play button and a selection check, under its
 * own action bar. onCreateView inflates the layout and creates a media player whose callbacks
 * redraw the playing row. It then themes the views and queues AudioScanRunnable while a progress
 * bar shows. The adapter reads the fragment's shared users list and selectedUsers map, and marks
 * the playing row with selectedPosition. The player lives from onCreateView until closeFragment or
 * onDestroyView releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactPickerFragment extends BaseFragment {
    /**
     * Selections keyed by each record's timestamp. A row shows its check only when its timestamp
     * is a key here, so two records with the same timestamp share one selection.
     */
    public final HashMap<Long, CachedFileRecord> selectedUsers = new HashMap<>();
    public final ArrayList<CachedFileRecord> users = new ArrayList<>();
    public ContactAdapter adapter;
    public MainActivity activity;
    public ExoPlayerHolder mediaPlayer;
    public ContactPickerListener listener;
    public ChatroomListBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and it is cast to MainActivity, so attaching to any
        // other Activity type throws ClassCastException. createActionBar and onCreateViewHolder
        // rely on this field.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * Reached from the action bar's id -1. It releases the player, then pops the parent fragment's
     * child back stack; with no parent fragment nothing is popped. mediaPlayer must be non-null
     * here.
     */
    public void closeFragment() {
        mediaPlayer.release();
        if (getParentFragment() != null)
            getParentFragment().getChildFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after release means a second destroy does not release the same player
        // again.
        if (mediaPlayer != null) {
            mediaPlayer.release2();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_audio_select, container, false);
        // Both callbacks redraw only the row at selectedPosition, so its play or pause icon
        // follows the player; -1 redraws nothing.
        mediaPlayer = new ExoPlayerHolder(getContext(), new ExoPlayerHolder.PlayerListener() {
            @Override
            public void onPlaybackEnded() {
                if (adapter != null && adapter.selectedPosition > -1)
                    adapter.notifyItemChanged(adapter.selectedPosition);
            }

            @Override
            public void onPrepared() {
                if (adapter != null && adapter.selectedPosition > -1)
                    adapter.notifyItemChanged(adapter.selectedPosition);
            }
        });
        createActionBar(activity);
        actionBar.setTitle(activity.getString(R.string.my_contact));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled; it closes the fragment.
                if (id == -1) {
                    closeFragment();
                }
            }
        });
        binding.container.addView(actionBar, 0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2.0F));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        // The list's top margin equals the action bar height, so the first row starts below the
        // bar instead of under it.
        params.topMargin = ActionBar.getCurrentActionBarHeight();
        binding.recyclerView.setLayoutParams(params);
        binding.getRoot().setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
        binding.emptyText.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.subtitleText.setTextColor(ThemeColors.getColor("differentTitle"));
        AppUtils.applyBackgroundColor(binding.titleText, ThemeColors.getColor("widgetActivate"), 0, 0);
        binding.titleText.setTextColor(ThemeColors.getColor("badgeText"));
        binding.titleText.setTypeface(FontManager.getTypeface(5));
        binding.subtitleText.setTypeface(FontManager.getTypeface(5));
        binding.emptyText.setTypeface(FontManager.getTypeface(5));
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.subtitleText.setOnClickListener(new ToolbarClickListener(this));
        binding.emptyText.setOnClickListener(new EmptyTextClickListener(this));
        // The spinner is shown before the scan is queued. The scan goes to AppExecutors.queue with
        // a 0 ms delay instead of running inside onCreateView.
        binding.progressBar.setVisibility(View.VISIBLE);
        AppExecutors.queue.postDelayed(new AudioScanRunnable(this), 0L);
        return binding.getRoot();
    }

    public interface ContactPickerListener {
    }

    public class ContactAdapter extends RecyclerView.Adapter {
        /**
         * Adapter position of the row whose play icon shows pause; -1 means none. The player
         * callbacks above redraw this row.
         */
        public int selectedPosition = -1;

        public ContactPickerFragment fragment() {
            return ContactPickerFragment.this;
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.binding.subtitleText.setText(users.get(position).url);
            contactViewHolder.binding.titleText.setText(users.get(position).path);
            // A null or empty formatted value from formatDate is shown as "".
            String path = AppUtils.formatDate(users.get(position).mimeType);
            contactViewHolder.binding.dateText.setText(TextUtils.isEmpty(path) ? "" : path);
            contactViewHolder.binding.infoText.setText(users.get(position).name);
            // Player icon
            if (selectedPosition == position) {
                contactViewHolder.binding.playButton.setImageDrawable(DrawableResources.pauseIcon);
            } else {
                contactViewHolder.binding.playButton.setImageResource(R.drawable.ic_media_play_24);
            }
            // Checkbox
            if (selectedUsers.containsKey(users.get(position).timestamp)) {
                contactViewHolder.binding.checkBox.setVisibility(View.VISIBLE);
                contactViewHolder.binding.checkBox.setChecked(true, false);
            } else {
                contactViewHolder.binding.checkBox.setChecked(false, false);
                contactViewHolder.binding.checkBox.setVisibility(View.INVISIBLE);
            }

            // New listeners are built on each bind, capturing that bind's position and holder.
            contactViewHolder.binding.playButton.setOnClickListener(new PlayButtonClickListener(this, position, contactViewHolder));
            contactViewHolder.binding.itemLayout.setOnClickListener(new ItemLayoutClickListener(this, position, contactViewHolder));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            AudioItemBinding binder = DataBindingUtil.inflate(layoutInflater, R.layout.audio_item, parent, false);
            return new ContactViewHolder(binder);
        }

        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public AudioItemBinding binding;

            /**
             * Theme colours and typefaces are applied once here, when the holder is created;
             * onBindViewHolder only sets per-row content and state.
             */
            public ContactViewHolder(AudioItemBinding binder) {
                super(binder.getRoot());
                binding = binder;
                binder.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
                binding.titleText.setTextColor(ThemeColors.getColor("listTitle"));
                binding.subtitleText.setTextColor(ThemeColors.getColor("listSubTitle"));
                binding.infoText.setTextColor(ThemeColors.getColor("listSubTitle"));
                binding.dateText.setTextColor(ThemeColors.getColor("listDate"));
                binding.checkBox.setCircleColor(ThemeColors.getColor("differentTitle"));
                binding.checkBox.setStrokeColor(ThemeColors.getColor("differentTitle"));
                binding.playButton.setColor(ThemeColors.getColor("widgetActivate"));
                binding.subtitleText.setTypeface(FontManager.getTypeface(5));
                binding.titleText.setTypeface(FontManager.getTypeface(5));
                binding.infoText.setTypeface(FontManager.getTypeface(5));
                binding.dateText.setTypeface(FontManager.getTypeface(5));
            }
        }
    }
}
