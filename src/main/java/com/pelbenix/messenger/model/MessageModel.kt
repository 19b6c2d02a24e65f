/*
 * Holds one chat message as a parcelable record and works out display data from it only when
 * asked: formatted dates, clickable text spans, a parsed location and a round-video flag. Setters
 * such as setMsgData, setDescription and updateDate clear the matching cached value, and the next
 * getter or build call recomputes it. Cached values should therefore be reset through those
 * methods rather than by assigning the raw fields. Span building scans the text for links,
 * mentions, hashtags and commands, attaches a span to each accepted match, then passes the builder
 * through AppUtils.processSpans. State and download-id updates guard against overwriting with
 * lower states or a zero id.
 */
package com.pelbenix.messenger.model

import android.net.Uri
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Patterns
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.util.ClickableURLSpan
import com.pelbenix.messenger.util.ClickableURLSpanAtSign
import com.pelbenix.messenger.util.ClickableURLSpanCommand
import com.pelbenix.messenger.util.ClickableURLSpanHashtag
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccountSession
import unnamed.ApiConfig
import unnamed.AppUtils
import unnamed.ChatroomManager
import unnamed.LocationModel
import unnamed.MediaAttachment
import unnamed.MessageSender
import unnamed.SenderInfo

/**
 * Only primary-constructor properties take part in the data class copy and equals and in Parcelize
 * writing. Properties declared in the body below are left out of all three, so they return to
 * their defaults after duplicate() or after unparcelling.
 */
