/*
 * Keeps, per account, an in-memory index of sticker packs by server id and by name, fills it from
 * the local sticker tables, and syncs it with the server. Almost all work is posted to taskQueue.
 * The init block reads the database. refreshPacks compares the server's pack list with the index.
 * fetchStickerInfo pages the names that need details through fetchPackInfoBatch, and its
 * BatchCallback stores each reply and requests the next page. packsById, packIdsByName and
 * lastSortId are shared by all these steps. The LAST_STICKER_UPDATE preference is written when a
 * sync chain ends, and it decides whether a new instance loads from disk.
 */
package unnamed

import android.database.Cursor
import android.text.TextUtils
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.model.Avatars
import com.pelbenix.messenger.model.FileSticker
import com.pelbenix.messenger.model.MessageModel
import com.pelbenix.messenger.model.PackageStickerModel
import com.pelbenix.messenger.model.StickerModel
import com.pelbenix.messenger.model.StickerPackModel
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import org.json.JSONObject

/**
 * One instance per account id; accountId selects both the ChatDatabase and the ApiClient used for
 * every request made here.
 */
class AccountSyncManager(var accountId: Int) {
    // Instanzen je Konto
    companion object {

        /**
         * Indexed by account id and filled only by getInstance.
         */
        @JvmField
        @Volatile
        var instances = arrayOfNulls<AccountSyncManager>(3)

        @JvmStatic
        fun getInstance(accountId: Int): AccountSyncManager {
            // accountId must be 0, 1 or 2, because instances has three slots; any other value
            // throws ArrayIndexOutOfBoundsException. The slot is checked again inside the lock, so
            // two threads racing on an empty slot end up sharing one manager.
            var manager = instances[accountId]
            if (manager == null) {
                synchronized(AccountSyncManager::class.java) {
                    manager = instances[accountId]
                    if (manager == null) {
                        manager = AccountSyncManager(accountId)
                        instances[accountId] = manager
                    }
                }
            }
            return manager!!
        }
    }

    // Warteschlange für Sticker-Aufgaben
    val taskQueue = AppExecutors.stickerQueue

    // Konstante Pfade
    val stickerInfoPath = StringHelpers.appendTwo(StringBuilder(), ApiConfig.baseUrl, "/user/stickerInfo.json")
    /**
     * Requested by refreshPacks for the account's full pack list, while stickerInfoPath above
     * receives each page of detail requests built in fetchPackInfoBatch.
     */
    val myStickersPath = StringHelpers.concatTwo(ApiConfig.baseUrl, "/user/myStickers.json")

    // Concurrency-taugliche Maps
    val packsById = ConcurrentHashMap<Int, StickerPackModel>()
    /**
     * Reverse index of packsById from pack name to server id; each add and removal in this class
     * updates both maps, so lookups by name in removePack and BatchCallback.onFailure can find the
     * id.
     */
    val packIdsByName = ConcurrentHashMap<String, Int>()

    /**
     * Highest sort id handed out so far. It is seeded from MAX(sort_id) at load and incremented
     * before each new or refreshed pack takes it, so newer packs sort higher. For example, at 7
     * two new packs get 8 and 9.
     */
    var lastSortId = 0


