/*
 * Search response mapping the JSON key totalSearchResult to count and result to the
 * MsgSearchResult list, alongside the inherited status and error.
 */
package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResultResponse(
    @JsonProperty(value = "totalSearchResult")
    val count: Int,

    @JsonProperty(value = "result")
    val result: ArrayList<MsgSearchResult>
) : BaseResponse() {

    /**
     * Prints as MsgSearchResponce(count=…, result=…), with each result's own toString inside the
     * list.
     */
    override fun toString(): String {
        return StringHelpers.newBuilderString("MsgSearchResponce(count=").append(this.count).append(", result=").append(this.result).append(")").toString()
    }
}
