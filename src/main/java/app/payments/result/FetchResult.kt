/*
 * Models outcomes as one sealed hierarchy where each nested sealed class groups one step's states,
 * so a when over a group or the whole type is exhaustive.
 */
package app.payments.result

import com.norvilio.reg.spid35app.domain.model.location.Address
import java.util.Locale

sealed class FetchResult {
    sealed class ProcessResult : FetchResult() {
        object ProcessLoading : ProcessResult()
        object ProcessIdle : ProcessResult()
    }

    sealed class ValidationResult : FetchResult() {
        object ValidationLoading : ValidationResult()
        object ValidationIdle : ValidationResult()
    }

    sealed class AddressResult : FetchResult() {
        object AddressLoading : AddressResult()
        object AddressIdle : AddressResult()

        /**
         * The address is private, so callers cannot read it back, yet equals and hashCode still
         * compare it.
         */
        data class Success(private val address: Address) : AddressResult()
    }

    sealed class LocaleResult : FetchResult() {
        object LocaleIdle : LocaleResult()

        data class Success(val locale: Locale) : LocaleResult()
    }

    sealed class ConfirmResult : FetchResult() {
        object ConfirmIdle : ConfirmResult()
    }

    sealed class SubmitResult : FetchResult() {
        object SubmitIdle : SubmitResult()
    }

    /**
     * Data-free states are singleton objects, matched with is or ==.
     */
    object EmptyResult : FetchResult()

    sealed class ErrorResult : FetchResult() {
        /**
         * Error() with no code is valid; two errors are equal only when their codes match.
         */
        data class Error(val errorCode: String? = null) : ErrorResult()
        /**
         * As with the address, errorKey is hidden from callers but still counts for equality.
         */
        data class UserBlacklisted(private val errorKey: String? = null) : ErrorResult()
        object ErrorUnknown : ErrorResult()
    }

    sealed class RefreshResult : FetchResult() {
        object RefreshIdle : RefreshResult()
    }

    sealed class RetryResult : FetchResult() {
        object RetryIdle : RetryResult()
    }

    sealed class BottomSheetResult : FetchResult() {
        data class Success(val shouldShowBottomSheet: Boolean) : BottomSheetResult()
    }

    object CancelledResult : FetchResult()

    /**
     * The factor is stored as given; no range is enforced here.
     */
    data class FetchDiscountFromRemoteConfigResult(val discountFactor: Float) : FetchResult()
}
