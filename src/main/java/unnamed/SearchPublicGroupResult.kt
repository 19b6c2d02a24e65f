/*
 * Holds one public group search result that Jackson fills from JSON, mapping groupID to groupId
 * and ignoring any fields not listed here.
 */
package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchPublicGroupResult(
    @JsonProperty("groupID")
    val groupId: Int,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("identifier")
    val identifier: String,
    @JsonProperty("avatar")
    val avatar: String,
    @JsonProperty("memberCount")
    val memberCount: Int,
)