    /**
     * Loading from disk happens only after an earlier sync has finished (LAST_STICKER_UPDATE above
     * 0); otherwise nothing in this block fills the maps.
     */
    init {
        // Initiale Befüllung der Maps
        if (PrefsManager.getInstance().getLong("LAST_STICKER_UPDATE", 0) > 0) {
            taskQueue.postDelayed(Runnable {
                val packsMap = packsById
                val db = ChatDatabase.getInstance(accountId)
                val tempMap = HashMap<Int, StickerPackModel>()

                var cursor: Cursor? = null
                try {
                    // The LEFT JOIN yields one row per sticker of a pack, or a single row with
                    // null detail columns for a pack without stickers; packs with no name or no
                    // cover are left out.
                    cursor = db.database.rawQuery(
                        "SELECT * FROM [sticker] " +
                                "LEFT JOIN [sticker_detail] ON [sticker].[server_id] = [sticker_detail].[packageId] " +
                                "WHERE [sticker].[name] IS NOT NULL AND [sticker].[name] != '' " +
                                "AND [sticker].[cover] IS NOT NULL AND [sticker].[cover] != '' " +
                                "ORDER BY [sticker].[sort_id] DESC", null
                    )
                    if (cursor.moveToFirst()) {
                        do {
                            val serverId = cursor.getInt(cursor.getColumnIndexOrThrow("server_id"))
                            // Rows of one pack share server_id, so the pack is built from its
                            // first row and later rows only add items to it.
                            val packModel = if (tempMap.containsKey(serverId))
                                tempMap[serverId]!!
                            else
                                StickerPackModel().apply {
                                    val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                                    id = serverId
                                    cover = (
                                        SmsApp.getJobQueue().fromJson(
                                            cursor.getString(cursor.getColumnIndexOrThrow("cover")),
                                            Avatars::class.java
                                        )
                                    )
                                    description = (cursor.getString(cursor.getColumnIndexOrThrow("description")))
                                    installed = (cursor.getInt(cursor.getColumnIndexOrThrow("installed")))
                                    this.name = name
                                    title = (cursor.getString(cursor.getColumnIndexOrThrow("title")))
                                    // The stored integer flag becomes the string yes when positive
                                    // and no otherwise.
                                    embed = (
                                        if (cursor.getInt(cursor.getColumnIndexOrThrow("embed")) > 0)
                                            "yes"
                                        else
                                            "no"
                                    )
                                    sortId = cursor.getInt(cursor.getColumnIndexOrThrow("sort_id"))
                                    lastUpdate = (cursor.getLong(cursor.getColumnIndexOrThrow("last_update")))
                                }
                            // Stickeritem-Daten
                            val stickerItem = StickerItem().apply {
                                setId(cursor.getString(cursor.getColumnIndexOrThrow("_id")))
                                packageName = (cursor.getString(cursor.getColumnIndexOrThrow("package_name")))
                                setSeq(cursor.getInt(cursor.getColumnIndexOrThrow("seq")))
                                setEmoji(cursor.getString(cursor.getColumnIndexOrThrow("emoji")))
                                setConfig(cursor.getString(cursor.getColumnIndexOrThrow("config")))
                                setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")))
                                setFile(
                                    SmsApp.getJobQueue().fromJson(
                                        cursor.getString(cursor.getColumnIndexOrThrow("static")),
                                        FileSticker::class.java
                                    )
                                )
                                setAnimate(cursor.getString(cursor.getColumnIndexOrThrow("animate")))
                                packId = serverId
                            }
                            // A null packageId means the join found no sticker for this pack, so
                            // the row adds only the pack itself and no empty item.
                            if (!cursor.isNull(cursor.getColumnIndexOrThrow("packageId"))) {
                                packModel.stickerItems.add(stickerItem)
                            }
                            tempMap[serverId] = packModel
                        } while (cursor.moveToNext())
                    }
                } catch (e: Throwable) {

                }
                // Also reached after a read error, because the catch above swallows it; packs read
                // before the failure are still kept.
                cursor?.close()

                // Ergebnis in packsMap übernehmen
                packsMap.putAll(tempMap)

                // lastSortId bestimmen
                run {
                    val db2 = ChatDatabase.getInstance(accountId)
                    var sortId = 0
                    var c: Cursor? = null
                    try {
                        // Sort ids continue from the highest stored value, so packs added later in
                        // refreshPacks or BatchCallback come before the loaded ones in the DESC
                        // order used above.
                        c = db2.database.rawQuery("SELECT MAX(sort_id) FROM sticker", arrayOf())
                        if (c != null && c.moveToFirst()) {
                            sortId = c.getInt(0)
                        }
                    } catch (e: Throwable) {

                    } finally {
                        c?.close()
                    }
                    lastSortId = sortId
                }

                // Wenn nichts geladen wurde, Daten vom Server anfordern
                if (packsById.isEmpty()) {
                    // An empty result means no usable pack rows, so the whole list is requested
                    // from the server with one retry allowed.
                    refreshPacks(true)
                } else {
                    // Namenszuordnung aufbauen
                    for ((id, pack) in packsById) {
                        // The query only returns packs with a non-empty name, so the !! holds for
                        // every loaded pack.
                        packIdsByName.put(pack.name!!, id)
                    }
                }
            }, 0L)
        }
    }

