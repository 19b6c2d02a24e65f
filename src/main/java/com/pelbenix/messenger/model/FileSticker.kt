/*
 * A Serializable pair of a sticker's still and animated image sets, read from keys "static" and
 * "animate"; either may be null.
 */
package com.pelbenix.messenger.model

import unnamed.SerializationOption
import unnamed.SerializedName
import java.io.Serializable

data class FileSticker(
    @SerializationOption @SerializedName("static") val staticSticker: SizeImageStickers?,
    @SerializationOption @SerializedName("animate") val animatedSticker: SizeImageStickers?
) : Serializable
