/*
 * Models offer-loading outcomes; GetSellerResult subclasses Result although declared outside it,
 * so a when over Result must also handle seller results.
 */
package offers.state

import seller.Seller
import com.norvilio.reg.spid35app.offers.data.remote.model.OfferResponse

sealed class OfferState {

    sealed class Result : OfferState() {
        data class Success(val offers: List<OfferResponse>, val refreshAfter: Long) :
            Result()

        object Loading : Result()

        data class Error(val errorKey: String) : Result()
    }

    data class GetSellerResult(val seller: Seller) : Result()

    object Empty : OfferState()
    object Idle : OfferState()
}
