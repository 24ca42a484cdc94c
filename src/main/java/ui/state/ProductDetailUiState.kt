/*
 * Lists the states a product detail screen can be in. Six objects cover idle, loading, retrying,
 * dismissed, empty and cleared. One class holds a fetched ProductDetail and another holds an
 * optional error code. Both classes compare and hash by that single field, so equal payloads give
 * equal states.
 */
package ui.state

import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail

sealed class ProductDetailUiState {
    object Idle : ProductDetailUiState()

    object Loading : ProductDetailUiState()

    object Retrying : ProductDetailUiState()

    /**
     * Equality delegates to ProductDetail.equals, so whether two fetched states match depends on
     * how ProductDetail defines equality.
     */
    class ProductDetailFetchedState(
        val response: ProductDetail,
    ) : ProductDetailUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductDetailFetchedState) return false

            if (response != other.response) return false

            return true
        }

        override fun hashCode(): Int {
            return response.hashCode()
        }

        override fun toString(): String {
            // The logged label is GetProductFromWsSuccessfulState, the same text the cart's
            // fetched state uses.
            return "GetProductFromWsSuccessfulState(response=$response)"
        }
    }

    /**
     * errorCode defaults to null. Two code-less errors are equal and both hash to 0.
     */
    class GeneralErrorState(
        val errorCode: String? = null,
    ) : ProductDetailUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GeneralErrorState) return false

            if (errorCode != other.errorCode) return false

            return true
        }

        override fun hashCode(): Int {
            return errorCode?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "GeneralErrorState(errorCode=$errorCode)"
        }
    }

    object Dismissed : ProductDetailUiState()

    object Empty : ProductDetailUiState()

    object Cleared : ProductDetailUiState()
}
