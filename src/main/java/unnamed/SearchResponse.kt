package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The public-group search's reply (ApiConfig.searchEndpoint): the groups and channels found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResponse(
    @JsonProperty(value = "result")
    val items: ArrayList<SearchPublicGroupResult>
) : BaseResponse()
