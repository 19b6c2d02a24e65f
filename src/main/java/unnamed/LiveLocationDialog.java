/*
 * Bottom sheet that lists each tracked live location above a footer summary, and lets the user
 * close it or stop all sharing. The adapter reads its rows from
 * LiveLocationTracker.getAllTrackedMessages on every call and keeps no copy of its own. While the
 * sheet is shown it is registered with the image loader's event bus. On each CountHolder event it
 * refreshes and closes itself once nothing is tracked. show registers and dismiss unregisters, and
 * each checks the current state first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.SharingLiveLocationCell;
import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayout;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.AbstractMap;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class LiveLocationDialog extends BottomSheet {

    public LocationAdapter adapter;
    /**
     * Index passed to LiveLocationTracker.getInstance when the footer text is built.
     */
    public int mode;

    public LiveLocationDialog(int m, @NonNull MainActivity context) {
        super(context);

        mode = m;
        FrameLayout containerView = new FrameLayout(context);
        containerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));

        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter = new LocationAdapter(context));
        listView.setVerticalScrollBarEnabled(false);
        listView.setClipToPadding(false);
        // The list keeps a bottom margin of 48, the height given to the button bar below; the
        // shadow uses the same margin so it sits just above the bar.
        containerView.addView(listView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 48));

        View shadow = new View(context);
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse);
        containerView.addView(shadow, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 3, Gravity.LEFT | Gravity.BOTTOM, 0, 0, 0, 48));


        PickerBottomLayout pickerBottomLayout = new PickerBottomLayout(context, false);
        pickerBottomLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));

        containerView.addView(pickerBottomLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.LEFT | Gravity.BOTTOM));
        pickerBottomLayout.cancelButton.setPadding(AppUtils.dp(18.0F), 0, AppUtils.dp(18.0F), 0);

        pickerBottomLayout.cancelButton.setTextColor(ThemeColors.getColor("errorTitle"));
        pickerBottomLayout.cancelButton.setText(SmsApp.appContext.getString(R.string.StopAllLocations));
        pickerBottomLayout.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expires the messages of tracker instances 0, 1 and 2, then closes the sheet.
                for (int a = 0; a < 3; a++) {
                    LiveLocationTracker.getInstance(a).expireMessages();
                }
                dismiss();
            }
        });
        pickerBottomLayout.doneButtonTextView.setTextColor(ThemeColors.getColor("differentTitle"));
        pickerBottomLayout.doneButtonTextView.setText(SmsApp.appContext.getString(R.string.Close).toUpperCase());

        pickerBottomLayout.doneButton.setPadding(AppUtils.dp(18.0F), 0, AppUtils.dp(18.0F), 0);
        pickerBottomLayout.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        pickerBottomLayout.doneButtonBadgeTextView.setVisibility(View.GONE);
        pickerBottomLayout.secondaryBadgeView.setVisibility(View.GONE);


        setContentView(containerView);
    }

    @Override
    public void dismiss() {
        // The isRegistered check lets dismiss run more than once, including when onEventMainThread
        // calls it.
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountHolder event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // getItemCount always includes the footer row, so an empty tracker is detected by this
            // size check, not by the adapter.
            if (((ArrayList) LiveLocationTracker.getAllTrackedMessages()).size() == 0) {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    public class LocationAdapter extends RecyclerView.Adapter {

        public MainActivity activity;
        public Paint paint;
        public LiveLocationDialog dialog = LiveLocationDialog.this;

        public LocationAdapter(MainActivity context) {
            activity = context;
            paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setColor(ThemeColors.getColor("listDivider"));
        }

        @Override
        public int getItemCount() {
            // One extra row is added for the footer at position 0, which shifts the message rows
            // down by one.
            return ((ArrayList) LiveLocationTracker.getAllTrackedMessages()).size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (viewHolder.getItemViewType() == 0) {
                SharingLiveLocationCell sharingLiveLocationCell = (SharingLiveLocationCell) viewHolder.itemView;
                // pos - 1 maps the adapter position to the tracker list because position 0 is the
                // footer; for example, position 3 shows message index 2.
                sharingLiveLocationCell.setDialog((MessageWithTime) ((ArrayList) LiveLocationTracker.getAllTrackedMessages()).get(pos - 1));
            } else if (viewHolder.getItemViewType() == 1) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                if (footerViewHolder.titleView != null) {
                    LiveLocationTracker info = LiveLocationTracker.getInstance(mode);
                    String text;
                    try {
                        String name;
                        // With more than one tracked entry the footer shows a count; otherwise it
                        // names the chatroom under the first key.
                        if (info.trackedMessages.size() > 1) {
                            name = info.trackedMessages.size() + " " + SmsApp.appContext.getString(R.string.FriendsSharedLiveLocations);
                        } else {
                            // With an empty map, args[0] throws, and a missing chatroom makes
                            // getTitle throw; either way the catch shows the text without a name.
                            Object[] args = ((AbstractMap) info.trackedMessages).keySet().toArray();
                            ChatroomModel chatroomModel = ChatroomManager.getInstance(info.accountId).getChatroom((Long) args[0]);
                            name = chatroomModel.getTitle(info.accountId);
                        }
                        text = SmsApp.appContext.getString(R.string.SharingYouAndOtherName) + " " + name;
                    } catch (Exception e) {
                        text = SmsApp.appContext.getString(R.string.SharingYouAndOtherName);
                    }
                    footerViewHolder.titleView.setText(text);
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = new SharingLiveLocationCell(this.activity);
                // Only message rows get a click listener; the footer row has none.
                view.setOnClickListener(new ChatTagClickListener(this));
                return new ItemViewHolder(view);
            } else {
                FrameLayout layout = new LocationFooterLayout(this, this.activity);
                // setWillNotDraw(false) makes the framework call the layout's onDraw, which a
                // FrameLayout skips by default.
                layout.setWillNotDraw(false);
                return new FooterViewHolder(layout, this.activity);
            }
        }

        @Override
        public int getItemViewType(int i) {
            // Position 0 is the footer (type 1) and every other position is a message row (type
            // 0), which matches the checks in onBindViewHolder.
            return i == 0 ? 1 : 0;
        }

        /**
         * Extends ItemViewHolder so onBindViewHolder can cast every holder to ItemViewHolder
         * before checking its type.
         */
        public class FooterViewHolder extends ItemViewHolder {
            public TextView titleView;

            public FooterViewHolder(FrameLayout itemView, Context context) {
                super(itemView);
                this.titleView = new TextView(context);
                this.titleView.setTypeface(FontManager.getTypeface(2));
                this.titleView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
                this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                this.titleView.setGravity(Gravity.CENTER);
                this.titleView.setPadding(0, 0, 0, AppUtils.dp(8.0F));
                itemView.addView(this.titleView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 40.0F));
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
