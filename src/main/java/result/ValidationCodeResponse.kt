package result

import androidx.annotation.Keep

/**
 * The answer to a validation-code request: where the code went and for how long it is valid.
 */
@Keep
data class ValidationCodeResponse(val status: Int?, val channel: String?, val expiresInSeconds: Int?)