    /**
     * Runs on taskQueue. It reads the message's msgData as JSON and, when there is a stickers key,
     * fetches details for that single pack name with postToMain true, so a StickerPackChangedEvent
     * follows for each returned pack. Parse errors are printed and dropped.
     */
    fun handleAddMessage(message: MessageModel) {
         taskQueue.postDelayed({
             try {
                 val data = message.msgData
                 val jsonObject = JSONObject(data)
                 if (jsonObject.has("stickers")) {
                     fetchStickerInfo(arrayListOf(jsonObject.getString("stickers")),true)
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
             }

        }, 0L)
    }

    /**
     * Fetches the account's pack list and marks new or changed packs for a detail fetch. The
     * messenger4b variant (any case) uses API version v1 and all others use v2. With
     * retryOnServerError true, a 5xx or code 0 failure schedules one more attempt after 3000 ms
     * with retries off, so at most two requests are made; other failures are ignored.
     */
    fun refreshPacks(retryOnServerError: Boolean) {
        taskQueue.postDelayed({
            var version = "v2"
            val fdroid =  "messenger4b"
            if (fdroid.equals(AppConfig.getInstance().appVariant, true)) {
                version = "v1"
            }
            ApiClient(accountId).requestWithVersion(version,
                myStickersPath,
                0,
                object : ApiClient.ResponseCallback {
                    override fun onFailure(resp: ApiResult) {
                        if (retryOnServerError) {
                            if (resp.code >= 500 || resp.code == 0) {
                                // نلجأ إلى إعادة المحاولة
                                AppUtils.runDelayed({
                                    refreshPacks(false)
                                }, 3000)
                            }
                        }
                    }
                    override fun onSuccess(resp: ApiResult) {
                        // The reply is handled back on taskQueue, so changes to the maps and
                        // lastSortId stay on that queue.
                        taskQueue.postDelayed(Runnable {
                            try {

                                val userStickerModel =SmsApp.getJobQueue().fromJson(
                                        resp.message,
                                        PackageStickerModel::class.java
                                )
                                val updatedPacks = ArrayList<StickerPackModel>()
                                val namesToFetch = ArrayList<String>()

                                // A known pack is fetched again only when the server's last_update
                                // is newer than the stored one, e.g. stored 100 and server 120;
                                // equal or older values leave it alone. An unknown pack is added
                                // to both maps with the next sort id and no items yet.
                                for (sticker in userStickerModel.data) {
                                    if (packsById.containsKey(sticker._id)) {
                                        val pack = packsById[sticker._id]!!
                                        if (pack.lastUpdate < sticker.last_update) {
                                            pack.lastUpdate = sticker.last_update
                                            namesToFetch.add(sticker.name)
                                            updatedPacks.add(pack)
                                        }
                                    } else {
                                        val newPack = StickerPackModel().apply {

                                            id = sticker._id
                                            name = sticker.name

                                            ++lastSortId
                                            sortId = lastSortId
                                            lastUpdate = sticker.last_update
                                        }
                                        namesToFetch.add(sticker.name)

                                        updatedPacks.add(newPack)
                                        packsById[sticker._id] = newPack
                                        packIdsByName[sticker.name] = sticker._id

                                    }
                                }
                                // Only new or changed packs are written. fetchStickerInfo then
                                // either stores the sync time at once for an empty list or pages
                                // through the names with postToMain false.
                                ChatDatabase.getInstance(accountId).saveStickerPacks(updatedPacks);
                                fetchStickerInfo(namesToFetch, false)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 0)
                    }
                })

        }, 0)
    }

    /**
     * Same JSON handling as handleAddMessage, but the stickers value names a pack to remove.
     */
    fun handleRemoveMessage(message: MessageModel) {
        taskQueue.postDelayed({
            try {
                val data = message.msgData
                val jsonObject = JSONObject(data)
                if (jsonObject.has("stickers")) {
                    removePack(jsonObject.getString("stickers"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }, 0L)

    }

    /**
     * Runs on the caller's thread, unlike the handlers that post to taskQueue. It drops the pack
     * from both maps if known, then updates its row through updateStickerPack with both flags
     * true. The StickerPackChangedEvent is posted only when that update returns true, even for
     * names that were not in the maps.
     */
    fun removePack(packageName: String) {

        if (packIdsByName.containsKey(packageName)) {
            val id = packIdsByName.getValue(packageName)
            if (packsById.containsKey(id)) {
                packsById.remove(id);
            }
            packIdsByName.remove(packageName)

        }
        val updated = ChatDatabase.getInstance(accountId).updateStickerPack(packageName, true, true)
        if(updated){
            SmsApp.postEventIfActive(accountId, StickerPackChangedEvent().apply {
                this.packageName = packageName
                stickerDownloaded = true
            });
        }

    }

    /**
     * Sends one page of up to bulk names, starting at index batch * bulk, as fields names[0],
     * names[1] and so on; count is the retry counter for this page. BatchCallback calls back here
     * with batch + 1 or the same batch, forming a chain. For example, with 23 names and bulk 10
     * the pages cover indexes 0-9, 10-19 and 20-22 (min(30, 23)), and batch 3 finds 23 <= 30 and
     * takes the end branch.
     */
    fun fetchPackInfoBatch(list : ArrayList<String> ,bulk: Int,batch:Int,count:Int, postToMain: Boolean) {
        val param: HashMap<String, String> = HashMap()
        try {
            // Past the last page, any pack still without sticker items is fetched again from page
            // 0; when none remain, or they are exactly the names just walked, the sync timestamp
            // is stored and the recursion ends.
            if (list.size <= bulk * batch) {
                val stickerPacks: MutableList<String> = ArrayList()
                for ((_, value) in packsById) {
                    if (value.stickerItems.isEmpty()) {
                        stickerPacks.add(value.name!!)
                    }
                }
                // Comparing as sets ignores order, so a second pass over exactly the names just
                // walked ends the chain instead of repeating.
                if (stickerPacks.size == 0 || stickerPacks.toSet() == list.toSet()) {
                    PrefsManager.getInstance()
                        .put("LAST_STICKER_UPDATE", ServerClock.getInstance().now())
                } else {
                    // The extra pass restarts at batch 0 with count 0 and covers only the packs
                    // still lacking items.
                    fetchPackInfoBatch(stickerPacks as ArrayList<String>,bulk,0,0,postToMain)
                }
                return
            }
            val subList = ArrayList(
                    list.subList(
                            batch * bulk, min((batch + 1) * bulk, list.size))
            )
            val length = subList.size
            for (i in 0 until length) {
                val str = "names[$i]"
                param[str] = subList[i]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reply goes to a BatchCallback that holds this page's position and fields, so the
        // callback knows which page to request next.
        ApiClient(accountId).requestWithParams(stickerInfoPath, 1, param,
            BatchCallback(
                this, postToMain, list, bulk, batch, param, count
            )
        )
    }
    /**
     * Splits packageNames into pages of 10, so 23 names give ceil(2.3) = 3 pages. A non-empty list
     * posts StickersSyncStartedEvent and starts at page 0. An empty list marks the sync as done at
     * once by storing the current ServerClock time.
     */
    fun fetchStickerInfo(packageNames: ArrayList<String>, postToMain: Boolean) {
        val bulk = 10
        val batches = Math.ceil((packageNames.size/bulk.toDouble())).toInt()
        if(batches >0){
            SmsApp.postEventIfActive(accountId,
                StickersSyncStartedEvent()
            )
            fetchPackInfoBatch(packageNames,bulk,0,0,postToMain)
        }else{
            PrefsManager.getInstance()
                .put("LAST_STICKER_UPDATE", ServerClock.getInstance().now())
        }
    }


    /**
     * Carries one page's state from the request to its reply; both outcomes re-post to the owner's
     * taskQueue and then continue the chain through fetchPackInfoBatch.
     */
    private class BatchCallback(
        private val owner: AccountSyncManager,
        private val postToMain: Boolean,
        private val packageList: ArrayList<String>,
        private val bulk: Int,
        private val batch: Int,
        private val param: HashMap<String, String>,
        private val count: Int
    ) : ApiClient.ResponseCallback {

        // API call failure
        override fun onFailure(resp: ApiResult) {
            owner.taskQueue.postDelayed(Runnable {
                // Codes 300 to 499, or 0, drop every name of this page from both maps, mark each
                // one through updateStickerPack(value, true, false), and move to the next page.
                // Codes of 500 and up retry the same page while count is below 3, so up to four
                // attempts are made, and then move on. Codes 1 to 299 match neither branch, so no
                // further page is requested.
                if (resp.code in 300..499 || resp.code == 0) {
                    for ((key, value) in param) {

                        if (owner.packIdsByName.containsKey(value)) {
                            owner.packsById.remove(owner.packIdsByName.getValue(value));
                            owner.packIdsByName.remove(value)
                        }
                        ChatDatabase.getInstance(owner.accountId).updateStickerPack(value, true, false)
                    }
                    val exception = Exception(
                        "StickersController -> stickersInfo -> Failed -> statusCode ->${resp.code}",
                        resp.exception
                    )
                    owner.fetchPackInfoBatch(
                        packageList,
                        bulk,
                        batch + 1,
                        0,
                        postToMain
                    )

                } else if (resp.code >= 500) {
                    if (count < 3) {
                        // Retry the request
                        owner.fetchPackInfoBatch(packageList, bulk, batch, count + 1, postToMain)
                    } else {

                        // Proceed to next batch after retrying
                        owner.fetchPackInfoBatch(packageList, bulk, batch + 1, 0, postToMain)
                    }
                }
            }, 0)

        }

        override fun onSuccess(resp: ApiResult) {
            owner.taskQueue.postDelayed(Runnable {
            try {
                val stickerInfoModel = SmsApp.getJobQueue().fromJson(
                        resp.message,
                        StickerModel::class.java
                )
                // Each returned pack replaces any entry with the same id and takes a new, higher
                // sort id. Before its items are saved, each item's packId is set to the pack's id.
                if (stickerInfoModel.data.packs.isNotEmpty()) {
                    for (pack in stickerInfoModel.data.packs) {
                        pack.apply {
                            ++owner.lastSortId;

                            sortId = owner.lastSortId
                                for (item in stickerItems) {

                                    (item as StickerItem).packId = id
                                }
                                owner.packsById[id] = this
                                owner.packIdsByName[name!!] = id
                                if (!TextUtils.isEmpty(name)) {
                                    ChatDatabase.getInstance(owner.accountId).updateStickerPack(name, false, true)
                                }


                        }
                        if (pack.stickerItems.size > 0) {
                            ChatDatabase.getInstance(owner.accountId)
                                .saveStickerItems(pack.stickerItems);
                        }

                    // In this class only handleAddMessage passes postToMain true, so each of its
                    // packs gets its own StickerPackChangedEvent; batch syncs instead post one
                    // StickerBatchLoadedEvent per page in finally.
                    if (postToMain) {
                            SmsApp.postEventIfActive(owner.accountId,
                                StickerPackChangedEvent().apply {
                                    packageName = pack.name
                                    stickerDownloaded = true
                                }
                            )
                        }
                    }
                    // The packs are saved after their items and their name-based row updates.
                    ChatDatabase.getInstance(owner.accountId).saveStickerPacks(stickerInfoModel.data.packs)

                }

            } catch (e: Exception) {
                Exception(
                        TextUtils.join(",", param.values) + e.message
                )
            } finally {
                // finally runs after both success and a parse error, so a reply always advances
                // the chain to the next page.
                if (!postToMain) {
                    SmsApp.postEventIfActive(owner.accountId, StickerBatchLoadedEvent())
                }
                owner.fetchPackInfoBatch(packageList, bulk, batch + 1, 0, postToMain)
            }
            }, 0)

        }
    }

    /**
     * Runs a StickerPackFilter built from this manager and the callback on taskQueue.
     */
    fun requestStickers(callback: StickerPacksCallback) {
        taskQueue.postDelayed(StickerPackFilter(this, callback), 0L)
    }
}
