/*
 * Holds Gson-mapped, Serializable metadata for a media file. Two getters adjust data as it is
 * read: thumbnail turns bare base64 into a JPEG data URI, and tags is created on first access. The
 * formatted properties derive display text from duration and filesize.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.roundToLong

class MediaAttachment : Serializable {

    @SerializedName("filename")
    @SerializationOption
    var filename: String? = null

    @SerializedName("filesize")
    @SerializationOption
    var filesize:Long = 0L

    @SerializedName("extension")
    @SerializationOption
    var extension: String? = null

    @SerializedName("duration")
    @SerializationOption
    var duration: Double = 0.0

    @SerializedName("waveform")
    @SerializationOption
    var waveform: String? = null

    @SerializedName("width")
    @SerializationOption
    var width: Int? = null

    @SerializedName("height")
    @SerializationOption
    var height: Int? = null

    @SerializedName("thumbnail")
    @SerializationOption
    var thumbnail: String? = null
        get() {
            if (!(TextUtils.isEmpty(field) || field!!.startsWith("data:image/") || field!!.contains("https://"))) {
                field = StringHelpers.newBuilderString("data:image/jpeg;base64,").append(field).toString()
            }
            return field
        }

    @SerializedName("SID")
    @SerializationOption
    var sid: String? = null

    @SerializedName("tags")
    @SerializationOption
    var tags: AudioTags? = null
        get() {
            // Never returns null; the private setter leaves Gson to fill the field reflectively.
            if (field == null) {
                field = AudioTags()
            }
            return field
        }
        private set

    inner class AudioTags: Serializable{
        @SerializedName("artist")
        @SerializationOption
        var artist: String? = null

        @SerializedName("title")
        @SerializationOption
        var title: String? = null

        @SerializedName("album")
        @SerializationOption
        var album: String? = null
    }

    /**
     * Duration is scaled by 1000 and rounded, so 2.5 becomes 2500 before it reaches
     * milliSecondsToTimer.
     */
    val formattedDuration: String
        get() = AppUtils.milliSecondsToTimer((this.duration * 1e3).roundToLong())

    val formattedFileSize: String
        get() = AppUtils.formatFileSize(filesize)
}
