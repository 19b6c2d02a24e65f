/*
 * Feeds a RecyclerView of chat rows from the account's MessageController message list.
 * getItemViewType maps each message type to a view type, onCreateViewHolder builds the matching
 * cell (pooled BaseCells, BotCells, data-bound status rows or empty placeholders), and
 * onBindViewHolder fills it from the message at that position. Cell gestures return through
 * CellListener, bot inline buttons through botCellListener and ads through AdsCellHandler, and
 * most of them end in the fragment's action handler. The adapter also sends, deletes, removes and
 * unselects messages in the shared list, then updates rows through notify helpers that drop
 * out-of-range positions and swallow exceptions.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.TagConstraint;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * BaseCells built ahead of time by the constructor; onCreateViewHolder takes them from the
     * front and builds a new cell once the pool is empty.
     */
    public ArrayList<BaseCell> cellPool = new ArrayList<>();
    public int accountId;
    /** The rows' messages: the controller's list that every bind reads. */
    public final List<MessageModel> items;
    public String currentUrl;
    public final MessageDelegate messageDelegate;
    public final Context context;
    /**
     * Holds the last refreshEnabled result; null means it has not been worked out yet, and
     * isCentered fills it on first use.
     */
    public Boolean cachedEnabled = null;
    public RecyclerView recyclerView;
    public OnMessageActionListener actionListener;
    /**
     * Read once when the adapter is built; each BaseCell bind passes this value to
     * updateOrientation, so a later rotation reaches the rows only if this field is updated.
     */
    public int orientation = SmsApp.instance.getResources().getConfiguration().orientation;
    /**
     * Handles a bot cell's inline button by item.type: 0 opens item.url, 1 sends the button's
     * callback data for the cell's message, 2 asks the user to confirm a payment; any other type
     * does nothing.
     */
    public BotCell.ButtonClickListener botCellListener = new InlineButtonHandler() {
        @Override
        public void onButtonClick(PaymentItem item, BotCell cell, ProgressCircular loader) {
            int position = getPosition(cell.getViewHolder());
            switch (item.type) {
                case 0:
                    // An empty or null URL does nothing.
                    if (!TextUtils.isEmpty(item.url)) {
                        // An invoice link is lowercased as a whole, stripped of its scheme prefix
                        // and split on "/", so "<scheme>://12/ab" gives invoice id "12" and sign
                        // "ab"; a link with no "/" after the prefix has no second part and throws
                        // here.
                        if (item.url.toLowerCase().contains("gapinvoice")) {
                            final String[] invoice = item.url.toLowerCase()
                                    .replace("gapinvoice://", "")
                                    .split("/");
                            PaymentManager paymentManager = PaymentManager.getInstance(accountId);
                            String invoiceId = invoice[0];
                            String sign = invoice[1];
                            // Offline, only a toast shows; online, a progress dialog opens and the
                            // invoice check request carries the dialog to its callback.
                            if (AppUtils.isNetworkConnected(paymentManager.context)) {
                                AlertDialog progressDialog = AppUtils.createProgressDialog(context, 2131821153);
                                progressDialog.show();
                                new ApiClient(accountId).request(
                                        ApiConfig.baseUrl + "/payment/checkInvoice.json" + "?invoice_id=" + invoiceId + "&sign=" + sign,
                                        0,
                                        new InvoiceCheckCallback(paymentManager, progressDialog, context, invoiceId));
                            } else {
                                AppUtils.showToast(2131821743);
                            }
                        } else if (item.url.toLowerCase().contains(ApiConfig.getBaseDomain().toLowerCase())) {
                            AppUtils.openInternalLink("https://wallet.messenger.example/");
                        } else {
                            currentUrl = item.url;
                            if (!currentUrl.toLowerCase().startsWith("http://") && !currentUrl.toLowerCase().startsWith("https://")) {
                                currentUrl = "http://" + currentUrl;
                            }
                            // Conference links skip the internal-link check so they reach the full
                            // web view branch below; any other link matching one of these patterns
                            // opens inside the app and returns before openIn is read.
                            if (!currentUrl.contains("messenger-app.example/conference")) {
                                String url = currentUrl;
                                if (!TextUtils.isEmpty(url) && (AppUtils.matchesPattern(url, AppConfig.getInstance().linkPattern)
                                        || AppUtils.matchesPattern(url,
                                        "(http[s]?\\:\\/\\/)?(((link|dl|app|get|apk)(\\.).*)|((w{3}\\.)?(((messenger-app|studio)\\.example)|((messenger|media|notes)\\.example))(\\/)?))")
                                        || AppUtils.matchesPattern(url, ApiConfig.internalLinkPattern)
                                        || AppUtils.matchesPattern(url, ApiConfig.headerLinkPattern)
                                        || AppUtils.matchesPattern(url, "(http[s]?\\:\\/\\/)?messenger.example/(en|ar|fa|tr|az)/privacypolicy")
                                        || AppUtils.matchesPattern(url, "(http[s]?\\:\\/\\/)?messenger.example/(en|ar|fa|tr|az)")
                                        || AppUtils.matchesPattern(url, "(http[s]?\\:\\/\\/)?messenger.example/(en|ar|fa|tr|az)/faq"))) {
                                    AppUtils.openInternalLink(currentUrl);
                                    return;
                                }
                            }
                            // openIn picks where the link opens; the comparisons ignore case, and
                            // an unmatched or null openIn falls through to the inline browser at
                            // the end.
                            if (OpenInType.OPENIN_INLINE_BROWSER.getOpenInType().equalsIgnoreCase(item.openIn))
                                ExternalLinkOpener.open(context, currentUrl, true);
                            else if (OpenInType.OPENIN_BROWSER.getOpenInType().equalsIgnoreCase(item.openIn))
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
                            else if (OpenInType.OPENIN_WEBVIEW.getOpenInType().equalsIgnoreCase(item.openIn))
                                new WebPageDialog(fragment.getActivity(), currentUrl).show(
                                        fragment.getChildFragmentManager(), WebPageDialog.class.getName());
                            else if (OpenInType.OPENIN_WEBVIEW_FULL.getOpenInType().equalsIgnoreCase(
                                    item.openIn)) {
                                // A conference link is not opened itself: a GET with an
                                // "api-version: v3" header asks for the conference link, and only
                                // a non-empty link in a success reply is opened.
                                if (currentUrl.contains("messenger-app.example/conference")) {
                                    HashMap<String, String> headers = new HashMap<>();
                                    headers.put("api-version", "v3");
                                    new HttpRequest<>(accountId, ConferenceResponse.class)
                                            .request(currentUrl, 1, null, headers, new ListenerRegistry<ConferenceResponse>() {
                                                @Override
                                                public void addListener(AsyncResult<ConferenceResponse> aSyncResponse) {
                                                    // A null body, an unknown status or an error without
                                                    // details changes nothing but still hides the loader
                                                    // below.
                                                    if (aSyncResponse.data != null)
                                                        if (aSyncResponse.data.getStatus().equals(BaseResponse.ResponseStatus.success.name())) {
                                                            if (!TextUtils.isEmpty(aSyncResponse.data.getConferenceLink()))
                                                                ExternalLinkOpener.open(fragment.getActivity(), aSyncResponse.data.getConferenceLink(), true);
                                                        } else if (aSyncResponse.data.getStatus().equals(BaseResponse.ResponseStatus.error.name()))
                                                            if (aSyncResponse.data.getError() != null)
                                                                switch (aSyncResponse.data.getError().getCode()) {
                                                                    // Only these two error codes show the server's
                                                                    // message; any other code stays silent.
                                                                    case "20040203":
                                                                    case "20040204":
                                                                        if (!TextUtils.isEmpty(aSyncResponse.data.getError().getMessage()))
                                                                            AppUtils.showMessage(aSyncResponse.data.getError().getMessage(), 0);
                                                                }
                                                    // Both the result and the removal callback hide the
                                                    // cell's loader, so it goes away whatever the
                                                    // outcome.
                                                    if (loader != null)
                                                        loader.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void removeListener(AsyncResult<ConferenceResponse> aSyncResponse) {
                                                    if (loader != null)
                                                        loader.setVisibility(View.GONE);
                                                }
                                            });
                                } else SmsApp.getImageLoader().post(new StringPair2(currentUrl));
                            } else if (OpenInType.OPENIN_WEBVIEW_WITH_HEADER.getOpenInType().equalsIgnoreCase(
                                    item.openIn)) {
                                // The chatroom's web view header goes along only when the URL
                                // matches the header pattern and the config does not skip headers;
                                // otherwise the bare URL is posted.
                                if (!AppUtils.matchesPattern(currentUrl.toLowerCase(), ApiConfig.headerLinkPattern) || AppConfig.getInstance().skipWebViewHeader)
                                    SmsApp.getImageLoader().post(new
                                            StringPair2(currentUrl));
                                else SmsApp.getImageLoader().post(new StringPair2(currentUrl, ChatroomManager.getInstance(accountId).currentChatroom.getWebViewHeader(accountId)));
                            } else
                                ExternalLinkOpener.open(context, currentUrl, true);
                        }
                    }
                    break;
                case 1:
                    // Sends callbackData with the server id of the message at the cell's position;
                    // any exception is dropped, so a failed trigger shows nothing.
                    try {
                        ChatCommandSender.getInstance(accountId).triggerButton(
                                ChatroomManager.getInstance(accountId).currentChatroom,
                                MessageController.getInstance(accountId).getMessageAt(position).serverId,
                                item.callbackData);
                    } catch (Exception ignored) {
                    }
                    break;
                case 2:
                    // Maps the lowercased currency code to its localized name; an unknown code
                    // leaves it empty, so the amount shows with no currency.
                    String currency = "";
                    switch (item.currency.toLowerCase()) {
                        case "eur":
                            currency = context.getString(R.string.EUR);
                            break;
                        case "irr":
                            currency = context.getString(R.string.IRR);
                            break;
                        case "irt":
                            currency = context.getString(R.string.IRT);
                            break;
                        case "usd":
                            currency = context.getString(R.string.USD);
                            break;
                        case "coin":
                            currency = context.getString(R.string.GapCoin);
                            break;
                        default:
                            break;
                    }
                    // The confirmation is set not cancelable and not cancelable by an outside
                    // touch, so its two buttons decide; Pay hands this adapter and the item to
                    // PaymentClickListener.
                    AlertDialog dialog = new AlertDialog(context, 0);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.title = item.text;
                    dialog.message = LocaleHelper.formatString(R.string.Pay_To_State, item.amount, currency);
                    dialog.positiveText = LocaleHelper.getString(R.string.Pay);
                    dialog.positiveListener = new PaymentClickListener(MessageAdapter.this, item);
                    dialog.negativeText = LocaleHelper.getString(R.string.String_Cancel);
                    dialog.negativeListener = new PaymentCancelListener(this);
                    dialog.show();
                    break;
            }
        }
    };

    public BaseCell.CellListener cellListener = new CellListener(this);
    public final ComposeFragment fragment;
    public final SoundPlayer soundPlayer;

    public AdsBaseCell.AdsBaseCellListener adsCellListener = new AdsCellHandler();

    /** The ad cells' listener; the ad cell's click actions reach the adapter through owner. */
    public class AdsCellHandler implements AdsBaseCell.AdsBaseCellListener {
        /**
         * Gives the ad cell's code a handle to the adapter that created this handler.
         */
        public final MessageAdapter owner = MessageAdapter.this;

        @Override
        public void onAdClick(AdsBaseCell cell) {
            // Both ad callbacks forward the ad's message and position to the fragment's action
            // handler like a normal row tap, and do nothing when no actionListener is set.
            int position = getPosition(cell.getViewHolder());
            if (actionListener != null)
                ((ComposeFragment.MessageActionHandler) actionListener).onMessageClick(position, cell.message, cell.getViewHolder());
        }

        @Override
        public void onAdButtonClick(AdsBaseCell button) {
            int position = getPosition(button.getViewHolder());
            if (actionListener != null)
                ((ComposeFragment.MessageActionHandler) actionListener).onMessageClick(position, button.message, button.getViewHolder());
        }
    }

    /**
     * fragment.getContext() is read here, so the fragment must already be attached when the
     * adapter is built.
     */
    public MessageAdapter(int account, ComposeFragment fragment, MessageDelegate messageDelegate) {
        accountId = account;
        // items is the controller's own list, not a copy, so changes the controller makes show up
        // in every later bind and count.
        items = MessageController.getInstance(account).messages;
        context = fragment.getContext();
        // Ten BaseCells are created up front so the first rows need not build them during
        // scrolling.
        if (cellPool.isEmpty())
            for (int i = 0; i < 10; i++)
                cellPool.add(new BaseCell(accountId, context, this));
        this.messageDelegate = messageDelegate;
        this.fragment = fragment;
        this.soundPlayer = new SoundPlayer(fragment.getActivity());
    }

    /**
     * Takes the text after the last '.' (char 46) of the URL, with any query, a '%' escape or a
     * '/' cut off, lowercased: "clip.MP4?x=1" gives "mp4" and "a.jpg%20b" gives "jpg". A URL with
     * no '.' gives null; any exception, such as a null fileUrl, returns the starting value below.
     */
    public static String getFileExtension(MessageAdapter messageAdapter, String fileUrl) {

        // Returned unchanged only when an exception is thrown before the extension is set.
        String extension = "\u0646\u0627\u0634\u0646\u0627\u0633";
        try {
            if (fileUrl.indexOf("?") > -1) {
                fileUrl = fileUrl.substring(0, fileUrl.indexOf("?"));
            }
            // Checked after the query is cut, so a '.' that appears only in the query does not
            // count.
            if (fileUrl.lastIndexOf(46) == -1) {
                return null;
            }
            extension = fileUrl.substring(fileUrl.lastIndexOf(46) + 1);
            if (extension.indexOf("%") > -1) {
                extension = extension.substring(0, extension.indexOf("%"));
            }
            // Cuts at a '/' left after the last dot, so "host.com/file" gives "com".
            if (extension.indexOf("/") > -1) {
                extension = extension.substring(0, extension.indexOf("/"));
            }
            return extension.toLowerCase();
        } catch (Exception e) {
            return extension;
        }

    }

    /**
     * getAdapterPosition gives -1 (RecyclerView.NO_POSITION) for a holder that is not bound; the
     * layout position is used only if the call throws.
     */
    public final int getPosition(RecyclerView.ViewHolder viewHolder) {
        try {
            return viewHolder.getAdapterPosition();
        } catch (Exception ignored) {
            return viewHolder.getLayoutPosition();
        }
    }

    /**
     * Updates a visible cell in place (selection background for bot cells, playing state for base
     * cells); if that throws, the row is rebound through a guarded notify at its adapter position
     * instead.
     */
    public void refreshHolder(RecyclerView.ViewHolder holder) {
        try {
            if (holder.itemView instanceof BotCell)
                ((BotCell) holder.itemView).setSelectedBackground();
            else if (holder.itemView instanceof BaseCell)
                ((BaseCell) holder.itemView).setPlaying();
        } catch (Exception ignored) {
            if (holder.itemView instanceof BaseCell)
                notifyItemChangedSafely( ((BaseCell) holder.itemView).getViewHolder().getAdapterPosition());
            else if (holder.itemView instanceof BotCell)
                notifyItemChangedSafely( ((BotCell) holder.itemView).getViewHolder().getAdapterPosition());

        }
    }

    /**
     * With deleteAll, every checked message is deleted, otherwise only message. A message with
     * state above zero has its server id sent to the controller with the revoke flag; any other
     * has its state updated locally and the list refreshed. Either way its queued jobs tagged with
     * its id are cancelled and its sameDay cache is cleared, so date headers are worked out again.
     * All exceptions are swallowed.
     */
    public void deleteMessage(boolean deleteAll, MessageModel message, boolean revoke) {
        try {
            JSONArray toRevoke = new JSONArray();
            if (deleteAll) {
                // Locks the shared list so the loop reads a stable set of checked messages.
                synchronized (MessageController.getInstance(accountId).messages) {
                    ArrayList<Long> ids = new ArrayList<>();
                    for (MessageModel m : MessageController.getInstance(accountId).messages) {
                        if (m.checked) {
                            if (m.state > 0)
                                toRevoke.put((int) m.serverId);
                            else {
                                MessageController.getInstance(accountId).updateState(
                                        ChatroomManager.getInstance(accountId).currentChatroomId,
                                        m.id,
                                        m.downloadId);
                                try {
                                    notifyDataSetChanged();
                                } catch (Exception ignored) {
                                }
                            }
                            // Jobs are tagged with the message id, so this drops any job still
                            // waiting for this message, such as its send.
                            JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName).cancelJobsInBackground(null, TagConstraint.ANY, String.valueOf(m.id));
                            ids.add(m.id);
                            m.sameDay = null;
                        }
                    }
                    // isNull(0) is true on an empty JSONArray, so the controller is called only if
                    // at least one checked message had a state above zero.
                    if (!toRevoke.isNull(0))
                        MessageController.getInstance(accountId)
                                .handleMessageIds(ChatroomManager.getInstance(accountId).currentChatroomId,
                                        toRevoke,
                                        true,
                                        revoke);
                    // Row deletion for every checked id, local or not, runs later on the
                    // background queue, outside the lock.
                    Runnable task = () -> {
                        for (Long id : ids) {
                            new DeleteMessageRowRunnable(MessageController.getInstance(accountId), id, 0).run();
                        }
                    };
                    MessageController.getInstance(accountId);
                    AppExecutors.backgroundQueue.postDelayed(task, 0);
                }
            } else {
                // Same split as above for one message: state above zero goes to the controller
                // with its serverId and the revoke flag, anything else is updated locally.
                if (message.state > 0) {
                    toRevoke.put((int) message.serverId);
                    MessageController.getInstance(accountId).loadMessagesBefore(
                            ChatroomManager.getInstance(accountId).currentChatroomId,
                            message.serverId,
                            true,
                            revoke);
                } else {
                    MessageController.getInstance(accountId).updateState(
                            ChatroomManager.getInstance(accountId).currentChatroomId,
                            message.id,
                            message.downloadId);
                    try {
                        notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                }
                JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName).cancelJobsInBackground(null, TagConstraint.ANY, String.valueOf(message.id));
                message.sameDay = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        // Reads the controller list on each call, so the count always follows the current list.
        return MessageController.getInstance(accountId).messages.size();
    }

    @Override
    public long getItemId(int i) {
        // The message's local id is used as the row id.
        return MessageController.getInstance(accountId).getMessageAt(i).id;
    }

    @Override
    public int getItemViewType(int i) {
        // An empty list gives the placeholder type.
        if (MessageController.getInstance(accountId).messages.size() == 0)
            return 0;
        // Message type 1 becomes view type 200 and type 2 becomes 100 (both BaseCell), type 3 and
        // 9 use their layout ids as view types, 11 becomes 300 (BotCell), and any other type gets
        // the empty placeholder 0.
        switch (MessageController.getInstance(accountId).messages.get(i).type) {
            case 1:
                return 200;
            case 2:
                return 100;
            case 3:
                return R.layout.conversation_s2c_center;
            case 9:
                return R.layout.emoji_item;
            case 11:
                return 300;
        }
        return 0;
    }

    /**
     * Always asks the chatroom manager again and stores the answer in cachedEnabled, so call it
     * when the compact setting may have changed.
     */
    public boolean refreshEnabled() {
        return cachedEnabled = ChatroomManager.getInstance(accountId)
                .isCompactChat(ChatroomManager.getInstance(accountId).currentChatroomId); // the compact (card) layout of the open chat, as BaseCell.updateOrientation reads it
    }

    /**
     * Returns the cached value when there is one; it goes stale until refreshEnabled runs again.
     */
    public boolean isCentered() {
        return cachedEnabled != null ? cachedEnabled : refreshEnabled();
    }

    /**
     * Ignores -1 and positions at or past the end: with 5 items, position 5 is dropped. Any
     * exception from the notify is swallowed.
     */
    public void notifyItemChangedSafely(int position) {
        if (position != -1 && getItemCount() > position) {
            try {
                notifyItemChanged(position);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The item must already be in the list when this is called, since positions at or past the
     * current count are dropped.
     */
    public void notifyItemInsertedSafely(int position) {
        if (position != -1 && getItemCount() > position) {
            try {
                notifyItemInserted(position);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removes the message from the controller list first and then notifies the removal at
     * position; a null message or a negative position does nothing.
     */
    public void removeItem(MessageModel message, final int position) {
        if (message == null || position < 0)
            return;
        int elementsCount = MessageController.getInstance(accountId).messages.size();
        if (position != -1)
            try {
                MessageController.getInstance(accountId).removeMessage(message);
                // RecyclerView throws if an adapter notifies while it computes a layout, so in
                // that case the notify is posted to run after the layout. recyclerView is set only
                // in onAttachedToRecyclerView, so this needs an attached adapter.
                if (!recyclerView.isComputingLayout())
                    notifyItemRemoved(position);
                else recyclerView.post(() -> notifyItemRemoved(position));
            } catch (Exception e) {
                e.getMessage();
            }
    }

    /**
     * Gives the message a serverId, queues it for sending, then marks it state -2 and schedules a
     * state check for it.
     */
    public void sendMessage(MessageModel message) {
        long localId = MessageController.getInstance(accountId).getNextServerId(message.to);
        // A non-positive id from the controller is replaced by 1, so a result of 0 gives serverId
        // 1.
        if (localId > 0)
            message.serverId = localId;
        else message.serverId = 1L;
        // A message with a downloadId but no uploaded URL goes to the media upload path and is
        // flagged as uploading; everything else is serialized into a ChatActionJob on the
        // account's job queue.
        if (message.downloadId != 0 && TextUtils.isEmpty(message.uRL)) {
            message.isUploading = true;
            MessageController.getInstance(accountId).sendMediaFile(message);
        } else {
            // The topic is the open chatroom's key, so it is taken from the chatroom open at send
            // time, not from message.to.
            message.topic = MessageController.getInstance(accountId)
                    .getChatroomKey(ChatroomManager.getInstance(accountId).currentChatroom);
            try {
                JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).queueName).addJobInBackground(
                        new ChatActionJob(accountId, MessageController.getInstance(accountId)
                                .serialize(message),
                                message.topic,
                                message.msgType,
                                message.id,
                                message.to));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // State -2 is both written to the message and passed to the scheduled check, so the check
        // starts from the same state.
        message.updateStateByIds(-2, message.serverId, message.id);
        MessageController.getInstance(accountId).scheduleMessageCheck(ChatroomManager.getInstance(accountId).currentChatroomId, message.id, message.downloadId, -2);
    }

    /**
     * Unchecks every checked message under the list lock; a row on screen is redrawn in place, one
     * off screen is notified by position so it binds correctly later.
     */
    public void clearSelection() {
        synchronized (MessageController.getInstance(accountId).messages) {
            for (int position = 0; position < MessageController.getInstance(accountId).messages.size(); position++) {

                if (MessageController.getInstance(accountId).getMessageAt(position).checked) {
                    MessageController.getInstance(accountId).getMessageAt(position).checked = false;
                    RecyclerView.ViewHolder holder = fragment.findViewHolder(MessageController.getInstance(accountId).getMessageAt(position));
                    if (holder != null)
                        refreshHolder(holder);
                    else fragment.messageAdapter.notifyItemChangedSafely(position);
                }

            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for removeItem, which needs to know whether a layout is being computed.
        this.recyclerView = recyclerView;
    }

    /**
     * Binds only positions still inside the list and swallows any exception, so a failing bind
     * leaves the row as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        try {
            if (position < MessageController.getInstance(accountId).messages.size()) {
                MessageModel message = MessageController.getInstance(accountId).getMessageAt(position);
                if (holder.itemView instanceof BaseCell) {
                    BaseCell cell = (BaseCell) holder.itemView;
                    // The row's view is tagged with the message's to value.
                    holder.itemView.setTag(message.to);
                    cell.updateOrientation(orientation);
                    cell.bindMessage(message);
                } else if (holder.itemView instanceof BotCell)
                    ((BotCell) holder.itemView).bind(message, position);
                else {
                    int type = message.type;
                    // For rows that are not cells, the date header shows at position 0, shows when
                    // the cached sameDay is true, and otherwise depends on the nearest earlier
                    // message whose msgType is not "deleted".
                    boolean showDate = true;
                    // Looks back to the nearest message that is not deleted and caches whether the date header shows
                    dateCheck:
                    if (position != 0)
                        try {
                            if (message.sameDay != null)
                                showDate = message.sameDay;
                            else {
                                // Stops before index 0, so the first message is never compared; if
                                // no earlier message qualifies, the header hides and sameDay stays
                                // null, so the search runs again on the next bind.
                                for (int index = position - 1; index > 0; index--) {
                                    MessageModel previous = MessageController.getInstance(accountId).messages.get(index);
                                    if (!"deleted".equalsIgnoreCase(previous.msgType)) {
                                        // sameDay is set to true when the days differ, and that is
                                        // the case where the header shows: break dateCheck leaves
                                        // the labeled block and skips the line that hides it.
                                        if (!AppUtils.isSameDay(previous.date, message.date)) {
                                            message.sameDay = true;
                                            break dateCheck;
                                        }
                                        message.sameDay = false;
                                        break;
                                    }
                                }
                                showDate = false;
                            }
                        } catch (Exception ignored) {
                            showDate = false;
                        }
                    // Type 3 rows show msgData, then the optional date title, a selection tint
                    // (the first theme color at alpha 0x33 when checked, transparent otherwise)
                    // and the serverId as the container's tag.
                    if (type == 3) {
                        MessageViewHolder rawHolder = (MessageViewHolder) holder;
                        rawHolder.message = message;

                        ((MessageViewHolder) holder).binding.
                                emojiText.setText(message.msgData);
                        if (showDate) {
                            rawHolder.binding.titleText.setVisibility(View.VISIBLE);
                            ((MessageViewHolder) holder).binding.titleText.setText(AppUtils.formatDate(message.date));
                        } else
                            rawHolder.binding.titleText.setVisibility(View.GONE);
                        ((MessageViewHolder) holder).binding.container.setBackgroundColor(
                                message.checked ?
                                        Color.argb(Color.alpha(0x33E0BBBB),
                                                Color.red(AppUtils.getThemeColors(context)[0]),
                                                Color.green(AppUtils.getThemeColors(context)[0]),
                                                Color.blue(AppUtils.getThemeColors(context)[0]))
                                        : Color.parseColor("#00000000"));
                        ((MessageViewHolder) holder).binding.container.setTag(message.serverId);
                        // The formatted text is built once and kept on the message; the event
                        // handlers below rebuild it when the data it shows changes.
                        if (TextUtils.isEmpty(message.spannedText))
                            message.spannedText =
                                    new ServiceMessageFormatter(accountId).format(
                                            ChatroomManager.getInstance(accountId).getChatroom(message.to),
                                            message);
                        ((MessageViewHolder) holder).binding.emojiText.setMovementMethod(LinkMovementMethod.getInstance());
                        ((MessageViewHolder) holder).binding.emojiText.setFutureText(message.spannedText == null ? "" : message.spannedText);
                    } else if (type == 9) {
                        ((StatusViewHolder) holder).binding.emojiText.setText(R.string.user_not_joined);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the view for each type from getItemViewType; any failure gives an empty FrameLayout
     * holder, so a row never fails to be created.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, final int viewType) {
        try {
            if (viewType == 0)
                return new PlaceholderViewHolder(new FrameLayout(context));
            if (viewType == 200) {
                // Takes the first pooled cell when there is one, else builds a new one; the pool
                // only shrinks here.
                BaseCell b = !cellPool.isEmpty() ? cellPool.get(0) : new BaseCell(accountId, context, this);
                if (!cellPool.isEmpty()) cellPool.remove(0);
                // The flag is false for view type 200 (message type 1) and true for 100 (message
                // type 2); the cell keeps its holder so listeners can find its position.
                b.bind(false, cellListener);
                b.viewHolder = new PlaceholderViewHolder(b);
                return b.viewHolder;
            }
            if (viewType == 100) {
                BaseCell b = !cellPool.isEmpty() ? cellPool.get(0) : new BaseCell(accountId, context, this);
                if (!cellPool.isEmpty()) cellPool.remove(0);
                b.bind(true, cellListener);
                b.viewHolder = new PlaceholderViewHolder(b);
                return b.viewHolder;
            }
            if (viewType == 300) {
                // Bot cells are never pooled; each gets the adapter's button, cell and ad
                // listeners and fills its width.
                BotCell cell = new BotCell(accountId, context, fragment, this);
                cell.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cell.buttonListener = botCellListener;
                cell.cellListener = cellListener;
                cell.adsListener = adsCellListener;
                cell.holder = new PlaceholderViewHolder(cell);
                return cell.holder;
            }
            // The remaining view types are layout ids; any other id gets a bare View holder.
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(context.getResources().getLayout(viewType), parentView, false);
            switch (viewType) {
                case R.layout.emoji_item:
                    EmojiTextBinding binding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            viewType,
                            parentView,
                            false);
                    return new StatusViewHolder(binding);
                case R.layout.conversation_s2c_center:
                    UnparsedTextBinding rawBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            viewType,
                            parentView,
                            false);
                    return new MessageViewHolder(rawBinding);
                default:
                    return new PlaceholderViewHolder(new View(context));
            }
        } catch (Exception ignored) {
            return new PlaceholderViewHolder(new FrameLayout(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Holders get events only while on screen; the isRegistered check keeps a holder from
        // being registered twice.
        if (holder instanceof MessageViewHolder)
            if (!SmsApp.getImageLoader().isRegistered(holder))
                SmsApp.getImageLoader().register(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Unregisters on detach, so an off-screen holder gets no events and can be reused.
        if (holder instanceof MessageViewHolder)
            if (SmsApp.getImageLoader().isRegistered(holder))
                SmsApp.getImageLoader().unregister(holder);
    }

    /**
     * Wraps any view; the cells keep a reference to theirs so they can ask for their position.
     */
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Holder for service rows (message type 3); message is set on each bind and the event handlers
     * compare incoming events against it.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageModel message;
        public UnparsedTextBinding binding;
        public final MessageAdapter adapter = MessageAdapter.this;

        public MessageAdapter getAdapter() {
            return adapter;
        }

        /** The message's options, as a tap on it shows them. */
        public void showActions(View anchor) {
            fragment.showMessageOptions(message);
        }

        public MessageViewHolder(UnparsedTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.titleText.setTypeface(FontManager.getTypeface(5));
            this.binding.getRoot().setOnClickListener(v -> {
            });
        }

        /**
         * Rebuilds the text when info.length equals the sender id or the number in msgData, so the
         * row picks up changed data; unbound holders ignore the event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(RangeInfo info) {
            if (getAdapterPosition() > -1) {
                if (info.length == message.from.id) {
                    message.spannedText = new ServiceMessageFormatter(accountId).format(
                            ChatroomManager.getInstance(accountId).currentChatroom,
                            message);

                    notifyItemChangedSafely(getAdapterPosition());
                }
                try {
                    // msgData that is not a number throws and the check is skipped.
                    if (info.length == Integer.parseInt(message.msgData)) {
                        message.spannedText = new ServiceMessageFormatter(accountId).format(
                                ChatroomManager.getInstance(accountId).currentChatroom,
                                message);

                        notifyItemChangedSafely(getAdapterPosition());
                    }
                } catch (Exception ignored) {
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ChatIdentifier event) {
            // Only "deleted" events count; event.count is compared with the sender id and with
            // msgData the same way as above.
            if ("deleted".equalsIgnoreCase(event.name) && getAdapterPosition() > -1) {
                if (event.count == message.from.id) {
                    message.spannedText = new ServiceMessageFormatter(accountId).format(
                            ChatroomManager.getInstance(accountId).currentChatroom,
                            message);
                    notifyItemChangedSafely(getAdapterPosition());
                }
                try {
                    if (event.count == Integer.parseInt(message.msgData)) {
                        message.spannedText = new ServiceMessageFormatter(accountId).format(
                                ChatroomManager.getInstance(accountId).currentChatroom,
                                message);
                        notifyItemChangedSafely(getAdapterPosition());
                    }
                } catch (Exception ignored) {
                }
            }
        }


        /**
         * MAIN_ORDERED queues the event on the main thread in order rather than running it inside
         * the poster's call.
         */
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onEventMainThread(MessageHolder localObj) {
            MessageModel m = localObj.message;
            // Removes this row when the event's message has the same chat and serverId, this
            // message's state is above zero and the holder is still bound.
            if (m.to == message.to &&
                    m.serverId == message.serverId &&
                    message.state > 0 && (getAdapterPosition() > -1)) {
                int elementsCount = MessageController.getInstance(accountId).messages.size();
                String messageData = message.msgData;
                removeItem(message, getAdapterPosition());
            }
        }

    }

    /**
     * Holder for message type 9; its text is set on bind to a fixed string, and textView keeps the
     * same view for direct access.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        public EmojiTextBinding binding;
        public final EmojiTextViewUnparsed textView;

        public StatusViewHolder(EmojiTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.textView = binding.emojiText;
        }

    }

    /** A status row whose text the resolver works out from the adapter's items (FutureTextUpdateTask sets it). */
    public class Holder {
        public final MessageAdapter adapter = MessageAdapter.this;
        public final StatusViewHolder content;
        public final TextResolver resolver;

        public Holder(StatusViewHolder content, TextResolver resolver) {
            this.content = content;
            this.resolver = resolver;
        }
    }

    /**
     * Builds a row's text from the whole message list.
     */
    public interface TextResolver {
        CharSequence resolve(List<MessageModel> items);
    }

    public interface OnMessageActionListener {
        /** A long press on a row: true when its actions are to show. */
        boolean onItemLongClick(int position, MessageModel message);

    }


    public interface MessageDelegate {
    }

    /**
     * Gives the bot button callback the loader that the conference request hides when it ends.
     */
    public interface InlineButtonHandler extends BotCell.ButtonClickListener {
        void onButtonClick(PaymentItem item, BotCell cell, ProgressCircular loader);
    }

    public com.pelbenix.messenger.activity.ComposeFragment.StickerActionCallback stickerActionHandler;

    /**
     * Reads forward data as JSON: "user" with a user_id opens that profile, "group" or "channel"
     * with a group_id opens that chatroom, so {"type":"channel","group_id":42} opens chatroom 42.
     * Type matching ignores case; other types, missing ids and malformed JSON do nothing.
     */
    public void openForwardSource(String forwardData) {
        try {
            org.json.JSONObject forward = new org.json.JSONObject(forwardData);
            String type = forward.optString("type");
            if ("user".equalsIgnoreCase(type) && forward.has("user_id")) {
                fragment.openProfile(0, forward.getInt("user_id"));
            } else if (("group".equalsIgnoreCase(type) || "channel".equalsIgnoreCase(type)) && forward.has("group_id")) {
                fragment.openChatroom(forward.getLong("group_id"), true);
            }
        } catch (org.json.JSONException ignored) {
        }
    }
}
