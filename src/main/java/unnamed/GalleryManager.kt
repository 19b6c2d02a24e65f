/*
 * Loads, likes and uploads gallery media for one account, with one shared instance per account
 * index. A load reads stored rows from the gallery_contact table, reports them, then may request a
 * server page whose rows are saved back and reported again. Likes send one request and update the
 * model from its callback. Uploads either go to a job queue as sign requests, or run through a
 * progress dialog. In the dialog flow a sign request, a file upload and a final gallery post run
 * in that order, each started from the previous step's callback.
 */
package unnamed

import com.pelbenix.messenger.R
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.components.ProgressCircular
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog
import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadStatusDelegate
import org.json.JSONObject
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap

/**
 * Each instance serves one account, and accountId is passed to every database, session, job and
 * API lookup it makes.
 */
class GalleryManager(val accountId: Int) {

    companion object {
        @Volatile
        private var instances = arrayOfNulls<GalleryManager>(3)

        fun getInstance(accountId: Int): GalleryManager {
            var localInstance = instances[accountId]
            if (localInstance == null) {
                synchronized(this) {
                    // The slot is read once without the lock and again inside it, so two threads
                    // that both saw null still create only one manager for the index.
                    localInstance = instances[accountId]
                    if (localInstance == null) {
                        localInstance = GalleryManager(accountId)
                        instances[accountId] = localInstance
                    }
                }
            }
            return localInstance!!
        }
    }

    /**
     * Keyed by string; its values are appended to the signed-in user's own gallery lists in both
     * the local and the server load paths.
     */
    @JvmField val uploadGalleryModels = ConcurrentHashMap<String, MediaItem2>()

    fun loadGallery(userId: Int, isOwn: Boolean, loadLocal: Boolean, fetchRemote: Boolean, callback: GalleryCallback?) {
        // The whole load, both the local read and the optional server request, is wrapped in one
        // task posted to the global queue with no delay.
        AppExecutors.globalQueue.postDelayed(GalleryLoadTask(this, loadLocal, userId, isOwn, callback, fetchRemote), 0)
    }

    fun toggleLike(model: MediaItem2?) {
        if (model != null) {
            // The endpoint depends on the current liked value, so liking an item that is already
            // liked sends an unlike. The model's like state is changed here only on error; on
            // success only the returned count is stored.
            val url = if (model.liked) "/gallery/unlike.json" else "/gallery/like.json"
            val params = HashMap<String, String>()
            params["id"] = model.rowId
            // The outcome is handled by LikeRequestCallback, which keeps this same model and
            // changes it in place.
            ApiClient(accountId).requestWithParams(
                    ApiConfig.baseUrl + url,
                    1,
                    params,
                    LikeRequestCallback(this, model))
        }
    }

