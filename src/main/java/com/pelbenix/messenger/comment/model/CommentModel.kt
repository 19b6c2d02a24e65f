/*
 * Holds one comment with its author's nickname and avatar, plus an optional reply, for
 * serialization under the names given in @SerializedName and for passing between components as a
 * Parcelable. The six constructor values are fixed, while reply and replyDate can be changed after
 * creation.
 */
package com.pelbenix.messenger.comment.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.SerializationOption
import unnamed.SerializedName

data class CommentModel(
  @SerializationOption
  @SerializedName("_id")
  val id: String,
  @SerializationOption
  @SerializedName("user_id")
  val userId: Int,
  @SerializationOption
  @SerializedName("content")
  val content: String,
  @SerializationOption
  @SerializedName("date")
  val date: Long,
  @SerializationOption
  @SerializedName("nickname")
  val nickname: String,
  @SerializationOption
  @SerializedName("avatar")
  val avatar: String,
) : Parcelable {
  /**
   * Declared outside the primary constructor, so reply and replyDate take no part in the data
   * class's equals, hashCode, copy or toString.
   */
  @SerializationOption
  @SerializedName("reply")
  var reply: String? = null

  @SerializationOption
  @SerializedName("reply_date")
  var replyDate: Long = 0

  /**
   * Fields are read in the exact order writeToParcel writes them. A null string becomes "" for the
   * constructor values, but reply stays null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: "",
    parcel.readInt(),
    parcel.readString() ?: "",
    parcel.readLong(),
    parcel.readString() ?: "",
    parcel.readString() ?: "",

    ) {
    reply = parcel.readString()
    replyDate = parcel.readLong()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeInt(userId)
    parcel.writeString(content)
    parcel.writeLong(date)
    parcel.writeString(nickname)
    parcel.writeString(avatar)
    parcel.writeString(reply)
    parcel.writeLong(replyDate)
  }

  /**
   * 0 marks that the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CommentModel> {
    override fun createFromParcel(parcel: Parcel): CommentModel {
      return CommentModel(parcel)
    }

    override fun newArray(size: Int): Array<CommentModel?> {
      return arrayOfNulls(size)
    }
  }
}
