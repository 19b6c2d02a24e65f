/*
 * Response that adds a conference link to the inherited status and error; unknown keys are
 * ignored.
 */
package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ConferenceResponse : BaseResponse() {
    @field: JsonProperty(value = "conferenceLink")
    var conferenceLink: String? = null
        private set

}