    fun uploadWithProgress(context: Context, path: String?, caption: String, callback: ApiClient.ResponseCallback?) {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.uploader_dialog_layout, null, false) as LinearLayout
        val progress = layout.findViewById<ProgressCircular>(R.id.progressPercent)
        val title = layout.findViewById<TextView>(R.id.title)
        // Under a right-to-left locale the children are taken out and re-added last to first, so
        // children A, B, C end up as C, B, A.
        if (LocaleHelper.getInstance().isRtl) {
            val childCount = layout.childCount
            val views = arrayOfNulls<View>(childCount)
            (0 until childCount).forEach { i -> views[i] = layout.getChildAt(i) }
            layout.removeAllViews()
            for (i in childCount - 1 downTo 0) {
                layout.addView(views[i])
            }
        }
        title.setTextColor(ThemeColors.getColor("defaultTitle"))
        val dialog = AlertDialog(context, 0)
        dialog.customView = layout
        // The dialog is shown before the sign request and is dismissed from the later callbacks
        // when the flow ends.
        dialog.show()
        // Asks the server to sign an image upload; UploadRequestCallback then starts the file
        // upload and carries the dialog, progress view, caption and path to the later steps.
        ApiClient(accountId).request(
                ApiConfig.baseUrl + "/gallery/sign.json?type=image",
                0,
                UploadRequestCallback(this, progress, callback, dialog, caption, path))
    }

    fun queueVideoUpload(selectedVideo: Uri, caption: String?, type: String, isAvatar: Boolean) {
        var path: String?
        try {
            // An empty result or an exception here falls back to the URI's own path, which may
            // itself be null.
            path = AppUtils.getPathFromUri(selectedVideo)
            if (TextUtils.isEmpty(path)) {
                path = selectedVideo.path
            }
        } catch (e: Exception) {
            path = selectedVideo.path
        }

        try {
            // Any failure while building or queuing the job is only printed, so the caller gets no
            // signal that nothing was queued.
            val jobManager = JobManagerProvider.getInstance(accountId).getJobManager(
                    JobManagerProvider.getInstance(accountId).defaultQueue)
            val model = GallerySignRequest()
            model.type = type
            model.path = path
            model.caption = caption
            model.isAvatar = isAvatar
            // A comma and the account index are appended to the generated id, so an account index
            // of 1 adds ",1" at the end.
            model.uploadId = AvatarUploader.generateUploadId("GalleryJob") + "," + accountId
            jobManager.addJobInBackground(GallerySignJob(accountId, model))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun queueUpload(uploadGalleryModel: MediaItem2) {
        try {
            val jobManager = JobManagerProvider.getInstance(accountId).getJobManager(
                    JobManagerProvider.getInstance(accountId).defaultQueue)
            val model = GallerySignRequest()
            model.type = uploadGalleryModel.type
            model.path = uploadGalleryModel.path
            model.caption = uploadGalleryModel.caption
            // Compared without regard to case, so "yes" or "YES" marks an avatar and any other
            // value, null included, does not.
            model.isAvatar = "yes".equals(uploadGalleryModel.isAvatar, true)
            // Reuses the item's own upload id with a comma and the account index appended, so id
            // abc for account 2 becomes abc,2.
            model.uploadId = uploadGalleryModel.uploadId + "," + accountId
            jobManager.addJobInBackground(GallerySignJob(accountId, model))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface GalleryMarker

    interface GalleryCallback {
        /**
         * Can be called twice for one load: first with stored rows, fromServer false and hasMore
         * false, then with server rows and fromServer true. onError is reached only from the
         * server path.
         */
        fun onLoaded(models: List<@JvmSuppressWildcards MediaItem2>, avatar: MediaItem2?, fromServer: Boolean, hasMore: Boolean)
        fun onError(result: ApiResult?)
    }

    /**
     * Runs up to two stages in a fixed order, stored rows first and then the server request; the
     * nested callbacks read these fields again after run has returned.
     */
    private class GalleryLoadTask(private val manager: GalleryManager, private val loadLocal: Boolean, private val userId: Int, private val isOwn: Boolean, private val callback: GalleryCallback?, private val fetchRemote: Boolean) : Runnable {
        override fun run() {
            if (loadLocal) {
                val databaseInstance: ChatDatabase = ChatDatabase.getInstance(manager.accountId)

                val models = ArrayList<MediaItem2>()
                var avatar: MediaItem2? = null
                var cursor: Cursor? = null
                try {
                    // Rows come back with the highest is_avatar value first and the newest dates
                    // first within each value, which is why the own path can take row 0 as the
                    // avatar.
                    cursor = databaseInstance.database.rawQuery("SELECT  * FROM gallery_contact WHERE user_id=" + userId + " ORDER BY is_avatar DESC ,date DESC", null)

                    // looping through all rows and adding to list
                    if (cursor!!.moveToFirst()) {
                        do {
                            val model = MediaItem2()
                            model.rowId = cursor.getString(cursor.getColumnIndexOrThrow("_id"))
                            model.userId = cursor.getLong(cursor.getColumnIndexOrThrow("user_id"))
                            model.path = cursor.getString(cursor.getColumnIndexOrThrow("path"))
                            model.url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
                            model.type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                            model.caption = cursor.getString(cursor.getColumnIndexOrThrow("caption"))
                            model.isAvatar = cursor.getString(cursor.getColumnIndexOrThrow("is_avatar"))
                            model.likes = cursor.getInt(cursor.getColumnIndexOrThrow("likes"))
                            model.downloadId = cursor.getInt(cursor.getColumnIndexOrThrow("download_id"))
                            model.uploadId = cursor.getString(cursor.getColumnIndexOrThrow("upload_id"))
                            model.thumbnails = cursor.getString(cursor.getColumnIndexOrThrow("thumbnails"))
                            try {
                                // A missing or malformed thumbnails value only leaves owner unset;
                                // the row is still added.
                                model.owner = LayoutHelper.parseThumbnails(JSONObject(model.thumbnails))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Only a stored 1 counts as liked; 0 or any other number reads as not
                            // liked.
                            model.liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked")) == 1
                            model.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
                            model.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"))
                            model.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"))
                            model.fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"))
                            models.add(model)
                        } while (cursor.moveToNext())
                    }
                } catch (ex: Exception) {
                    // A failure partway through keeps the rows already added, and they are still
                    // reported below.
                    ex.printStackTrace()
                } finally {
                    if (cursor != null) {
                        cursor.close()
                    }
                }
                // For the own gallery the first row in query order is taken out and reported
                // separately as the avatar; with no rows the avatar stays null.
                if (isOwn) {
                    if (models.size > 0) {
                        avatar = models.removeAt(0)
                    }

                    // Pending uploads are added only when the gallery belongs to this account's
                    // signed-in user.
                    if (userId == AccountSession.getInstance(manager.accountId).getUserId()) {
                        models.addAll(manager.uploadGalleryModels.values)
                    }
                }

                if (!models.isEmpty()) {
                    // Sorting by date drops the is_avatar order of the query and places the added
                    // upload items among the rows by date.
                    models.sortWith(GalleryDateComparator)
                }

                if (callback != null) {
                    callback.onLoaded(models, avatar, false, false)
                }
            }

            // Runs after the local stage within the same task, so the stored-row callback has
            // already been delivered before this request goes out.
            if (fetchRemote) {
                var page: Int = 1
                // Another user's gallery asks for the page after the stored rows, at 50 rows a
                // page. With 0 stored rows it asks for page 1, and with 120 it asks for 1 + 120 /
                // 50 = 3, because the division truncates. The own gallery always asks for page 1.
                if (!isOwn) {
                    //count local records
                    val databaseInstance: ChatDatabase = ChatDatabase.getInstance(manager.accountId)

                    var cursor: Cursor? = null
                    var size = 0
                    try {
                        cursor = databaseInstance.database.rawQuery("SELECT  * FROM gallery_contact WHERE user_id=" + userId, null)
                        size = cursor!!.getCount()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    } finally {
                        if (cursor != null) {
                            cursor.close()
                        }
                    }


                    page = page + size / 50
                }

                // The reply goes to GalleryLoadCallback, which keeps this task so it can reach the
                // callback, the user id and the own flag.
                ApiClient(manager.accountId).request(ApiConfig.baseUrl + "/gallery.json?page=" + page + "&user_id=" + userId, 0, GalleryLoadCallback(this))
            }
        }

        internal object GalleryDateComparator : Comparator<MediaItem2> {
            override fun compare(lhs: MediaItem2, rhs: MediaItem2): Int {
                // Orders newest first, so a date of 200 sorts before 100. Equal dates compare as
                // 0, and because sortWith is stable they keep their earlier order.
                return if (rhs.date < lhs.date) -1 else if (rhs.date == lhs.date) 0 else 1
            }
        }

        private class GalleryLoadCallback(private val loadTask: GalleryLoadTask) : ApiClient.ResponseCallback {
            override fun onSuccess(message: ApiResult?) {
                // Parsing and the database writes run on a new thread, started for each successful
                // reply.
                Thread(ParseResponseTask(this, message)).start()
            }

            override fun onFailure(message: ApiResult?) {
                // A failure goes straight to onError without parsing, and no stored rows are
                // touched.
                if (loadTask.callback != null) {
                    loadTask.callback.onError(message)
                }
            }

            private class ParseResponseTask(private val loadCallback: GalleryLoadCallback, private val response: ApiResult?) : Runnable {
                override fun run() {
                    val task = loadCallback.loadTask
                    val models = ArrayList<MediaItem2>()
                    var avatar: MediaItem2? = null
                    var parsed = false
                    try {
                        // A null response message makes the JSONObject constructor throw. The
                        // catch then leaves models empty, and onError is called instead.
                        var jsonObject: JSONObject? = JSONObject(response?.message)
                        // parsed becomes true only when both data and data.rows are present and
                        // non-null; a missing level skips the body and ends in onError.
                        if (jsonObject!!.has("data") && !jsonObject.isNull("data")) {
                            jsonObject = jsonObject.getJSONObject("data")
                            if (jsonObject.has("rows") && !jsonObject.isNull("rows")) {
                                val rows = jsonObject.getJSONArray("rows")
                                if (task.isOwn) {
                                    // For the own gallery the stored rows are deleted once the rows
                                    // are read, so the server response replaces the local copy
                                    // rather than merging with it.
                                    ChatDatabase.getInstance(task.manager.accountId).database.delete("gallery_contact", "user_id = ?", arrayOf(task.userId.toString()))
                                }
                                val rowCount = rows.length()
                                for (i in 0..rowCount - 1) {
                                    val model = LayoutHelper.parseGalleryItem(rows.getJSONObject(i))
                                    models.add(model)
                                    // Each row is saved as soon as it is parsed. If a later row
                                    // throws, parsed stays false and onError is called, while the
                                    // rows saved before it stay in the table.
                                    ChatDatabase.getInstance(loadCallback.loadTask.manager.accountId).saveMediaItem(model.toContentValues())
                                }
                                parsed = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (!parsed) {
                        task.callback?.onError(response)
                        return
                    }

                    // A response is taken to have more pages when its row count is a multiple of
                    // the 50-row page size. 50 rows gives true and 37 gives false. Zero rows
                    // gives false. The count is taken before the avatar is removed and pending
                    // uploads are added, so it reflects only what the server sent.
                    val hasMore = models.size > 0 && models.size % 50 == 0

                    if (task.isOwn) {
                        if (models.size > 0) {
                            // The avatar is the first row in the server's order, taken before
                            // sorting; with no rows it stays null.
                            avatar = models.removeAt(0)
                        }
                        if (task.userId == AccountSession.getInstance(loadCallback.loadTask.manager.accountId).getUserId()) {
                            models.addAll(loadCallback.loadTask.manager.uploadGalleryModels.values)
                        }
                    }

                    if (!models.isEmpty()) {
                        // Uses the same newest-first order as the local path, so both onLoaded
                        // calls list items the same way.
                        models.sortWith(RefreshDateComparator)
                    }

                    if (loadCallback.loadTask.callback != null) {
                        loadCallback.loadTask.callback.onLoaded(models, avatar, true, hasMore)
                    }
                }

                internal object RefreshDateComparator : Comparator<MediaItem2> {
                    override fun compare(lhs: MediaItem2, rhs: MediaItem2): Int {
                        return if (rhs.date < lhs.date) -1 else if (rhs.date == lhs.date) 0 else 1
                    }
                }

            }
        }
    }

    /**
     * Changes the model passed to toggleLike in place, so anything holding the same object sees
     * the new values.
     */
    private class LikeRequestCallback(private val manager: GalleryManager, private val model: MediaItem2) : ApiClient.ResponseCallback {
        override fun onSuccess(message: ApiResult) {
            // The reply is parsed and saved on the global queue rather than in this callback.
            AppExecutors.globalQueue.postDelayed(LikeUpdateTask(this, message), 0)
        }

        private class LikeUpdateTask(private val callback: LikeRequestCallback, private val message: ApiResult) : Runnable {
            override fun run() {
                try {
                    val jsonObject = JSONObject(message.message)
                    // The count is taken only when data is a JSON object with a non-null likes;
                    // otherwise likes keeps its current value.
                    if (jsonObject.has("data") && !jsonObject.isNull("data") && jsonObject.get("data") is JSONObject) {
                        val data = jsonObject.getJSONObject("data")
                        if (data.has("likes") && !data.isNull("likes")) {
                            callback.model.likes = data.getInt("likes")
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // Saving and posting also run when parsing failed, so the stored row and the
                // posted TargetHolder then carry the model unchanged.
                ChatDatabase.getInstance(callback.manager.accountId).saveMediaItem(callback.model.toContentValues())


                SmsApp.postEventIfActive(callback.manager.accountId,TargetHolder(callback.model))
            }
        }

        override fun onFailure(message: ApiResult) {
            try {
                // The local like state was not changed before the request. A failed request flips
                // liked and moves the count by one, and the change is then posted so views
                // redraw.
                if (model.liked) {
                    // For example, liked with 5 likes becomes not liked with 4, and the else
                    // branch turns not liked with 5 into liked with 6.
                    model.liked = false
                    model.likes = model.likes - 1
                } else {
                    model.liked = true
                    model.likes = model.likes + 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            SmsApp.postEventIfActive(manager.accountId,TargetHolder(model))
        }


    }

    /**
     * Carries the dialog, progress view, caption, path and outer callback through the sign, upload
     * and final post steps; the outer callback may be null and is checked at each end point.
     */
    private class UploadRequestCallback(private val manager: GalleryManager, private val circular: ProgressCircular, private val callback: ApiClient.ResponseCallback?, private val dialog: AlertDialog, private val caption: String, private val path: String?) : ApiClient.ResponseCallback {
        override fun onSuccess(message: ApiResult) {
            var uploadUrl: String? = null
            var uploadKey: String? = null
            try {
                val data = JSONObject(message.message)
                if (data.has("data") && !data.isNull("data")) {
                    // The signed target is read from data.file. A missing data leaves url and key
                    // null, and a missing field throws and keeps only what was read before it.
                    val file = data.getJSONObject("data").getJSONObject("file")
                    uploadUrl = file.getString("url")
                    uploadKey = file.getString("key")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Leaves the spinning state once the sign reply arrives so that percentages can show,
            // but only while the progress view is on screen.
            if (circular.isShown) {
                circular.setIndeterminate(false)
            }

            // A comma and the account index are appended to a generated id, the same form
            // queueVideoUpload builds.
            val avatarUploader = AvatarUploader(AvatarUploader.generateUploadId("GalleryJob") + "," + manager.accountId, uploadUrl)
            val statusHandler = UploadStatusHandler(this)
            // The delegate is set before startUpload so that progress and completion events reach
            // UploadStatusHandler.
            avatarUploader.uploadRequest.setDelegate(statusHandler)
            avatarUploader.startUpload(uploadKey, path)
        }

        override fun onFailure(message: ApiResult) {
            // Dismissal and the failure report both happen only when an outer callback was passed.
            if (callback != null) {
                dialog.dismiss()
                callback.onFailure(message)
            }
        }

        /**
         * Receives the upload service's events. onCompleted with a positive result starts the
         * final gallery post, while onError, onCancelled and any other result end the flow through
         * onFailure.
         */
        private class UploadStatusHandler(private val request: UploadRequestCallback) : UploadStatusDelegate {
            override fun onCompleted(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
                var result: JSONObject? = null
                var resultCode: Int = 0
                try {
                    // The upload reply must hold a data object with an integer result, and that
                    // whole data object is later sent on as the file parameter.
                    result = JSONObject(serverResponse.bodyAsString).getJSONObject("data")
                    resultCode = result!!.getInt("result")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // A result of 0 covers both a non-positive result from the server and a parse
                // failure. In either case the dialog is dismissed and the failure is passed to
                // the callback.
                if (resultCode > 0) {
                    val params = HashMap<String, String>()
                    // The final post sends the upload reply's data as text, the caption, and
                    // is_avatar fixed to yes, so an upload from this dialog is always posted as an
                    // avatar.
                    params["file"] = result!!.toString()
                    params["caption"] = request.caption
                    params["is_avatar"] = "yes"
                    if (request.circular.isShown) {
                        // Switches back to the spinning state while the final post runs, since
                        // that post reports no percentages here.
                        request.circular.setIndeterminate(true)
                    }
                    ApiClient(request.manager.accountId).requestWithParams(ApiConfig.baseUrl + "/gallery.json",
                            1, params, UploadResponseCallback(this))
                } else {
                    request.dialog.dismiss()
                    if (request.callback != null) {
                        val holder = ApiResult()
                        // The failure carries the upload reply's HTTP code and body, so the caller
                        // can inspect them.
                        holder.code = serverResponse.httpCode
                        holder.message = serverResponse.bodyAsString
                        request.callback.onFailure(holder)
                    }
                }
            }

            override fun onError(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse, exception: Exception) {
                if (request.callback != null) {
                    request.dialog.dismiss()
                    val holder = ApiResult()
                    holder.exception = exception
                    holder.code = serverResponse.httpCode
                    holder.message = serverResponse.bodyAsString
                    request.callback.onFailure(holder)
                }
            }

            override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                // Progress arrives from the upload service, so the view update is posted to the
                // main handler, because Android views may be changed only on the UI thread.
                SmsApp.mainHandler.post(ProgressUpdateTask(this, uploadInfo))
            }

            override fun onCancelled(context: Context, uploadInfo: UploadInfo) {
                if (request.callback != null) {
                    request.dialog.dismiss()
                    // Cancellation reports onFailure with null, so callers must accept a null
                    // result.
                    request.callback.onFailure(null)
                }
            }

            private class ProgressUpdateTask(private val handler: UploadStatusHandler, private val info: UploadInfo) : Runnable {
                override fun run() {
                    // progressPercent is a whole-number percent, so 42 becomes 42.0f for the view.
                    handler.request.circular.setProgress(info.progressPercent.toFloat())
                }
            }

            private class UploadResponseCallback(private val handler: UploadStatusHandler) : ApiClient.ResponseCallback {
                override fun onSuccess(message: ApiResult) {
                    try {
                        val data = JSONObject(message.message)
                        if (data.has("data") && !data.isNull("data")) {
                            // On a reply with data, the new item is saved, and its owner's small
                            // and big images become the current user's medium and large avatar
                            // before the contact is saved and an EmptyMarker event is posted.
                            val model = LayoutHelper.parseGalleryItem(data.getJSONObject("data"))
                            ChatDatabase.getInstance(handler.request.manager.accountId).saveMediaItem(model.toContentValues())

                            val contactsController = ContactsController.getInstance(handler.request.manager.accountId)
                            contactsController.getCurrentUser().setAvatarMedium(model.owner.small)
                            contactsController.getCurrentUser().getOrCreateAvatars().setLarge(model.owner.big)
                            contactsController.saveContact(contactsController.getCurrentUser())

                            SmsApp.postEventIfActive(handler.request.manager.accountId,EmptyMarker())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The cache is cleared whether or not the reply parsed.
                    ChatDatabase.getInstance(handler.request.manager.accountId).clearCache()

                    if (handler.request.callback != null) {
                        handler.request.dialog.dismiss()
                        // Success is forwarded with the final post's result, not with the upload
                        // reply.
                        handler.request.callback.onSuccess(message)
                    }
                }

                override fun onFailure(message: ApiResult) {
                    if (handler.request.callback != null) {
                        // A failed final post ends the flow the same way as the other failures.
                        handler.request.dialog.dismiss()
                        handler.request.callback.onFailure(message)
                    }
                }
            }
        }
    }
}
