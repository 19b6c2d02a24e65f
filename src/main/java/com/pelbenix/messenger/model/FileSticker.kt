package com.pelbenix.messenger.model

import unnamed.SerializationOption
import unnamed.SerializedName

data class FileSticker(
    @SerializationOption @SerializedName("static") val staticSticker: SizeImageStickers?,
    @SerializationOption @SerializedName("animate") val animatedSticker: SizeImageStickers?
)
