/*
 * Fragment that lists the user's sticker packs so they can be dragged into a new order, deleted,
 * shared or have their link copied. onCreateView builds the action bar and a RecyclerView with
 * drag support, then queues a load on the account's AccountSyncManager task queue that fills the
 * shared packs list. The adapter calls back into this fragment through StickerPackCallback and
 * ReorderCallback. Deletion results arrive as an event once onAttach has registered the fragment.
 * When the fragment detaches, the order currently held in packs is sent to the server.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class StickerPackOrderList extends BaseFragment
        implements StickerPackCallback,
        ReorderCallback {
    public static final String TAG = StickerPackOrderList.class.getSimpleName();
    public StickerPackAdapter adapter;
    public ItemTouchHelper touchHelper;
    public MainActivity activity;
    public AlertDialog loadingDialog;
    /**
     * The adapter is given this same list, so changes here show in the rows after a notify.
     * onCreateView clears it, and the loader callback fills it.
     */
    public ArrayList<StickerPackModel> packs = new ArrayList<>();

    /**
     * Builds the share link from the pack's link id; position must be a valid index into packs.
     */
    public final String getStickerLink(int position) {
        return "https://stickers.example/#/sticker/" + packs.get(position).getLinkId();
    }

    /**
     * Inside a parent fragment, a ComposeFragment parent is told first, then the parent's child
     * back stack is popped; otherwise the activity's back stack is popped. Any exception is caught
     * and dropped.
     */
    public void goBack() {
        try {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof ComposeFragment) {
                    ((ComposeFragment) getParentFragment()).onChildFragmentClosed();
                }
                getParentFragment().getChildFragmentManager().popBackStack();
            } else
                activity.getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void loadPacks() {
        // Shows the blocking dialog, then queues StickerOrderUpdater with no delay on the
        // account's task queue.
        showLoadingDialog();
        // per-account instance, created on first use
        int account = BaseFragment.accountId;
        AccountSyncManager[] instances = AccountSyncManager.instances;
        AccountSyncManager getter = instances[account];
        if (getter == null) {
            // Double-checked creation: the second read under the class lock keeps two threads from
            // each creating and storing a manager for the same account.
            synchronized (AccountSyncManager.class) {
                getter = instances[account];
                if (getter == null) {
                    getter = new AccountSyncManager(account);
                    instances[account] = getter;
                }
            }
        }
        getter.getTaskQueue().postDelayed(new StickerOrderUpdater(this), 0);
    }

    /**
     * A first call creates a non-cancelable progress dialog. Later calls reuse it, showing it
     * again only if it is hidden; a dialog that is already showing is left as is.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (loadingDialog == null) {
            loadingDialog = AppUtils.createProgressDialog(activity, 2131821153);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    @Override
    public void confirmDelete(int position) {
        try {
            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.title = LocaleHelper.getString(2131821121);
            dialog.message = LocaleHelper.formatString(2131821110, packs.get(position).getTitle());
            dialog.negativeText = LocaleHelper.getString(2131820954);
            dialog.negativeListener = null;
            dialog.positiveText = LocaleHelper.getString(2131821776);
            dialog.positiveListener = new StickerRemoveClickListener(this, position);
            dialog.show();
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (MainActivity) context;
        // Registered here and unregistered in onDetach, so the delete event handler only fires
        // while the fragment is attached.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is built in code: the action bar on top, the list below it offset by the
        // action bar height, and a centered 45 by 45 progress circle.
        FrameLayout rootLayout = new FrameLayout(activity);
        // Clickable and focusable, so touches do not fall through to views underneath.
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);
        rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        createActionBar(activity);
        actionBar.setTitle(LocaleHelper.getString(2131821713));
        actionBar.createMenu().addItem(1, 2131231395);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 leads to goBack, and 1 is the menu item added above.
                if (id == -1)
                    goBack();
                else if (id == 1) {
                    if (AppUtils.isAccountReady(BaseFragment.accountId)) {
                        // The cast requires the parent to be a ComposeFragment; without a parent
                        // nothing happens, and a not-ready account gets a toast.
                        if (getParentFragment() != null)
                            ((ComposeFragment) getParentFragment()).openStickerShop();
                    } else
                        AppUtils.showToast(LocaleHelper.getString(2131821743), Toast.LENGTH_SHORT);
                }
            }
        });
        rootLayout.addView(actionBar, 0, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        RecyclerView recyclerView = new RecyclerView(activity);
        rootLayout.addView(recyclerView, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, -1.f,
                Gravity.TOP, 0, ActionBar.getCurrentActionBarHeight(), 0, 0));
        recyclerView.setHasFixedSize(true);
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StickerPackAdapter(packs, this, this);
        // ItemMoveCallback drives drag moves on the adapter. touchHelper is kept so startDrag can
        // begin a drag from a row.
        ItemTouchHelper.Callback _ithCallback = new ItemMoveCallback(adapter);
        touchHelper = new ItemTouchHelper(_ithCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        ItemSizeDecoration.Builder builder = new ItemSizeDecoration.Builder(activity);
        int dividerColor = ThemeColors.getColor("listDivider");
        // Rows are separated by dividers of size 1 in the theme's listDivider color.
        builder.colorProvider = new DividerColorProvider(builder, dividerColor);
        builder.sizeProvider = new ConstantSpacingProvider(builder, 1);
        recyclerView.addItemDecoration(new ItemSizeDecoration(builder));
        recyclerView.setAdapter(adapter);

        ProgressCircular progressBar = new ProgressCircular(activity);
        rootLayout.addView(progressBar, LayoutHelper.createFrame(45, 45, Gravity.CENTER));

        // Cleared before loading, so recreating the view does not add the packs a second time.
        packs.clear();
        int account = BaseFragment.accountId;
        AccountSyncManager[] instances = AccountSyncManager.instances;
        AccountSyncManager getter = instances[account];
        if (getter == null) {
            synchronized (AccountSyncManager.class) {
                getter = instances[account];
                if (getter == null) {
                    getter = new AccountSyncManager(account);
                    instances[account] = getter;
                }
            }
        }
        StickerPacksCallback callback = new StickerPacksCallback() {
            @Override
            public void onStickerPacksLoaded(ArrayList<StickerPackModel> result) {
                // Appends the loaded packs, then hands PacksLoadedRunnable and the progress bar to
                // AppUtils.runDelayed for the follow-up.
                packs.addAll(result);
                AppUtils.runDelayed(new PacksLoadedRunnable(StickerPackOrderList.this, progressBar), 0);

            }
        };
        // StickerPackFilter runs on the account's task queue and reports to the callback.
        getter.getTaskQueue().postDelayed(new StickerPackFilter(getter, callback), 0);

        return rootLayout;
    }

    @Override
    public void onDetach() {
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        int account = BaseFragment.accountId;
        AccountSyncManager[] instances = AccountSyncManager.instances;
        AccountSyncManager getter = instances[account];
        if (getter == null) {
            synchronized (AccountSyncManager.class) {
                getter = instances[account];
                if (getter == null) {
                    getter = new AccountSyncManager(account);
                    instances[account] = getter;
                }
            }
        }
        // sends the current pack order to the server
        HashMap<String, String> params = new HashMap<>();
        // Keys follow list order: packs A, B, C give names[0]=A, names[1]=B, names[2]=C. An empty
        // list sends no names.
        int size = packs.size();
        for (int i = 0; i < size; i++) {
            params.put("names[" + i + "]", packs.get(i).getName());
        }
        // Sent before super.onDetach, using the account id of the manager obtained above.
        new ApiClient(getter.getAccountId()).send(ApiConfig.baseUrl + "/user/orderStickers.json", 1, params, null);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StickerPackDeleteEvent deleteStickerResponse) {
        // The loading dialog is closed whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success, only the first pack whose name matches fileName, ignoring case, is removed
        // and the list is redrawn; an empty fileName changes nothing. On failure the server's
        // error message is shown.
        if (deleteStickerResponse.success) {
            if (!TextUtils.isEmpty(deleteStickerResponse.fileName)) {
                for (int i = 0; i < packs.size(); i++) {
                    if (deleteStickerResponse.fileName.equalsIgnoreCase(packs.get(i).getName())) {
                        packs.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else
            AppUtils.showToast(deleteStickerResponse.errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void sharePack(int position) {
        // Shares as plain text through a chooser, with the pack title as the subject and its link
        // as the body.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, packs.get(position).getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, getStickerLink(position));
        activity.startActivity(Intent.createChooser(intent, LocaleHelper.getString(2131822027)));
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the row to ItemTouchHelper to start a drag by hand rather than by long-press.
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void copyLink(int position) {
        // Copies the same link that sharePack sends, then confirms with a toast.
        AppUtils.copyToClipboard(getStickerLink(position));
        AppUtils.showToast(2131821572);
    }
}