@Parcelize
data class MessageModel(
    @JvmField var pollId: String? = "",
    @JvmField var poll: PollModel? = null,
    @JvmField var referenceServerId: Long = 0L,
    @JvmField var referenceChatroomId: Long = 0L,
    @JvmField var id: Long = -2L,
    @JvmField var serverId: Long = 0L,
    @Transient @JvmField var mention: @RawValue JSONArray? = null,
    @JvmField var type: Byte = 0,
    @JvmField var callType: Int = 0,
    @JvmField var callState: Int = 0,
    @JvmField var state: Int = -5,
    @JvmField var to: Long = 0L,
    @JvmField var description: String? = "",
    @JvmField var edit: Long = 0L,
    @JvmField var uri: String? = null,
    @JvmField var selectedOpengraph: String? = null,
    @JvmField var downloadId: Int = 0,
    @JvmField var view: Int = 0,
    @JvmField var like: Int = 0,
    @JvmField var strDate: String? = null,
    @JvmField var strDateAsString: String? = null,
    @JvmField var checked: Boolean = false,
    @JvmField var parseInfo: Boolean = false,
    @JvmField var progress: Float = 0f,
    @JvmField var uRL: String? = null,
    @JvmField var readyToAutoDownload: Boolean = false,
    @JvmField var isMusicShuffled: Boolean = false,
    @JvmField var sameDay: Boolean? = null,
    @JvmField var isFromSystem: Boolean = false,
    @JvmField var mediaSeek: Float = 0f,
    @JvmField var mediaDuration: Long = 0L,
    @JvmField var msgType: String? = null,
    @JvmField var replyId: Long = 0L,
    @JvmField var deviceIdentifier: String = "",
    @JvmField var likeCount: Int = 0,
    @JvmField var commentsCount: Int = 0,
    @JvmField var viewCount: Int = 0,
    @JvmField var ads: Boolean = false,
    @JvmField var from: SenderInfo = SenderInfo(),
    @JvmField var topic: String? = null,
    @JvmField var replyKeyboard: String? = null,
    @JvmField var inlineKeyboard: String? = null,
    @JvmField var replyModel: MessageModel? = null,
    @JvmField var form: String? = null,
    @JvmField var hasInlineKeyboard: Boolean = false,
    @JvmField var hasForm: Boolean = false,
    @JvmField var formQrcodeResult: String? = null,
    @JvmField var formBarcodeResult: String? = null,
    @JvmField var forwardData: String? = null,
    @JvmField var forwardName: String? = null,
    @JvmField var forwardType: String = "",
    @JvmField var forwardUserId: Int = 0,
    @JvmField var overLoad: @RawValue JSONArray? = null,
    @JvmField var showAvatar: Boolean? = null,
    @JvmField var showName: Boolean = false,
    @JvmField var avatarColor: String? = null,
    @JvmField var isSingleEmoji: Boolean = false,
    @JvmField var isDownloaded: Boolean = false,
    @JvmField var isUploading: Boolean = false,
    @JvmField var isUnknownMsgType: Boolean = false,
    @JvmField var jobId: String? = null,
    @JvmField var isQuoteForward: Boolean = false,
    @JvmField var webLinkModel: @RawValue MessageSender? = null,
    @JvmField var date: Long = 0L,
    @JvmField var isSecret: Boolean = false,
    @JvmField var msgData: String? = null,
    @JvmField var oppositeId: Int = -2,
    @JvmField var locationModel: LocationModel? = null,
    @JvmField var roundVideo: Boolean? = null,
    @JvmField var cover: String? = null,
    @JvmField var seenTryTime: Int = 0,
    @JvmField var deliveryTryTime: Int = 0,
    @JvmField var brief: Boolean? = false,
    @JvmField var cacheGoogleMap: String? = null,
    @JvmField var currentAccount: Int = 0,
    @JvmField var fileModel: MediaAttachment? = MediaAttachment(),
    @JvmField var fileStringModel: String? = null,
    @JvmField var contentUri: Uri? = null,
    @JvmField var lottiePath: String? = null
) : Parcelable {

    @Transient
    @JvmField var spannedText: SpannableString? = null

    @JvmField var isSelected: Boolean = false
    @JvmField var isHighlighted: Boolean = false

    // Size pairs read by getWidth and getHeight: the layout values are returned in landscape and
    // the fallback values otherwise.
    @JvmField var layoutWidth = 0
    @JvmField var fallbackWidth = 0
    @JvmField var layoutHeight = 0
    @JvmField var fallbackHeight = 0

    // Cache for msgData spans, filled by buildMsgDataSpans and reset to null by setMsgData;
    // getSpannedMessage treats null as the signal to rebuild.
    @Transient
    private var spannedMessage: SpannableStringBuilder? = null

    // Same cache scheme for the description, reset by setDescription. Unlike spannedMessage it has
    // no lazy getter, so it stays null until buildDescriptionSpans is called.
    @Transient
    @JvmField var spannedDescription: SpannableStringBuilder? = null

    @JvmField var downloading = false
    @JvmField var isPlaying = false
    @JvmField var isPaused = false
    @JvmField var isPrepared = false
    @JvmField var seenReported = false
    @JvmField var animationStarted = false
    @JvmField var hasEmoji = false
    @JvmField var emojiCount = 0

    fun getMsgType() = msgType
    fun getMsgData() = msgData
    fun getServerId() = serverId
    fun getState() = state
    fun getDate() = date
    fun getDescription() = description
    fun getDeviceIdentifier() = deviceIdentifier
    fun getDownloadId() = downloadId
    fun getOppositeId() = oppositeId
    fun getOverLoad() = overLoad
    fun getDeliveryTryTime() = deliveryTryTime

    // Each map is created on first access through lazy, so a message that never touches them
    // allocates none; all are keyed by Int.
    val stringMap: MutableMap<Int, String> by lazy { HashMap<Int, String>() }
    val stringMap2: MutableMap<Int, String> by lazy { HashMap<Int, String>() }
    val booleanMap2: MutableMap<Int, Boolean> by lazy { HashMap<Int, Boolean>() }
    val booleanMap: MutableMap<Int, Boolean> by lazy { HashMap<Int, Boolean>() }
    val IntMap: MutableMap<Int, Int> by lazy { HashMap<Int, Int>() }

    // Builds from the current msgData on demand. The result can still be null when msgData is null
    // or empty or isSingleEmoji is set, and in that case every call tries the build again.
    fun getSpannedMessage(): SpannableStringBuilder? {
        if (spannedMessage == null)
            this.buildMsgDataSpans(msgData)
        return spannedMessage
    }

    // Clears both cached date strings so getFormattedDate and getDateAsString rebuild from the new
    // value instead of returning text for the old date.
    fun updateDate(value: Long) {
        this.date = value
        this.strDate = ""
        this.strDateAsString = ""
    }

    // An empty string counts as not cached, which is why updateDate resets to "" rather than null.
    fun getDateAsString(): String? {
        if (strDateAsString.isNullOrEmpty()) {
            val createdStamp = date
            strDateAsString = AppUtils.formatDate(createdStamp)
        }
        return strDateAsString
    }

    fun getFormattedDate(): String? {
        if (strDate.isNullOrEmpty()) {
            var createdStamp = date

            // normalize seconds or microseconds to milliseconds
            if (createdStamp < Int.MAX_VALUE) createdStamp *= 1000L else if (createdStamp > 10000000000000L) {
                createdStamp /= 1000L
                if (createdStamp > 10000000000000L) {
                    createdStamp /= 1000L
                }
            }
            // Worked values for the normalization above: 1,700,000,000 is below Int.MAX_VALUE and
            // becomes 1,700,000,000,000; 1,700,000,000,000,000 is above the threshold and is
            // divided once to 1,700,000,000,000; a value still above the threshold after one
            // division is divided a second time. Values between Int.MAX_VALUE and the threshold
            // are used unchanged, and zero stays zero.
            strDate = SmsApp.timeFormat.format(Date(createdStamp))
        }

        return strDate
    }

    // The stored uri is decoded before parsing, so it may be kept percent-encoded; null or empty
    // yields "" without calling AppUtils.getPath.
    fun getMediaPath(): String {
        return if (uri.isNullOrEmpty()) "" else AppUtils.getPath(Uri.parse(Uri.decode(uri)))
    }

    fun hasCover(): Boolean {
        return !cover.isNullOrEmpty()
    }

    // Null or empty input always passes the guard and clears the cache, even when it equals the
    // current value; an equal non-empty value does nothing. Only whether any vararg argument is
    // present matters, not its value: any argument, including false or null, asks for an immediate
    // rebuild, and that rebuild is skipped for msgText messages.
    fun setDescription(description: String?, vararg forceUpdateSpannable: Boolean?) {
        if (description.isNullOrEmpty() || description != this.description) {
            this.description = description
            spannedDescription = null
            if (forceUpdateSpannable.isNotEmpty() && !"msgText".equals(msgType, true))
                buildDescriptionSpans(this.description)
        }
    }

    // Mirrors setDescription for msgData, but here the immediate rebuild happens only for msgText
    // messages. A null that equals the current null does nothing, because msgData?.isEmpty() is
    // then null rather than true; an empty string always passes.
    fun setMsgData(msgData: String?, vararg forceUpdateSpannable: Boolean) {
        if (msgData?.isEmpty() == true || msgData != this.msgData) {
            this.msgData = msgData
            spannedMessage = null
            // A location message's parsed locationModel came from the old msgData, so clearing it
            // makes getLocation parse the new data.
            if ("msgLocation".equals(msgType, true)) {
                locationModel = null
            }
            if (forceUpdateSpannable.isNotEmpty() && "msgText".equals(msgType, true))
                buildMsgDataSpans(msgData)
        }
    }

    // A zero never replaces a non-zero download id: 7 followed by updateDownloadId(0) keeps 7,
    // while 7 followed by 9 stores 9.
    fun updateDownloadId(value: Int) {
        if (downloadId != 0 && value == 0) {
            return
        }
        downloadId = value
    }

    // The comparison ignores case, so "Deleted" also clears checked.
    fun updateMsgType(msgType: String?) {
        if ("deleted".equals(msgType, true)) {
            checked = false
        }
        this.msgType = msgType
    }

    // 0 is stored as -2, the constructor default, so both inputs end on the same value.
    fun updateOppositeId(value: Int) {
        oppositeId = if (value == 0) -2 else value
    }

    // Parsed into PollModel through the job queue's fromJson; getPollJson writes it back with
    // toJson.
    fun setPollJson(poll: String?) {
        this.poll = SmsApp.getJobQueue().fromJson(poll, PollModel::class.java)
    }

    // copy() is shallow: referenced objects such as replyModel, from, fileModel, locationModel and
    // the JSONArrays are shared with the original, while body properties (caches, sizes, flags,
    // maps) start at their defaults.
    fun duplicate(): MessageModel {
        return copy()
    }

    // Builds spannedDescription once per cache reset, skipping null, empty and single-emoji text.
    // Four passes run in order over the same builder: web URLs, @ mentions, # hashtags and /
    // commands; AppUtils.processSpans then produces the stored result. Each span gets a flag that
    // is true only when the sender is the current account's user and the chat `to` is not a
    // channel, and that lookup runs again for every accepted match.
    fun buildDescriptionSpans(description: String?) {
        if (spannedDescription == null && !description.isNullOrEmpty() && !isSingleEmoji) {
            spannedDescription = SpannableStringBuilder(description)
            var start: Int
            var end: Int
            // Matching runs on a lowercase copy while start and end index the original text; end
            // is clamped to the text length before use.
            val urlMatcher: Matcher = Patterns.WEB_URL.matcher(description.lowercase())
            while (urlMatcher.find()) {
                start = urlMatcher.start()
                if (start > 0 && description[start - 1] == '@') {
                    continue
                }
                end = Math.min(urlMatcher.end(), description.length)
                val url = description.subSequence(start, end).toString()
                var isValid = false
                var i = 0
                // A match is accepted if any entry of ApiConfig.topDomains fits: the text contains
                // ".tld/" or ".tld:", or it ends with ".tld" after trimming. Domains are skipped
                // when the URL is not longer than the domain plus 2. For "com", "a.com" (5
                // characters, not above 5) is rejected, while "ab.com" is accepted by the ending
                // test.
                while (i < ApiConfig.topDomains.size) {

                    var topLevels = ApiConfig.topDomains[i]
                    if (url.length > topLevels.length + 2) {
                        if (url.lowercase().contains(".$topLevels/")) {
                            isValid = true
                            break
                        }
                        var startTrimmed = 0
                        var startIndex = 0
                        var endIndex = url.length - 1

                        // Trims characters at or below space from both ends: the first phase moves
                        // startIndex to the first visible character, the second pulls endIndex
                        // back. For example, " ab.com\n" becomes "ab.com". An all-blank string
                        // leaves startIndex one past endIndex, which gives an empty realUrl.
                        while (startIndex <= endIndex) {
                            val checkChar = if (startTrimmed == 0) startIndex else endIndex
                            var matched = url[checkChar] <= ' '
                            if (startTrimmed == 0) {
                                if (!matched) {
                                    startTrimmed = 1
                                } else {
                                    startIndex++
                                }
                            } else if (!matched) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                        var realUrl: String = url.subSequence(startIndex, endIndex + 1).toString()
                        if (realUrl.lowercase().endsWith(".$topLevels") || url.lowercase().contains(".$topLevels:")) {
                            isValid = true
                            break
                        }
                    }
                    i++
                }

                if (isValid) {
                    val shouldSuppressOpeningLink = from.id == AccountSession.getInstance(currentAccount)
                        .userId && !ChatroomManager.getInstance(currentAccount)
                        .getChatroom(to).isChannel
                    spannedDescription!!.setSpan(ClickableURLSpan(url, shouldSuppressOpeningLink), start, end, 0)
                }
            }

            // Matches @ followed by ASCII letters and digits, with optional underscores and one
            // optional dot group, and ending in a letter or digit.
            val atTagMatcher = Pattern.compile("@([a-zA-Z0-9])*([a-zA-Z0-9][_]?)*([a-zA-Z0-9]+[.])?([a-zA-Z0-9][_]?)*([a-zA-Z0-9])+").matcher(description)
            while (atTagMatcher.find()) {
                start = atTagMatcher.start()
                // A mention counts only at the very start or after a newline, space, '.', ',', the
                // character with code 1548, or '>'; in "a@b" the mention gets no span.
                if (start == 0 || (description[start - 1] == '\n' || description[start - 1] == ' ' || description[start - 1] == '.' || description[start - 1] == ',' || description[start - 1] == 1548.toChar() || description[start - 1] == '>')) {
                    end = atTagMatcher.end()
                    val url = description.subSequence(start, end).toString()
                    var hashSpan: Any
                    hashSpan = ClickableURLSpanAtSign(SmsApp.appContext, url, from.id == AccountSession.getInstance(currentAccount)
                        .userId && !ChatroomManager.getInstance(currentAccount)
                        .getChatroom(to).isChannel)
                    spannedDescription!!.setSpan(hashSpan, start, end, 0)
                }
            }

            // "#\\w+" takes # plus word characters and uses the same boundary rule as mentions.
            val hashTagMatcher = Pattern.compile("#\\w+").matcher(description)
            while (hashTagMatcher.find()) {
                start = hashTagMatcher.start()
                if (start == 0 || (description[start - 1] == '\n' || description[start - 1] == ' ' || description[start - 1] == '.' || description[start - 1] == ',' || description[start - 1] == 1548.toChar() || description[start - 1] == '>')) {
                    end = hashTagMatcher.end()
                    val url = description.subSequence(start, end).toString()
                    var hashSpan: Any
                    hashSpan = ClickableURLSpanHashtag(SmsApp.appContext, url, from.id == AccountSession.getInstance(currentAccount).userId && !ChatroomManager.getInstance(
                            currentAccount
                        )
                            .getChatroom(to).isChannel)
                    spannedDescription!!.setSpan(hashSpan, start, end, 0)
                }
            }

            // Commands use the same boundary set without '>', so ">/start" is not linked while "
            // /start" is.
            val commandMatcher = Pattern.compile("/\\w+").matcher(description)
            while (commandMatcher.find()) {
                start = commandMatcher.start()
                if (start == 0 || (description[start - 1] == '\n' || description[start - 1] == ' ' || description[start - 1] == '.' || description[start - 1] == ',' || description[start - 1] == 1548.toChar())) {
                    end = commandMatcher.end()
                    val url = description.subSequence(start, end).toString()
                    var hashSpan: Any
                    hashSpan = ClickableURLSpanCommand(SmsApp.appContext, url, from.id == AccountSession.getInstance(currentAccount).userId && !ChatroomManager.getInstance(currentAccount).getChatroom(to).isChannel)
                    spannedDescription!!.setSpan(hashSpan, start, end, 0)
                }
            }
            // The value returned by processSpans replaces the builder, so that return value is
            // what callers see.
            spannedDescription = AppUtils.processSpans(spannedDescription)
        }
    }

    // Runs the same pipeline as buildDescriptionSpans on msgData, with an extra first pass for
    // ApiConfig.internalLinkPattern before the web URL pass. Matches from these two passes can
    // cover the same range, and both spans are then set.
    fun buildMsgDataSpans(msgData: String?) {
        if (spannedMessage == null && !msgData.isNullOrEmpty() && !isSingleEmoji) {
            spannedMessage = SpannableStringBuilder(msgData)
            var start: Int
            var end: Int
            val linkMatcher: Matcher = Pattern.compile(ApiConfig.internalLinkPattern).matcher(msgData.lowercase())
            while (linkMatcher.find()) {
                start = linkMatcher.start()
                // Internal links right after '@' or '#' are skipped; unlike the URL pass, end is
                // not clamped here.
                if (start > 0 && (msgData[start - 1] == '@' || msgData[start - 1] == '#')) {
                    continue
                }
                end = linkMatcher.end()
                val link = msgData.substring(start, end)
                var linkSpan: Any
                linkSpan = ClickableURLSpan(link, from.id == AccountSession.getInstance(currentAccount).userId && !ChatroomManager.getInstance(
                        currentAccount
                    )
                        .getChatroom(to).isChannel)


                spannedMessage!!.setSpan(linkSpan, start, end, 0)
            }
            // Uses the same top-domain acceptance and trimming as buildDescriptionSpans.
            val urlMatcher: Matcher = Patterns.WEB_URL.matcher(msgData.lowercase())

            while (urlMatcher.find()) {
                start = urlMatcher.start()
                if (start > 0 && msgData[start - 1] == '@') {
                    continue
                }
                end = Math.min(urlMatcher.end(), msgData.length)
                val url = msgData.subSequence(start, end).toString()
                var isValid = false
                var i = 0
                while (i < ApiConfig.topDomains.size) {

                    var topLevels = ApiConfig.topDomains[i]
                    if (url.length > topLevels.length + 2) {
                        if (url.lowercase().contains(".$topLevels/")) {
                            isValid = true
                            break
                        }
                        var startTrimmed = 0
                        var startIndex = 0
                        var endIndex = url.length - 1

                        while (startIndex <= endIndex) {
                            val checkChar = if (startTrimmed == 0) startIndex else endIndex
                            var matched = url[checkChar] <= ' '
                            if (startTrimmed == 0) {
                                if (!matched) {
                                    startTrimmed = 1
                                } else {
                                    startIndex++
                                }
                            } else if (!matched) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                        var realUrl: String = url.subSequence(startIndex, endIndex + 1).toString()
                        if (realUrl.lowercase().endsWith(".$topLevels") || url.lowercase().contains(".$topLevels:")) {
                            isValid = true
                            break
                        }
                    }
                    i++
                }

                if (isValid) {
                    val shouldSuppressOpeningLink = from.id == AccountSession.getInstance(currentAccount)
                        .userId && !ChatroomManager.getInstance(currentAccount)
                        .getChatroom(to).isChannel
                    spannedMessage!!.setSpan(ClickableURLSpan(url, shouldSuppressOpeningLink), start, end, 0)
                }
            }
            val atTagMatcher = Pattern.compile("@([a-zA-Z0-9])*([a-zA-Z0-9][_]?)*([a-zA-Z0-9]+[.])?([a-zA-Z0-9][_]?)*([a-zA-Z0-9])+").matcher(msgData)
            while (atTagMatcher.find()) {
                start = atTagMatcher.start()
                if (start == 0 || (msgData[start - 1] == '\n' || msgData[start - 1] == ' ' || msgData[start - 1] == '.' || msgData[start - 1] == ',' || msgData[start - 1] == 1548.toChar() || msgData[start - 1] == '>')) {
                    end = atTagMatcher.end()
                    val url = msgData.subSequence(start, end).toString()
                    var hashSpan: Any
                    hashSpan = ClickableURLSpanAtSign(SmsApp.appContext, url, from.id == AccountSession.getInstance(currentAccount)
                        .userId && !ChatroomManager.getInstance(currentAccount)
                        .getChatroom(to).isChannel)
                    spannedMessage!!.setSpan(hashSpan, start, end, 0)
                }
            }
            val hashTagMatcher = Pattern.compile("#\\w+").matcher(msgData)
            while (hashTagMatcher.find()) {
                start = hashTagMatcher.start()
                if (start == 0 || (msgData[start - 1] == '\n' || msgData[start - 1] == ' ' || msgData[start - 1] == '.' || msgData[start - 1] == ',' || msgData[start - 1] == 1548.toChar() || msgData[start - 1] == '>')) {
                    end = hashTagMatcher.end()
                    val url = msgData.subSequence(start, end).toString()
                    var hashSpan: Any
                    hashSpan = ClickableURLSpanHashtag(SmsApp.appContext, url, from.id == AccountSession.getInstance(currentAccount).userId && !ChatroomManager.getInstance(
                            currentAccount
                        )
                            .getChatroom(to).isChannel)
                    spannedMessage!!.setSpan(hashSpan, start, end, 0)
                }
            }
            val commandMatcher = Pattern.compile("/\\w+").matcher(msgData)
            while (commandMatcher.find()) {
                start = commandMatcher.start()
                if (start == 0 || (msgData[start - 1] == '\n' || msgData[start - 1] == ' ' || msgData[start - 1] == '.' || msgData[start - 1] == ',' || msgData[start - 1] == 1548.toChar())) {
                    end = commandMatcher.end()
                    val url = msgData.subSequence(start, end).toString()
                    var hashSpan: Any
                    hashSpan = ClickableURLSpanCommand(SmsApp.appContext, url, from.id == AccountSession.getInstance(currentAccount).userId && !ChatroomManager.getInstance(currentAccount).getChatroom(to).isChannel)
                    spannedMessage!!.setSpan(hashSpan, start, end, 0)
                }
            }
            spannedMessage = AppUtils.processSpans(spannedMessage)
        }

    }

    // Zero is mapped to -5 and always stored, whatever the current state; any other value is
    // stored only when it is strictly greater. With a current state of 2, updateState(3) stores 3,
    // updateState(1) and updateState(2) are ignored, and updateState(0) stores -5.
    fun updateState(state: Int) {
        var state1 = state
        if (state1 == 0) {
            state1 = -5
        } else if (state1 > this.state) {
        } else {
            return
        }
        this.state = state1
    }

    // Applies when either the local id matches msgId or the server id matches serverId, without
    // the increase check of updateState. Zero becomes -5 only when the match is by msgId; a match
    // on serverId alone stores 0 as given.
    fun updateStateByIds(state: Int, serverId: Long, msgId: Long) {
        var state1 = state
        if (state1 == 0 && msgId == id) {
            state1 = -5
        } else if (msgId != id && serverId != this.serverId) {
            return
        }
        this.state = state1
    }

    fun getWidth(): Int {
        var width = fallbackWidth
        if (AppUtils.isLandscape()) width = layoutWidth

        return width
    }

    fun getHeight(): Int {
        var height = fallbackHeight
        if (AppUtils.isLandscape()) height = layoutHeight

        return height
    }

    // Parses msgData on first call with the job queue's fromJson and caches the result. Empty
    // msgData or any parse exception yields a default LocationModel, which is cached too, so a
    // failure is not retried until setMsgData clears it for a location message.
    fun getLocation(): LocationModel? {
        if (locationModel == null) {
            try {
                locationModel = if (msgData.isNullOrEmpty()) LocationModel() else SmsApp.getJobQueue().fromJson(msgData, LocationModel::class.java)
            } catch (e: Exception) {
                locationModel = LocationModel()
            }
        }
        return locationModel
    }

    // Ids above zero or exactly -2 count as valid; 0 and other negative ids do not.
    fun hasValidLocation(): Boolean {
        return getLocation()!!.id > 0 || getLocation()!!.id == -2L
    }

    fun getPollJson(): String {
        return SmsApp.getJobQueue().toJson(poll)
    }

    // Caches the result in roundVideo after the first successful parse, and a missing "RoundVideo"
    // key caches false. When msgData does not parse as a JSON object the method returns false
    // without caching, so later calls parse again.
    fun isRoundVideo(): Boolean {
        if (roundVideo == null) {
            try {
                val jsonObject = JSONObject(msgData)
                roundVideo = jsonObject.has("RoundVideo") && jsonObject.getBoolean("RoundVideo")
            } catch (e: Exception) {
                return false
            }
        }

        return roundVideo!!
    }
}
