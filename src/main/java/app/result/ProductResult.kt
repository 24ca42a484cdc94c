/*
 * Lists the outcomes a product load can reach: idle, empty, or an error or empty result from
 * either the service or the API side.
 */
package app.result

sealed class ProductResult {
    object Idle : ProductResult()
    sealed class ServiceResult : ProductResult() {
        data class Error(val errKey: String?) : ServiceResult()
        object ServiceEmpty : ServiceResult()
    }
    sealed class ApiResult : ProductResult() {
        data class Error(val errKey: String?) : ApiResult()
        object ApiEmpty : ApiResult()
    }
    object Empty : ProductResult()
}
