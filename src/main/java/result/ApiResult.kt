package result

/**
 * The answer of a data call: the value in data, or what went wrong in message, error and code.
 * Callers build it positionally with the value first, or by name for the failure fields.
 */
data class ApiResult<T>(
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null,
    val code: Int? = null
)
