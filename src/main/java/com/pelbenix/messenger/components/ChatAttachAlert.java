/*
 * Bottom sheet for a compose screen with attachment actions in a five-column grid and a horizontal
 * strip of recent photos, optionally headed by a camera cell. The constructor builds the action
 * list from app configuration and the current chatroom and wires both RecyclerViews. show
 * refreshes the close/send button, starts a media scan thread and then displays the sheet. The
 * selection state in ComposeLastPicsAdapter is what updateAttachButtons reads to turn the last
 * grid cell into a send button with a count. cameraAvailable, set by updateCameraState, decides
 * whether strip position 0 is the camera cell.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet;
import com.pelbenix.messenger.model.ChatAttachGridModel;
import com.pelbenix.messenger.view.camera.CameraView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AccountSession;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AttachAlertSelectionListener;
import unnamed.AttachMenuClickListener;
import unnamed.CameraCellClickListener;
import unnamed.CameraHost;
import unnamed.PhotoCheckClickListener;
import unnamed.CheckBoxItemBindingBase;
import unnamed.ChatroomManager;
import unnamed.ComposePicClick;
import com.bumptech.glide.Glide;
import unnamed.GridItemBinding;
import unnamed.AttachGridSpacingItemDecoration;
import unnamed.ImageLoader;
import unnamed.LayoutHelper;
import unnamed.ListBindingBase;
import unnamed.LocaleHelper;
import unnamed.MediaScanTask;
import unnamed.MediaManager;
import unnamed.CallPermissionManager;
import unnamed.RequestAttachPermissionsTask;
import com.bumptech.glide.RequestBuilder;
import unnamed.StringHelpers;
import unnamed.ThemeColors;

public class ChatAttachAlert extends BottomSheet implements BottomSheet.DismissListener {
    public ComposeLastPicsAdapter lastPicsAdapter;
    public GridAdapter gridAdapter;
    public LinearLayoutManager layoutManager;

    public CameraView cameraView;
    /**
     * True only when the camera is enabled in config and permission is held; while true, every
     * photo in the strip sits one position later.
     */
    public boolean cameraAvailable;
    /**
     * The single camera cell, created on first bind and reused; the live CameraView is inserted
     * into it.
     */
    public ComposeLastPicsAdapter.PhotoAttachCameraCell cameraCell;
    public AttachDelegate delegate;
    public ComposeFragment composeFragment;
    public MainActivity parentActivity;
    public ListBindingBase binding;
    public boolean isAttached;
    public int accountId;
    /**
     * Scanned media for the strip; while null the strip holds at most the camera cell.
     */
    public MediaManager.MediaBucket mediaData;

    /**
     * Builds the sheet: the attach_view layout becomes the sheet's container, and the grid gets 5
     * columns with 8dp spacing. Any exception during setup is swallowed, so a failure partway
     * leaves later parts unset. The permission request task is then handed to
     * AppUtils.runOnUiThread.
     */
    public ChatAttachAlert(int currentAccount,final MainActivity context,ComposeFragment fragment){
        super(context, false);
        try {
            if(binding==null){
                this.accountId= currentAccount;
                parentActivity=context;
                composeFragment=fragment;
                dismissListener=this;
                binding=androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.attach_view, null, false);
                containerView=binding.container;
                binding.attachGrid.setItemAnimator(null);
                // The 5 here must agree with the GridLayoutManager span below and with the padding
                // modulus that places the close button.
                binding.attachGrid.addItemDecoration(new AttachGridSpacingItemDecoration(5, AppUtils.dp(8),true));
                binding.attachGrid.setLayoutManager(new GridLayoutManager(context,5));
            //menu attach
                ArrayList<ChatAttachGridModel> arrayList =new ArrayList<>();
                // Each entry carries a type code, a title string, an icon and a hex tint color
                // string. Binding treats type 0 (blank) and type 12 (close/send) specially.
                arrayList.add(new ChatAttachGridModel(1, R.string.send_file, R.drawable.send_file, "#41C4FF"));
                arrayList.add(new ChatAttachGridModel(14, R.string.share_my_location, R.drawable.share_location, "#FFD500"));
                arrayList.add(new ChatAttachGridModel(3, R.string.contact_option, R.drawable.contact_option, "#64C861"));
                arrayList.add(new ChatAttachGridModel(4, R.string.pay_title, R.drawable.pay, "#FF7D00"));
                if (AppConfig.getInstance().shopEnabled) {
                    arrayList.add(new ChatAttachGridModel(5, R.string.tagShop, R.drawable.shop, "#F262D3"));
                }
                arrayList.add(new ChatAttachGridModel(9, R.string.pollTitle, R.drawable.ic_poll_today, "#9574EA"));
                arrayList.add(new ChatAttachGridModel(13, R.string.account, R.drawable.ic_file_user, "#2FC7C2"));
                arrayList.add(new ChatAttachGridModel(7, R.string.doodle, R.drawable.ic_edit_white_24dp, "#F9A825")); // the listener's doodle

                // Payment request appears only in non-group chats, and only when the account's
                // user id differs from the chatroom manager's current user id.
                if (AppConfig.getInstance().payRequestEnabled && !ChatroomManager.getInstance(accountId).currentChatroom.isGroup && AccountSession.getInstance(accountId).getUserId() != ChatroomManager.getInstance(accountId).currentUserId) {
                    arrayList.add(new ChatAttachGridModel(8, R.string.payRequest, R.drawable.pay_request, "#EF476F"));
                }
                // Tasks need a group chatroom with groupType exactly 0; the note entry below also
                // accepts a negative groupType but additionally needs a locked chatroom.
                if (AppConfig.getInstance().taskEnabled && ChatroomManager.getInstance(accountId).currentChatroom.isGroup && ChatroomManager.getInstance(accountId).currentChatroom.groupType == 0) {
                    arrayList.add(new ChatAttachGridModel(9, R.string.task_title, R.drawable.ic_task, "#F65E44"));
                }
                if (AppConfig.getInstance().contractEnabled && ChatroomManager.getInstance(accountId).isLocked()) {
                    arrayList.add(new ChatAttachGridModel(10, R.string.contract_title, R.drawable.contracts, "#EF4747"));
                }
                if (AppConfig.getInstance().noteEnabled && ChatroomManager.getInstance(accountId).isLocked() && ChatroomManager.getInstance(accountId).currentChatroom.isGroup && ChatroomManager.getInstance(accountId).currentChatroom.groupType <= 0) {
                    arrayList.add(new ChatAttachGridModel(11, R.string.note, R.drawable.ic_edit_black_24dp, "#0087EF"));
                }
                // pad the grid so the close button ends up in the last column
                int remained = (arrayList.size() + 1) % 5;
                // The +1 reserves the close button's slot. With the seven always-present entries,
                // (7 + 1) % 5 = 3, so two blanks are added and the close button lands at index 9,
                // the end of the second row. With nine entries the sum is 10, the remainder 0, and
                // no blanks are added.
                if (remained > 0 && remained < 5) {
                    while (remained < 5) {
                        // Blank entries are bound as GONE cells, and binding never parses their
                        // color string.
                        arrayList.add(new ChatAttachGridModel(0, -1, -1, ""));
                        remained++;
                    }
                }
                // The close entry must stay last, because updateAttachButtons looks it up at the
                // final adapter position to turn it into the send button.
                arrayList.add(new ChatAttachGridModel(12, -1, R.drawable.ic_close_white_24dp, "#99A7BD"));
                gridAdapter=new GridAdapter(arrayList);
                binding.attachGrid.setAdapter(gridAdapter);

                binding.container.setBackgroundColor(ThemeColors.getColor("attachmentBackground"));

            //recycle view last picture
            binding.recentPhotosList.setAdapter(lastPicsAdapter = new ComposeLastPicsAdapter());
            // Item animation, layout animation and, in the manager below, predictive animations
            // are all off for the strip.
            binding.recentPhotosList.setItemAnimator(null);
            binding.recentPhotosList.setLayoutAnimation(null);
                layoutManager =new LinearLayoutManager(context){
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return false;
                }
            };
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recentPhotosList.setLayoutManager(layoutManager);
            binding.recentPhotosList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = 0;
                    outRect.top = 0;
                    // 1dp on each side gives 2dp between neighbouring thumbnails and no vertical
                    // gap.
                    outRect.left = outRect.right = AppUtils.dp(1);
                }
            });
            }
            AppUtils.runOnUiThread(new RequestAttachPermissionsTask(this), 0);
        }catch (Exception e){
            Object ignored =AppUtils.logger;
        }
    }

    @Override
    public void onDismiss() {
        // The camera is released before the sheet itself is dismissed, passing async true to
        // CameraView.destroy.
        hideCamera(true);
        super.onDismiss();
    }

    /**
     * Does nothing without a compose fragment. cameraAvailable becomes true only with the camera
     * enabled in config and camera permission held, and CameraHost is initialized on demand. A
     * CameraView is created only if the camera cell already exists, none is attached yet, the
     * sheet is showing and AppUtils.canShowCamera agrees. So cameraAvailable can be true with no
     * preview, and the cell then shows just its icon.
     */
    public void updateCameraState() {
        if (composeFragment == null) {
            return;
        }
        if (AppConfig.getInstance().cameraEnabled) {
            if (CallPermissionManager.getInstance().hasCameraPermission()) {
                if (!CameraHost.getInstance().isInitialized()) {
                    CameraHost.getInstance().initialize(null);
                }
                if (cameraCell != null && cameraView==null && isShowing()&&AppUtils.canShowCamera()) {
                    cameraView = new CameraView(cameraCell.getContext(), false);
                    // Index 0 puts the preview first in drawing order, beneath the camera icon the
                    // cell added in its constructor.
                    cameraCell.addView(cameraView, 0, LayoutHelper.createFrame(80, 80));
                }
                cameraAvailable = true;
            } else {
                cameraAvailable = false;
            }
        } else {
            cameraAvailable = false;
        }
    }
    public void hideCamera(boolean async) {
        try {
            // Returns early when there is nothing to tear down. After destroying, cameraView is
            // nulled so that a later updateCameraState can attach a fresh one.
            if (!cameraAvailable || cameraView == null || cameraCell == null) {
                return;
            }
            cameraView.destroy(async, null);
            cameraCell.removeView(cameraView);
            cameraView = null;
        }catch (Exception e){
            Object ignored =AppUtils.logger;
        }
    }

    /**
     * Each call starts a new minimum-priority thread for the scan; results reach this alert
     * through the selection listener it wraps.
     */
    public void loadRecentPhotos() {
        AttachAlertSelectionListener selectionListener=new AttachAlertSelectionListener(ChatAttachAlert.this);
        boolean mediaLoaded =MediaManager.mediaLoaded;
        Thread thread =new Thread(new MediaScanTask(selectionListener));
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }
    public void updateAttachButtons() {
        // The last adapter position holds the close/send button. findViewHolderForAdapterPosition
        // returns null when that cell is not laid out; the button is then left unchanged, but the
        // permission text below is still updated.
        RecyclerView.ViewHolder holder = binding.attachGrid.findViewHolderForAdapterPosition(gridAdapter != null && gridAdapter.getItemCount() > 0 ? gridAdapter.getItemCount() - 1 : 0);
        if (holder instanceof GridAdapter.GridViewHolder) {
            GridAdapter.GridViewHolder gridViewHolder=(GridAdapter.GridViewHolder)holder;
            FloatingActionButton sendButton = gridViewHolder.binding.actionButton;
            TextView countText=gridViewHolder.binding.titleText;
            int count = lastPicsAdapter.selectedPhotos.size();
            // With three photos selected, the button shows the white send icon on the
            // widgetActivate tint, and the title is select_short filled with "(3)". With none, it
            // reverts to the gray close icon and an empty title.
            if (count == 0) {
                sendButton.setImageDrawable(AppUtils.getTintedDrawable(SmsApp.appContext, R.drawable.ic_close_white_24dp, Color.parseColor("#99A7BD")));
                sendButton.setColorFilter(Color.parseColor("#99A7BD"));
                sendButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("defaultBackground")));
                countText.setText("");
            } else  {
                sendButton.setImageDrawable(AppUtils.getTintedDrawable(SmsApp.appContext, R.drawable.ic_send, Color.parseColor("#FFFFFF")));
                sendButton.setColorFilter(Color.parseColor("#FFFFFF"));
                sendButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("widgetActivate")));
                countText.setText(LocaleHelper.formatString(R.string.select_short, String.format(Locale.US, "(%d)", count)));
            }
        }
        // The permission message replaces the strip only when both storage and camera permissions
        // are missing; INVISIBLE keeps the strip's layout space.
        if(!CallPermissionManager.getInstance().hasStoragePermission()&&!CallPermissionManager.getInstance().hasCameraPermission()){
            binding.permissionText.setText(LocaleHelper.getString(R.string.access_to_camera));
            binding.permissionText.setVisibility(View.VISIBLE);
            binding.recentPhotosList.setVisibility(View.INVISIBLE);
        }else {
            binding.permissionText.setText(LocaleHelper.getString(R.string.give_permissions));
            binding.permissionText.setVisibility(View.GONE);
            binding.recentPhotosList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // The button refresh goes through AppUtils.runOnUiThread, while the scan thread is started
        // before super.show displays the sheet.
        AppUtils.runOnUiThread(this::updateAttachButtons, 0);
        loadRecentPhotos();
        super.show();
    }

    public class GridAdapter extends RecyclerView.Adapter {
        public ArrayList<ChatAttachGridModel> items;
        public GridAdapter(ArrayList<ChatAttachGridModel> items) {
            this.items=items;
        }

        public final ChatAttachAlert alert = ChatAttachAlert.this;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class GridViewHolder extends RecyclerView.ViewHolder {
            public GridItemBinding binding;
            public GridViewHolder(@NonNull GridItemBinding binding) {
                super(binding.getRoot());
                this.binding=binding;
                binding.actionButton.setRippleColor(ThemeColors.getColor("selectedBackground"));
                binding.titleText.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
                // Each holder gets its own click listener, which receives the holder itself.
                binding.itemLayout.setOnClickListener(new AttachMenuClickListener(this));
            }

            public final GridAdapter adapter = GridAdapter.this;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GridViewHolder gridViewHolder=(GridViewHolder)holder;
            // Holders are recycled, so each one is reset to VISIBLE first; otherwise a cell hidden
            // as a blank would stay hidden when reused for a real entry. Blanks are handled before
            // any Color.parseColor call, since their color string is not a color.
            gridViewHolder.binding.itemLayout.setVisibility(View.VISIBLE);
            if (items.get(position).type == 0) {
                gridViewHolder.binding.itemLayout.setVisibility(View.GONE);
            } else if(items.get(position).type ==12){
                // The close entry gets the defaultBackground tint and no title, the same look
                // updateAttachButtons restores when nothing is selected.
                gridViewHolder.binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("defaultBackground")));
                gridViewHolder.binding.actionButton.setImageDrawable(AppUtils.getTintedDrawable(SmsApp.appContext, items.get(position).iconRes, Color.parseColor(items.get(position).description)));
                gridViewHolder.binding.actionButton.setColorFilter(Color.parseColor(items.get(position).description));
                gridViewHolder.binding.titleText.setText("");
            } else
            {
                gridViewHolder.binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("windowBackground")));
                gridViewHolder.binding.actionButton.setImageDrawable(AppUtils.getTintedDrawable(SmsApp.appContext, items.get(position).iconRes, Color.parseColor(items.get(position).description)));
                gridViewHolder.binding.actionButton.setColorFilter(Color.parseColor(items.get(position).description));
                gridViewHolder.binding.titleText.setText(items.get(position).title);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GridItemBinding binding = (GridItemBinding) StringHelpers.inflateBinding(parent,R.layout.grid_item,parent,false);
            return new GridViewHolder(binding);
        }
    }

    public class ComposeLastPicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ChatAttachAlert alert = ChatAttachAlert.this;

        /**
         * Selected entries are keyed by each entry's height field; a HashMap keeps no order, so
         * selectedOrder holds the same keys in the order they were picked.
         */
        public HashMap<Integer, MediaManager.MediaEntry> selectedPhotos = new HashMap<>();
        public ArrayList<Integer> selectedOrder = new ArrayList<>();

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public CheckBoxItemBindingBase binding;
            public final ComposeLastPicsAdapter adapter = ComposeLastPicsAdapter.this;
            public PhotoViewHolder(CheckBoxItemBindingBase binding){
                super(binding.getRoot());
                this.binding=binding;
                binding.imageView.setOnClickListener(new ComposePicClick(this));
                // Tapping the image and tapping the checkbox go to separate listeners.
                binding.checkBox.setOnClickListener(new PhotoCheckClickListener(this));
            }

        }
        public class CameraViewHolder extends RecyclerView.ViewHolder {
            public CameraViewHolder(FrameLayout cell){
                super(cell);
            }
        }
        public class PhotoAttachCameraCell extends FrameLayout {
            public final ChatAttachAlert alert = ChatAttachAlert.this;

            public PhotoAttachCameraCell(Context context) {
                super(context);
                // A black cell with a centered 30x30 camera icon; clicks go to
                // CameraCellClickListener.
                setBackgroundColor(0xff000000);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.ic_camera_black_24dp);
                addView(imageView, LayoutHelper.createFrame(30, 30, Gravity.CENTER));
                setOnClickListener(new CameraCellClickListener(this));
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Ignores the parent's measure specs and always measures as an exact 80dp square.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(AppUtils.dp(80), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AppUtils.dp(80), View.MeasureSpec.EXACTLY));
            }
        }
        /**
         * If the entry's key is already selected, it is removed from the map and its first
         * occurrence is removed from the order list, and then item.clear() is called. Otherwise
         * the key is appended to both. equals is used because the list holds boxed Integers, where
         * == compares references. Example: picking keys 7 then 3 gives order [7, 3]; toggling 7
         * again leaves [3].
         */
        public static void toggleSelection(ComposeLastPicsAdapter adapter, MediaManager.MediaEntry item) {
            if (adapter.selectedPhotos.containsKey(item.height)) {
                adapter.selectedPhotos.remove(item.height);
                for (int i = 0; i < adapter.selectedOrder.size(); i++) {
                    if (adapter.selectedOrder.get(i).equals(item.height)) {
                        adapter.selectedOrder.remove(i);
                        break;
                    }
                }
                item.clear();
            } else {
                adapter.selectedPhotos.put(item.height, item);
                adapter.selectedOrder.add(item.height);
            }
        }

        @Override
        public int getItemCount() {
            // The camera cell adds one leading position. Example: camera available with 12 media
            // items gives 13 positions; position 0 is the camera and position 5 shows media item
            // 4.
            return (cameraAvailable ? 1 : 0) + (mediaData != null ? mediaData.items.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is the camera cell and 0 a photo; onCreateViewHolder switches on the
            // same codes.
            if (cameraAvailable && position == 0) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Only photos are bound here; the camera cell carries no per-position data.
                switch (holder.getItemViewType()) {
                    case 0: {
                        // Removes the one-position camera offset that getItemCount added.
                        position = cameraAvailable ? position - 1 : position;
                        MediaManager.MediaEntry item = mediaData.items.get(position);
                        PhotoViewHolder holder1 = (PhotoViewHolder) holder;
                        Uri uri = Uri.fromFile(new File(item.path));
                        CustomImageView photoImage = holder1.binding.imageView;
                        RequestBuilder requestBuilder = Glide.with(SmsApp.appContext).asDrawable();
                        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(photoImage, requestBuilder, null);
                        builder.loadUri(uri);
                        // Thumbnails are requested at 80dp square, converted to pixels.
                        builder.setSize(AppUtils.dpToPx(80), AppUtils.dpToPx(80));
                        ImageLoader.load(builder.build());

                        if (item.isVideo) {
                            holder1.binding.container.setVisibility(View.VISIBLE);
                            // The video badge is shown only for videos, with videoDuration
                            // multiplied by 1000 before formatting.
                            holder1.binding.title.setText(AppUtils.formatDuration(item.videoDuration*1000));
                        } else {
                            holder1.binding.container.setVisibility(View.INVISIBLE);
                        }
                        // The checkbox is restored from the selection map on every bind, because
                        // recycled holders keep the previous entry's state.
                        holder1.binding.checkBox.setChecked(selectedPhotos.containsKey(item.height));
                    }
                    break;
                }
            }catch (Exception e){
                // Any binding failure is swallowed and leaves the holder as it was.
                e.getMessage();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    // The camera cell is created once and returned for every camera holder, so the
                    // CameraView that updateCameraState adds lives in the cell the strip displays.
                    if (cameraCell == null) {
                        cameraCell = new PhotoAttachCameraCell(parent.getContext());
                    }
                    return new CameraViewHolder(cameraCell);
            }
            CheckBoxItemBindingBase binding= (CheckBoxItemBindingBase) StringHelpers.inflateBinding(parent,R.layout.check_box_item_layout,parent,false);
            return new PhotoViewHolder(binding);
        }
    }

    public interface AttachDelegate {

    }
}
