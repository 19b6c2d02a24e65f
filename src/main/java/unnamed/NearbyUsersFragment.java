/*
 * Shows users near the device in a list and sends the device's location to the server.
 * refreshNearby runs only while AccountSettings.isTypingEnabled() is true. It then checks location
 * permission and location services, arms a timeout and fetches the device config; a successful
 * answer runs a DeferredUpdateTask. fetchLocation reads the last known location. updateLocation
 * posts a location to setLocation.json and, only after that succeeds, asks findNearestUsers.json
 * and hands the answer to UserListLoader on a background queue. UserListAdapter draws the shared
 * users list under a header row that holds a switch, and stopRefreshing ends each attempt by
 * cancelling the timeout, hiding the refresh indicator and resyncing that switch.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.customView.CustomeEmojiTextViewFixed;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NearbyUsersFragment extends BaseFragment {

    public static final String TAG = NearbyUsersFragment.class.getSimpleName();
    /**
     * Inflated in onCreateView; stopRefreshing and syncSwitchState dereference it, so they may
     * only run after the view has been created.
     */
    public BaseMessageListBinding binding;
    /**
     * Kept on the fragment; onCreateView makes a new one when none exists yet or when the recycler
     * view has no adapter set.
     */
    public UserListAdapter adapter;
    /**
     * Reset to 0 in onStart before each first refresh; raised by DeferredUpdateTask each time a
     * device config answer lets the location be read.
     */
    public byte refreshState;
    /**
     * True only for the duration of the setChecked call in syncSwitchState, so code reached
     * through the switch during that call sees the change as coming from code.
     */
    public boolean updatingSwitch;
    /**
     * Created once in onCreate from the hosting activity; refreshNearby asks it whether location
     * services are on.
     */
    public LocationHelper locationManager;
    /**
     * The first refresh that finds the permission missing asks the system for it with request code
     * 106 and clears this flag; every later one posts ShowDialogRunnable instead.
     */
    public boolean firstLaunch = true;

    /**
     * Rows shown below the header: adapter position p shows the entry at index p - 1. The list is
     * cleared when a refresh finds the location permission missing and the adapter exists.
     */
    public List<UserContact> users = new ArrayList<>();

    /**
     * One instance is reused, so removeCallbacks before each post leaves at most one copy pending
     * from refreshNearby.
     */
    public Runnable timeoutRunnable = new RefreshTimeoutRunnable(this);

    /**
     * The isRegistered check keeps repeated onCreate calls from registering twice with the image
     * loader; onDestroy removes the registration the same guarded way.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);

        if(locationManager == null) {
            locationManager = new LocationHelper(getActivity(), false);
        }
    }

    /**
     * Inflates the layout, puts the action bar into emptyView, wires the refresh listener and sets
     * up the recycler view with the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558559, container, false);
        binding.loadingContainer.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        createActionBar(getActivity());
        actionBar.setTitle(LocaleHelper.getString(2131821595));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Action bar item id -1 calls handleBack; every other id is ignored.
                if (id == -1) {
                    handleBack();
                }
            }
        });
        // Index 0 places the action bar before emptyView's other children, at the current action
        // bar height.
        binding.emptyView.addView(actionBar, 0, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight()));

        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // With a null item animator, notifyDataSetChanged redraws the rows without change
        // animations.
        if (adapter == null || binding.recyclerView.getAdapter() == null) {
            adapter = new UserListAdapter();
            binding.recyclerView.setItemAnimator(null);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);
        } else {
            if (users.size() > 0)
                adapter.notifyDataSetChanged();
        }

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
    }

    /**
     * Runs only while isTypingEnabled() is true. Without location permission it stops the refresh,
     * empties the list and asks for the permission or posts a dialog. With the permission but
     * location services off, it shows a dialog instead. Otherwise it starts the timeout and
     * fetches the device config.
     */
    public final void refreshNearby() {
        if (AccountSettings.getInstance(accountId).isTypingEnabled()) {
            if (! PermissionHelper.getInstance().hasLocationPermission()){
                stopRefreshing();
                // Before the first onCreateView the adapter is null, and the users list is then
                // left untouched as well.
                if (adapter != null){
                    users.clear();
                    adapter.notifyDataSetChanged();
                }

                if(firstLaunch){
                    firstLaunch = false;
                    PermissionHelper.getInstance().requestPermission(
                            getActivity(),
                            LocaleHelper.getString(2131821808),
                            106
                    );
                } else {
                    AppUtils.postOnUiThread(new ShowDialogRunnable(this), 0L);
                }
            } else {
                if (locationManager.isLocationEnabled()) {
                    // restart the refresh timeout
                    SmsApp.mainHandler.removeCallbacks(timeoutRunnable);
                    // Removing first means repeated refreshes leave no earlier copy waiting; the
                    // timeout runs 50 ms later unless stopRefreshing removes it sooner.
                    SmsApp.mainHandler.postDelayed(timeoutRunnable, 50L);
                    // The header switch is resynced with the setting before the network work
                    // starts.
                    syncSwitchState();
                    DeviceConfig.getInstance(accountId).fetchDeviceConfig(new DeviceConfigCallback(){
                        @Override
                        public void onError(int code, String response) {
                            try{
                                JSONObject jo = new JSONObject(response);
                                if (jo.has("message") && ! jo.isNull("message")){
                                    AppUtils.showToast(jo.getString("message"), 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            stopRefreshing();
                        }

                        @Override
                        public void onSuccess(String response) {
                            // The answer is dropped once the fragment's view is gone. The
                            // DeferredUpdateTask receives this callback, whose fragment field
                            // leads back to the outer fragment.
                            if (getView() != null) {
                                new DeferredUpdateTask(this).run();
                            }
                        }
                    });
                } else {
                    // Location services are off, so the refresh stops and a dialog asks the user.
                    // Only the positive button gets a listener, NearbyLocationDialogClickListener;
                    // the negative one has none.
                    stopRefreshing();
                    AlertDialog dialog = new AlertDialog(getActivity(), 0);

                    dialog.title = LocaleHelper.getString(2131820892);
                    dialog.message = LocaleHelper.getString(2131820636);

                    String yes = LocaleHelper.getString(2131820855);
                    String no = LocaleHelper.getString(2131820582);

                    NearbyLocationDialogClickListener listener = new NearbyLocationDialogClickListener(this);
                    dialog.positiveText = yes;
                    dialog.positiveListener = listener;
                    dialog.negativeText = no;
                    dialog.negativeListener = null;

                    dialog.show();
                }
            }
        }
    }

    /** The answer to the device config request that a refresh sends before it reads the location. */
    public abstract class DeviceConfigCallback implements ResponseCallback {
        public final NearbyUsersFragment fragment = NearbyUsersFragment.this;
    }

    /**
     * Does nothing once the fragment's view is gone. Otherwise the last known location goes to
     * NearbyLocationListener, and a failed lookup goes to TaskFailureHandler.
     */
    public static void fetchLocation(NearbyUsersFragment fragment) {

        if (fragment.getView() != null){
            LocationProvider.getInstance(accountId)
                    .getLocationClient()
                    .getLastLocation()
                    .addOnSuccessListener(new NearbyLocationListener(fragment))
                    .addOnFailureListener(new TaskFailureHandler(fragment));
        }
    }

    /**
     * The location must be non-null, because its coordinates are read right after it is stored.
     * The two requests run strictly in sequence: findNearestUsers.json is sent only from the
     * success callback of setLocation.json.
     */
    public final void updateLocation(Location location){

        LocationProvider.getInstance(accountId).lastLocation = location;

        HashMap<String, String> params = new HashMap<>();
        // The coordinates are read back from the provider, which holds the object stored just
        // above; they are sent as the decimal strings of the doubles under "lat" and "long".
        params.put("lat", String.valueOf(LocationProvider.getInstance(accountId).lastLocation.getLatitude()));
        params.put("long", String.valueOf(LocationProvider.getInstance(accountId).lastLocation.getLongitude()));

        new ApiClient(accountId).requestWithParams(
                ApiConfig.baseUrl + "/user/setLocation.json",
                1,
                params,
                new ApiClient.ResponseCallback(){

                    @Override
                    public void onFailure(ApiResult response) {
                        // Ignored once the view is gone. Response code 264 shows a fixed localized
                        // toast; any other failure shows the server's JSON "message" when there is
                        // one. Both paths stop the refresh.
                        if (getView() != null) {
                            if (response.code == 264) {
                                AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
                            } else{
                                try{
                                    JSONObject jo = new JSONObject(response.message);
                                    if (jo.has("message") && ! jo.isNull("message")){
                                        AppUtils.showToast(jo.getString("message"), 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            stopRefreshing();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult response) {

                        if (getView() != null) {
                            // The second request is sent only after the location upload succeeded
                            // and while the view still exists.
                            new ApiClient(accountId).request(
                                    ApiConfig.baseUrl + "/user/findNearestUsers.json",
                                    0,
                                    new ApiClient.ResponseCallback(){

                                        @Override
                                        public void onFailure(ApiResult response) {
                                            // Handles failure the same way as the location upload,
                                            // including the special toast for code 264.
                                            if (getView() != null) {
                                                if (response.code == 264) {
                                                    AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
                                                } else{
                                                    try{
                                                        JSONObject jo = new JSONObject(response.message);
                                                        if (jo.has("message") && ! jo.isNull("message")){
                                                            AppUtils.showToast(jo.getString("message"), 0);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                stopRefreshing();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(ApiResult response) {
                                            if (getView() != null) {
                                                // The answer is handed to UserListLoader with no
                                                // delay on AppExecutors.backgroundQueue, so handling
                                                // it runs on that queue and not inside this
                                                // callback.
                                                AppExecutors.backgroundQueue.postDelayed(
                                                        new UserListLoader(NearbyUsersFragment.this, response),
                                                        0L
                                                );
                                            }

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Ends a refresh attempt. It removes the pending timeout so it cannot fire later, hides the
     * refresh indicator and resyncs the header switch. It needs binding, so it must not run before
     * onCreateView.
     */
    public final void stopRefreshing() {
        SmsApp.mainHandler.removeCallbacks(timeoutRunnable);
        binding.refreshLayout.setRefreshing(false);
        syncSwitchState();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshState = 0;
        refreshNearby();
    }

    @Override
    public void onResume() {
        super.onResume();
        LayoutHelper.logPageView(getActivity(), AnalyticsEvent.nearby_pg);
    }

    /**
     * Row view built in code. Each add method creates its child on the first call and reuses it
     * afterwards. Every bind calls removeAllViews first, because Android refuses to add a view
     * that still has a parent. Positions and gravities are mirrored for right-to-left locales.
     */
    public class UserItemView extends FrameLayout {
        public CustomImageView avatar;
        public CustomTextView distanceText;
        public CustomTextView timeText;
        public View divider;
        public CustomeEmojiTextViewFixed nameText;
        /**
         * Allows at most two fraction digits and forces no integer digit; it is used only for
         * kilometre values, which are above 1, so 1.5 formats as "1.5".
         */
        public DecimalFormat distanceFormat = new DecimalFormat(".##");
        /**
         * The contact most recently bound to this row.
         */
        public UserContact user;
        public final NearbyUsersFragment fragment = NearbyUsersFragment.this;
        public UserItemView(@NonNull Context context, UserListAdapter listAdapter) {
            super(context);
        }

        @SuppressLint("RtlHardcoded")
        public void addTitle() {
            // The name view is created and styled once, as one line ending in an ellipsis; later
            // calls only add it again with margins mirrored for the layout direction.
            if (nameText == null) {
                nameText = new CustomeEmojiTextViewFixed(getContext(), AppUtils.displaySize.x - AppUtils.dp(179));
                nameText.setLines(1);
                nameText.setMaxLines(1);
                nameText.setTextColor(ThemeColors.getColor("listTitle"));
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165316));
                nameText.setTypeface(FontManager.getTypeface(3));
                nameText.setEllipsize(TextUtils.TruncateAt.END);
                if (LocaleHelper.getInstance().isLtr)
                    nameText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                else
                    nameText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            if(LocaleHelper.getInstance().isLtr)
                addView(nameText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 30, Gravity.LEFT | Gravity.TOP, getResources().getInteger(2131427351), 8, 0, 0));
            else
                addView(nameText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 30, Gravity.RIGHT | Gravity.TOP, 0, 8, getResources().getInteger(2131427351), 0));
        }

        @SuppressLint("RtlHardcoded")
        public void addAvatar() {
            // The click listener is attached only when the avatar is created, so it stays bound to
            // this row view across rebinds.
            if (avatar == null) {
                avatar = new CustomImageView(getContext());
                avatar.setOnClickListener(new ContactClickListener(this));
            }

            if(LocaleHelper.getInstance().isLtr)
                addView(avatar, LayoutHelper.createFrame(getResources().getInteger(2131427346),getResources().getInteger(2131427346), Gravity.CENTER_VERTICAL | Gravity.LEFT, 10, 0, 0, 0));
            else
                addView(avatar, LayoutHelper.createFrame(getResources().getInteger(2131427346),getResources().getInteger(2131427346), Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 10, 0));

        }

        @SuppressLint("RtlHardcoded")
        public void addDistance() {
            if (distanceText == null) {
                distanceText = new CustomTextView(getContext());
                distanceText.setLines(1);
                distanceText.setTextColor(ThemeColors.getColor("listDate"));
                distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165313));
                distanceText.setGravity(Gravity.CENTER);
                distanceText.setTypeface(FontManager.getTypeface(5));
            }

            // The distance sits at the top edge opposite the name: on the right in left-to-right
            // layouts and on the left otherwise.
            if(LocaleHelper.getInstance().isLtr)
                addView(distanceText, LayoutHelper.createFrame(60, 30, Gravity.RIGHT | Gravity.TOP, 0, 8, 10, 0));
            else
                addView(distanceText, LayoutHelper.createFrame(60, 30, Gravity.LEFT | Gravity.TOP, 10, 8, 0, 0));
        }

        @SuppressLint("RtlHardcoded")
        public void addSubtitle() {
            // The subtitle is created once with 5 dp side padding and added at the bottom, with
            // its side margins swapped for right-to-left layouts.
            if (timeText == null) {
                timeText = new CustomTextView(getContext());
                timeText.setLines(1);
                timeText.setMaxLines(1);
                timeText.setTextColor(ThemeColors.getColor("listSubTitle"));
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165473));
                timeText.setPadding(AppUtils.dp(5), 0, AppUtils.dp(5), 0);
                timeText.setTypeface(FontManager.getTypeface(5));
                timeText.setEllipsize(TextUtils.TruncateAt.END);
                if (LocaleHelper.getInstance().isLtr)
                    timeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                else
                    timeText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

            if(LocaleHelper.getInstance().isLtr)
                addView(timeText, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 27, Gravity.BOTTOM | Gravity.LEFT, getResources().getInteger(2131427349), 0, getResources().getInteger(2131427350), 10));
            else
                addView(timeText, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 27, Gravity.BOTTOM | Gravity.RIGHT, getResources().getInteger(2131427350), 0, getResources().getInteger(2131427349), 10));
        }

        /**
         * Builds a placeholder of initials colored from the user id, then loads the contact's
         * avatar thumbnail over it through the shared image loader with an override size of 90.
         * The placeholder shows until the thumbnail arrives.
         */
        public void loadAvatar(UserContact contact){
            TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
            builder.typeface = FontManager.getTypeface(3);

            String avatarText = contact.getAvatarPath(accountId);

            // The initials come from the value returned by getAvatarPath, the same value that
            // onBindViewHolder shows as the row's name.
            avatarText = AppUtils.getInitials(avatarText);
            TextDrawable textDrawable = builder.build(avatarText, Color.parseColor(AppUtils.getAvatarColor(contact.getUserId())));

            CustomImageView avatarView = avatar;
            BaseImageRequestBuilder drawableRequest = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
            ImageLoader.ImageRequest builder1 = new ImageLoader.ImageRequest<>(drawableRequest, avatarView);
            String thumbnail = contact.getAvatarThumb(accountId);
            builder1.builder.load(thumbnail);
            builder1.getOptions().override(90);
            builder1.getOptions().placeholder(textDrawable);
            // The options are applied after override and placeholder have been set on them, so
            // both take effect in the load.
            builder1.builder.apply(builder1.getOptions());
            ImageLoader.load(builder1);
        }

    }

    /**
     * Position 0 is always the header. With n users, positions 1 to n show users 0 to n-1; with
     * none, position 1 shows the empty state.
     */
    public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The header uses type 0, user rows use 1 and the empty state uses 2; any other type gets
         * a blank View.
         */
        public int userViewType = 1;
        public int emptyViewType = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == userViewType) {
                UserItemView itemView = new UserItemView(viewGroup.getContext(), this);
                // Each user row is 75 dp high and fills the width.
                itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(75)));

                //divider
                itemView.divider = new View(itemView.getContext());
                // The divider is created once for each holder and added again at the bottom of the
                // row on every bind.
                itemView.divider.setBackgroundColor(ThemeColors.getColor("listDivider"));
                // A click anywhere on the row goes to OwnerClickListener; avatar clicks have their
                // own ContactClickListener.
                itemView.setOnClickListener(new OwnerClickListener(itemView));

                return new ItemViewHolder(itemView);
            } else if (viewType == 0) {
                HeaderItemView headerItemView = new HeaderItemView(viewGroup.getContext());
                return new ItemViewHolder(headerItemView);
            } else if (viewType == emptyViewType) {
                EmptyStateView emptyStateView = new EmptyStateView(viewGroup.getContext());
                return new ItemViewHolder(emptyStateView);
            } else {
                View view = new View(viewGroup.getContext());
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header is rebuilt on every bind: removeAllViews drops the old switch and title,
            // and new ones are created.
            int itemType = holder.getItemViewType();
            if (itemType == 0) {
                HeaderItemView itemView = (HeaderItemView) holder.itemView;
                itemView.removeAllViews();
                itemView.locationSwitch = new CustomSwitch(itemView.getContext());
                // The checked state is set before the listener is attached, so this first
                // setChecked does not reach LookingAroundToggleListener.
                itemView.locationSwitch.setChecked(AccountSettings.getInstance(accountId).isTypingEnabled());
                // The switch is 45 wide and starts 12 from the leading edge, which is the left in
                // left-to-right layouts and the right otherwise.
                itemView.addView(itemView.locationSwitch, LayoutHelper.createFrame(45, 60, (LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleHelper.getInstance().isLtr ? 12 : 0, 0, LocaleHelper.getInstance().isLtr ? 0 : 12, 0));
                itemView.locationSwitch.setOnCheckedChangeListener(new LookingAroundToggleListener(itemView));
                itemView.title = new CustomTextView(itemView.getContext());
                itemView.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                itemView.title.setTextColor(ThemeColors.getColor("defaultTitle"));
                itemView.title.setGravity((LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
                // The switch spans 12 to 57 from the leading edge, so a leading margin of 62
                // starts the title 5 past it; the trailing margin is 16.
                itemView.addView(itemView.title, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 60, (LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleHelper.getInstance().isLtr ? 62 : 16, 0, LocaleHelper.getInstance().isLtr ? 16 : 62, 0));
                itemView.title.setText(LocaleHelper.getString(2131821590));
            } else if (itemType == userViewType) {
                // Position p shows the user at index p - 1, so position 1 is the first user.
                if (position > 0 && users.size() >= position - 1) {

                    UserContact user = users.get(position - 1);
                    UserItemView view = (UserItemView) holder.itemView;

                    try {
                        // Children are removed before the add methods add the cached views again,
                        // since a view can have only one parent.
                        view.removeAllViews();

                        view.user = user;

                        view.addAvatar();
                        view.addTitle();
                        view.addDistance();
                        view.addSubtitle();

                        // The name shown is the value returned by getAvatarPath, formatted for
                        // emoji.
                        view.nameText.setText(AppUtils.formatEmojiText(user.getAvatarPath(accountId), true));
                        double distance = user.getDistance();
                        // Values above 1000 are shown in kilometres with at most two decimals
                        // (1500 gives "1.5 Km"). Values of 1 or less show a localized string.
                        // Anything else is shown as whole metres after rounding (250.6 gives "251
                        // m").
                        view.distanceText.setText(distance > 1000 ? String.format("%s Km", view.distanceFormat.format(distance / 1000)) : (distance <= 1 ? LocaleHelper.getString(2131821720) : String.format("%s m", Math.round(distance))));
                        // Only a status of exactly "now" shows the fixed localized text; any other
                        // status, null included, shows the formatted last activity time.
                        if ("now".equals(user.getStatus())){
                            view.timeText.setText(LocaleHelper.getString(2131821778));
                        } else {
                            view.timeText.setText(AppUtils.formatLastSeen(user.getLastActivity()));
                        }

                        view.loadAvatar(user);

                        //divider
                        if (LocaleHelper.getInstance().isLtr)
                            view.addView(view.divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 0.33f, Gravity.BOTTOM, view.getResources().getInteger(2131427347), 0, 0, 0));
                        else
                            view.addView(view.divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 0.33f, Gravity.BOTTOM, 0, 0, view.getResources().getInteger(2131427348), 0));

                    }catch (Exception e) {
                        Object lock = AppUtils.syncLock;
                        // Any exception while binding a row is printed together with
                        // SmsApp.recentLogs joined by ", ". The row keeps whatever views were
                        // added before the failure instead of crashing the list.
                        new Exception(e.getMessage() + "->" + TextUtils.join(", ", SmsApp.recentLogs)).printStackTrace();
                    }
                }
            } else if (itemType == emptyViewType) {
                // The empty state is rebuilt on every bind. Its message is the localized text only
                // while isTypingEnabled() is true and an empty string otherwise, and the icon
                // always shows.
                EmptyStateView emptyStateView = (EmptyStateView) holder.itemView;
                emptyStateView.removeAllViews();
                emptyStateView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                emptyStateView.setBackgroundColor(ThemeColors.getColor("windowBackground"));

                emptyStateView.emptyMessage = new CustomTextView(emptyStateView.getContext());
                emptyStateView.emptyMessage.setGravity(Gravity.CENTER);
                emptyStateView.emptyMessage.setTextColor(ThemeColors.getColor("defaultSubTitle"));
                emptyStateView.emptyMessage.setText(AccountSettings.getInstance(accountId).isTypingEnabled() ? LocaleHelper.getString(2131821721) : "");

                emptyStateView.emptyIcon = new ImageView(emptyStateView.getContext());
                emptyStateView.emptyIcon.setImageDrawable(AppUtils.getDrawable(emptyStateView.getContext(), 2131231548));

                emptyStateView.emptyMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // The icon is 50 square and placed 100 from the top, and the message starts at
                // 160, leaving a gap of 10 below the icon.
                emptyStateView.addView(emptyStateView.emptyIcon, LayoutHelper.createFrame(50, 50, Gravity.CENTER_HORIZONTAL, 0, 100, 0, 0));
                emptyStateView.addView(emptyStateView.emptyMessage, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -2.0f, Gravity.CENTER_HORIZONTAL, 0, 160, 0, 0));
            }

        }

        @Override
        public int getItemCount() {
            // The header is always counted, plus one row per user or a single empty-state row: 3
            // users give 4 items, and none gives 2.
            return users.size() == 0 ? 2 : users.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; the type of every other position depends only on
            // whether users is empty.
            if (position == 0) {
                return 0;
            }
            if (users.size() > 0) {
                return userViewType;
            }
            return emptyViewType;
        }

        /**
         * One holder class serves every row type; onBindViewHolder tells them apart with
         * getItemViewType.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * A 60 dp header row whose title and switch are created in onBindViewHolder, so both stay null
     * until the first bind.
     */
    public class HeaderItemView extends FrameLayout {
        public final NearbyUsersFragment fragment = NearbyUsersFragment.this;
        public CustomTextView title;
        public CustomSwitch locationSwitch;
        @SuppressLint("RtlHardcoded")
        public HeaderItemView(@NonNull Context context) {
            super(context);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dp(60)));
            setForegroundGravity(LocaleHelper.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT);
            setBackgroundColor(ThemeColors.getColor("differentBackground"));
        }
    }

    /**
     * Its icon and message are created in onBindViewHolder on every bind.
     */
    public class EmptyStateView extends FrameLayout {
        public ImageView emptyIcon;
        public CustomTextView emptyMessage;
        public EmptyStateView(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * When the fragment manager holds more than one fragment and the first is a ChatListFragment,
     * a main screen event is logged. If the child back stack has entries, the ChatState in
     * chat_frm is asked to goBack. Otherwise the activity's entire back stack is popped. Any
     * exception is swallowed.
     */
    public void handleBack() {
        try {
            if (getFragmentManager().getFragments().size() > 1 && getFragmentManager().getFragments().get(0) instanceof ChatListFragment) {
                LayoutHelper.logScreenEvent(getActivity(), AnalyticsEvent.main_pg, AppUtils.getScreenParams());
            }

            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                if (getChildFragmentManager().findFragmentById(R.id.chat_frm) instanceof ChatState) {
                    ChatState activity = (ChatState) getChildFragmentManager().findFragmentById(R.id.chat_frm);
                    if (activity != null)
                        activity.goBack();
                }
            } else {
                if (getActivity()!=null){
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        } catch (Exception ignored){}
    }

    /**
     * Replaces chat_frm in this fragment's child fragment manager with a ChatState for the given
     * id; handleBack sends back presses there first while the child back stack has entries.
     */
    public void openFragment(int id) {
        Bundle args = new Bundle();
        args.putInt("identifier", id);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ChatState fragment = ChatState.newInstance(2, id);
        StringHelpers.replaceFragment(transaction, R.id.chat_frm, fragment, ChatState.FRAGMENT_TAG, ChatState.FRAGMENT_TAG);
    }

    /**
     * EventBus delivers this on the main thread. Only request code 106, the code refreshNearby
     * uses, is handled, and it refreshes for each entry that grants ACCESS_COARSE_LOCATION.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionsResult(StringArrayHolder permissions) {
        if (permissions.id == 106) {
            for (int i = 0; i < permissions.names.length; i++) {
                if(Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions.names[i]) && permissions.values[i] == PackageManager.PERMISSION_GRANTED) {
                    refreshNearby();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh runs only for request code 6 with result -1, which is Activity.RESULT_OK.
        if (requestCode == 6 && resultCode == -1) {
            refreshNearby();
        }
    }

    /**
     * Acts only while the header holder is laid out at position 0; otherwise nothing happens, and
     * the next header bind reads the setting anyway. updatingSwitch is set only around the
     * setChecked call.
     */
    public final void syncSwitchState(){
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            View view = holder.itemView;
            if (view instanceof HeaderItemView) {
                HeaderItemView itemView = (HeaderItemView) view;
                updatingSwitch = true;
                itemView.locationSwitch.setChecked(AccountSettings.getInstance(accountId).isTypingEnabled());
                updatingSwitch = false;
            }
        }
    }

}
