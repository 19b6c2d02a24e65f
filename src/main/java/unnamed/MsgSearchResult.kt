package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Find message Response model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MsgSearchResult(

        @JsonProperty("msgID")
        val id: Int,

        @JsonProperty("text")
        val text: String,

        @JsonProperty("time")
        val time: Long,

        @JsonProperty("avatar")
        val avatar: String,

        @JsonProperty("conversationName")
        val name: String?,

        @JsonProperty("groupType")
        val type: String,

        @JsonProperty("groupID")
        val groupId: Long,

        @JsonProperty("senderName")
        val senderName: String,

        @JsonProperty("messageType")
        val msgType: String,

        @JsonProperty("senderUser")
        val userId: Int

) : BaseResponse()
