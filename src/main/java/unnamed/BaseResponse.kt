/*
 * Common base for Jackson-mapped API responses: status and error are filled from the matching JSON
 * keys, unknown keys are ignored, and callers can only read both fields.
 */
package unnamed

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class BaseResponse  {
    enum class ResponseStatus {
        success, error
    }

    @field: JsonProperty(value = "status")
    var status: String? = null
        private set

    @field: JsonProperty(value = "error")
    var error: ApiErrorResponse? = null
        private set
}
