/*
 * Loads one page of messages around a server id for the chat that is currently open, either from
 * the local store or by working out an id range. On the network path it keeps the stored rows that
 * form an unbroken id run through the anchor and, when none match, asks the server for the range
 * through HistoryRequestCallback. Results reach the listener through controller.applyMessages or
 * through onProgress calls, mostly posted on the handler. Nothing happens if the chat id is zero
 * or is not the manager's current chatroom.
 */
package unnamed;

import android.os.Handler;

import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class LoadMessagesTask implements Runnable {
    public final MessageController controller;
    public final long chatId;
    public final long serverId;
    public final boolean fromCache;
    public final Handler handler;
    /**
     * Its ordinal picks the range shape below: ordinals 2 and 3 get their own cases and every
     * other action takes the two-sided default.
     */
    public final MessageController.LoadAction loadAction;
    public final MessageProgressListener listener;
    public final boolean keepPosition;

    public LoadMessagesTask(MessageController controller, long chatId, long serverId,
                            boolean fromCache, Handler handler, MessageController.LoadAction loadAction,
                            MessageProgressListener listener, boolean keepPosition) {
        this.controller = controller;
        this.chatId = chatId;
        this.serverId = serverId;
        this.fromCache = fromCache;
        this.handler = handler;
        this.loadAction = loadAction;
        this.listener = listener;
        this.keepPosition = keepPosition;
    }

    @Override
    public final void run() {
        MessageController controller = this.controller;
        long chatId = this.chatId;
        long serverId = this.serverId;
        boolean fromCache = this.fromCache;
        Handler handler = this.handler;
        MessageController.LoadAction loadAction = this.loadAction;
        MessageProgressListener listener = this.listener;
        boolean keepPosition = this.keepPosition;
        ChatroomManager.getInstance(controller.accountId).getChatroom(chatId);
        // Only the open chatroom is loaded; a zero id or a chat that has been switched away from
        // makes the whole task a no-op.
        if (chatId == ChatroomManager.getInstance(controller.accountId).currentChatroomId && chatId != 0L) {
            // A non-positive anchor cannot bound a range, so only the empty progress signal (null,
            // -1, -1, false) is sent, and only when a handler exists.
            if (serverId <= 0L) {
                if (handler != null) {
                    String.valueOf(chatId);
                    String.valueOf(serverId);
                    loadAction.toString();
                    new Exception("InvalidServerIdInLoadMessage");
                    Object reporter = AppUtils.reporter;
                    handler.post(() -> listener.onProgress(null, -1, -1, false));
                }
            } else {
                ChatroomModel chatroom = ChatroomManager.getInstance(controller.accountId).getChatroom(chatId);
                StringBuilder builder = new StringBuilder();
                builder.append("cache : ");
                builder.append(fromCache);
                builder.append(" ChatId : ");
                builder.append(chatId);
                StringHelpers.appendStringLongString(builder, " , serverId : ", serverId, " Mode : ");
                builder.append(loadAction).append(" , LastRead : ").append(chatroom.lastReadId)
                        .append(" , last message : ").append(controller.latestMessageId).toString();
                // Cache path: up to 25 rows on one or both sides of serverId. Ordinal 2 asks only
                // with count -25, ordinal 3 only with 25, and every other action asks both, the
                // -25 rows first.
                if (fromCache) {
                    ArrayList list = new ArrayList<>();
                    int ordinal = loadAction.ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            list.addAll(0, controller.queryMessages(chatId, serverId, 0L,
                                    ChatroomManager.getInstance(controller.accountId).needsSync, -25, chatroom.deletedTo));
                            list.addAll(controller.queryMessages(chatId, serverId, 0L,
                                    ChatroomManager.getInstance(controller.accountId).needsSync, 25, chatroom.deletedTo));
                        } else {
                            list.addAll(controller.queryMessages(chatId, serverId, 0L,
                                    ChatroomManager.getInstance(controller.accountId).needsSync, 25, chatroom.deletedTo));
                        }
                    } else {
                        list.addAll(0, controller.queryMessages(chatId, serverId, 0L,
                                ChatroomManager.getInstance(controller.accountId).needsSync, -25, chatroom.deletedTo));
                    }
                    // Sorting by serverId puts the combined rows in id order whatever order the
                    // queries returned them in.
                    Collections.sort(list, Comparator.comparingLong((MessageModel item) -> item.serverId));
                    if (list.isEmpty()) {
                        // handler.post is called without a null check, so a caller that passes a
                        // listener must also pass a handler.
                        if (listener != null) {
                            handler.post(() -> listener.onProgress(null, -1, -1, false));
                        }
                    } else {
                        String.valueOf(list.size());
                        if (listener != null) {
                            // Rows are sent and applied only when a listener exists; without one
                            // the loaded rows are dropped.
                            controller.sendMessagesBatch(list);
                            controller.applyMessages(chatId, list, listener, handler, loadAction, keepPosition);
                        }
                    }
                } else {
                    // Network path: first a raw (max, min, span) triple per action. In the default
                    // case serverId 100, deletedTo 0 and latestMessageId 200 give max 75, min 125,
                    // span -50, so max holds the lower edge here.
                    ChatroomModel current = ChatroomManager.getInstance(controller.accountId).getChatroom(chatId);
                    String firstLog = "first calculate loadMode : " + loadAction + " serverId : " + serverId
                            + " lastId : " + controller.latestMessageId + " deletedTo : " + current.deletedTo
                            + " unreadID : " + ChatroomManager.getInstance(controller.accountId).lastSyncId;
                    int ordinal = loadAction.ordinal();
                    long max;
                    long min;
                    long span;
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            max = Math.max(serverId - 25L, current.deletedTo);
                            min = Math.min(25L + serverId, controller.latestMessageId);
                            span = max - min;
                        } else {
                            long latestId = controller.latestMessageId;
                            // An anchor past the newest known id leaves nothing newer, so all
                            // three become 0 and the zero-total branch handles it; otherwise
                            // serverId 100 with latest 200 gives max 150, min 101, span 49.
                            if (serverId > latestId) {
                                min = 0L;
                                max = 0L;
                                span = 0L;
                            } else {
                                max = Math.min(serverId + 50L, latestId + 1L);
                                min = serverId + 1L;
                                span = max - min;
                            }
                        }
                    } else {
                        // Ordinal 2 looks only below the anchor, never under deletedTo: serverId
                        // 100 and deletedTo 0 give max 50, min 100, span -50.
                        max = Math.max(serverId - 50L, current.deletedTo);
                        min = serverId;
                        span = max - min;
                    }
                    long[] bounds = {max, min, span};
                    StringBuilder finalLog = new StringBuilder();
                    finalLog.append("final calculate loadMode : ");
                    finalLog.append(loadAction);
                    finalLog.append(" fromId : ");
                    finalLog.append(min);
                    StringHelpers.appendStringLongString(finalLog, " toID :", max, " totalCount : ");
                    finalLog.append(span).toString();
                    // bounds[0] becomes toId, bounds[1] fromId and bounds[2] total; the adjust
                    // block below may rewrite all three.
                    long toId = bounds[0];
                    long fromId = bounds[1];
                    long total = bounds[2];
                    // A zero-length range reports empty progress and hands off to
                    // controller.loadMessages with true as the fourth argument; listener is called
                    // here without a null check.
                    if (total == 0L) {
                        if (handler != null) {
                            handler.post(() -> listener.onProgress(null, -1, -1, false));
                        } else {
                            listener.onProgress(null, -1, -1, false);
                        }
                        controller.loadMessages(chatId, loadAction, serverId, true, handler, keepPosition, listener);
                    } else {
                        int adjustOrdinal = loadAction.ordinal();
                        long endId;
                        long startId;
                        // Turns the raw bounds into a query window from startId to toId plus the
                        // fromId and signed total used for the server URL; a positive total runs
                        // upward from fromId, a negative one downward, and endId ends up as the
                        // edge opposite fromId in every case.
                        adjust: {
                            long lowerId;
                            if (adjustOrdinal != 2) {
                                // Ordinal 3 keeps the raw values: with the example above startId
                                // 101, toId 150, fromId 101, endId 150, total 49.
                                if (adjustOrdinal == 3) {
                                    endId = toId;
                                    startId = fromId;
                                    break adjust;
                                }
                                long deletedTo = chatroom.deletedTo;
                                // The lower edge was clamped at deletedTo, so the window is
                                // rebuilt upward from just past it: serverId 10, deletedTo 20 and
                                // latest 200 give fromId 21, toId 71, total 50.
                                if (toId == deletedTo) {
                                    fromId = deletedTo + 1L;
                                    toId = Math.min(fromId + 50L, controller.latestMessageId + 1L);
                                    total = toId - fromId;
                                    endId = toId;
                                    startId = fromId;
                                    break adjust;
                                }
                                lowerId = controller.latestMessageId;
                                // The lower edge lies beyond the newest id, so the window is
                                // pinned to the 50 ids below it: serverId 300, deletedTo 0 and
                                // latest 200 give raw toId 275, rewritten to 150 with total -50,
                                // ending as startId 150, toId 200, fromId 200.
                                if (toId >= 1L + lowerId) {
                                    toId = Math.max(lowerId - 50L, deletedTo);
                                    total = toId - lowerId;
                                } else {
                                    lowerId = fromId;
                                }
                            } else {
                                lowerId = fromId;
                            }
                            // Shared tail for the default and ordinal 2 cases: the lower edge
                            // becomes startId and endId, the upper edge becomes toId and fromId.
                            // Default example: startId 75, toId 125, fromId 125, total -50;
                            // ordinal 2: startId 50, toId 100, fromId 100.
                            endId = toId;
                            toId = lowerId;
                            fromId = toId;
                            startId = endId;
                        }
                        String.valueOf(fromId);
                        String.valueOf(endId);
                        String.valueOf(total);
                        // Unlike the cache path the count argument is 0 and the window is given by
                        // startId and toId; the cast requires queryMessages to return an
                        // ArrayList.
                        ArrayList list = (ArrayList) controller.queryMessages(chatId, startId, toId,
                                ChatroomManager.getInstance(controller.accountId).needsSync, 0, chatroom.deletedTo);
                        String.valueOf(list.size());
                        // For GoDown the anchor moves one past the requested id, so the run starts
                        // at the first message after it.
                        if (loadAction == MessageController.LoadAction.GoDown) {
                            serverId += 1L;
                        }
                        ArrayList matched = new ArrayList<>();
                        // Keeps only rows forming an unbroken id run through the anchor: ids [95,
                        // 96, 97, 98, 100, 101, 102, 104] with anchor 100 give [100, 101, 102],
                        // since 99 and 103 are gaps. All rows sharing an id are kept; if the
                        // anchor id is absent, matched stays empty and the server is asked
                        // instead.
                        if (!list.isEmpty()) {
                            int anchor = -1;
                            // anchor ends at the last row with the anchor id, so the forward walk
                            // starts after every duplicate.
                            for (int index = 0; index < list.size(); index++) {
                                if (((MessageModel) list.get(index)).serverId == serverId) {
                                    matched.add(list.get(index));
                                    anchor = index;
                                }
                            }
                            if (anchor >= 0) {
                                // collect the consecutive ids following the anchor
                                long nextId = 1L + serverId;
                                int index = anchor + 1;
                                // The walk goes by list position, so it only finds ids that follow
                                // the anchor in ascending order; the inner loop takes every
                                // duplicate of nextId before moving to the next id.
                                while (index < list.size() && ((MessageModel) list.get(index)).serverId == nextId) {
                                    for (; index < list.size() && ((MessageModel) list.get(index)).serverId == nextId; index++) {
                                        matched.add(list.get(index));
                                    }
                                    index--;
                                    nextId += 1L;
                                    index++;
                                }
                                // collect the consecutive ids preceding the anchor
                                long previousId = serverId - 1L;
                                // First move anchor back to the first row with the anchor id, so
                                // its duplicates are not compared against previousId.
                                int before = anchor - 1;
                                while (before >= 0 && ((MessageModel) list.get(before)).serverId == serverId) {
                                    anchor = before--;
                                }
                                // Each pass pre-decrements to the row before the last match, takes
                                // every row with previousId going backward, then steps anchor
                                // forward one so the next pre-decrement lands on the first
                                // unmatched row again; it stops at the first missing id or the
                                // start of the list.
                                for (; --anchor >= 0 && ((MessageModel) list.get(anchor)).serverId == previousId; anchor++, previousId -= 1L) {
                                    for (; anchor >= 0 && ((MessageModel) list.get(anchor)).serverId == previousId; anchor--) {
                                        matched.add(list.get(anchor));
                                    }
                                }
                                // Backward rows were added in descending order, so matched is
                                // re-sorted by serverId.
                                Collections.sort(matched, Comparator.comparingLong((MessageModel item) -> item.serverId));
                            }
                        }
                        String.valueOf(matched.size());
                        try {
                            if (list.size() > 1) {
                                long first = ((MessageModel) list.get(0)).serverId;
                                long last = ((MessageModel) list.get(list.size() - 1)).serverId;
                                list.size();
                            }
                            if (matched.size() > 1) {
                                long first = ((MessageModel) matched.get(0)).serverId;
                                long last = ((MessageModel) matched.get(matched.size() - 1)).serverId;
                                matched.size();
                            }
                        } catch (Exception ignored) {}
                        String.valueOf(matched.size());
                        boolean flag;
                        int needsRequest;
                        // A non-empty run is sent through sendMessagesBatch and applied when a
                        // listener exists, with needsRequest cleared; an empty run sets
                        // needsRequest so the server is asked for the window.
                        if (!matched.isEmpty()) {
                            controller.sendMessagesBatch(matched);
                            if (loadAction == MessageController.LoadAction.SpecificMessage) {
                                if (matched.size() < 1 && matched.size() < Math.abs(total)) {
                                    if (listener != null) {
                                        flag = keepPosition;
                                        handler.post(() -> listener.onProgress(null, -1, -1, keepPosition));
                                    } else {
                                        flag = keepPosition;
                                    }
                                    needsRequest = 1;
                                } else {
                                    flag = keepPosition;
                                    if (listener != null) {
                                        controller.applyMessages(chatId, matched, listener, handler, loadAction, flag);
                                    }
                                    needsRequest = 0;
                                }
                            } else {
                                flag = keepPosition;
                                if (listener != null) {
                                    controller.applyMessages(chatId, matched, listener, handler, loadAction, flag);
                                }
                                needsRequest = 0;
                            }
                        } else {
                            flag = keepPosition;
                            needsRequest = 1;
                        }
                        String.valueOf(endId);
                        String.valueOf(endId);
                        String.valueOf(total);
                        // requestTag is rebuilt from fromId and the signed total on every
                        // network-path run, even when no request follows, and is the URL the
                        // request below uses.
                        controller.requestTag = controller.buildMessagesUrl(chatId, fromId, total);
                        // A request goes out only when nothing local matched, the range is
                        // non-empty, the account is online and the chat id is positive; the
                        // controller keeps the new ApiClient and the pending request.
                        if (needsRequest != 0 && total != 0L && AppUtils.isConnected(controller.accountId) && chatId > 0L) {
                            if (listener != null) {
                                // Listeners get an INSERT_LOADING progress update first;
                                // HistoryRequestCallback receives the chatroom, fromId, endId, the
                                // action, the handler and keepPosition.
                                handler.post(() -> listener.onProgress(MessageUpdateType.INSERT_LOADING, 1, 0, false));
                            }
                            controller.httpClient = new ApiClient(controller.accountId);
                            String requestLog = "Mode : " + loadAction + "Url : " + controller.requestTag;
                            controller.pendingRequest = controller.httpClient.requestWithVersion("v2", controller.requestTag, 0,
                                    new HistoryRequestCallback(controller, listener, chatroom, fromId, chatId,
                                            loadAction, endId, handler, flag));
                        }
                    }
                }
            }
        }
    }

}
