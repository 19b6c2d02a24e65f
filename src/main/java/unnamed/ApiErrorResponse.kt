/*
 * Error reply holding a code and a message; Jackson fills both and ignores unknown fields, while
 * other code can only read them.
 */
package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This model keeps records of error response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ApiErrorResponse {

    @JsonProperty("code")
    var code: String? = null
        private set

    @JsonProperty("message")
    var message: String? = null
        private set

}
