/*
 * Defines the closed set of states a cart screen can be in. Parameterless objects cover loading,
 * retrying, cleared, dismissed and empty. The other classes carry an error key, an error code or a
 * product. All of these classes except ProductSelectedState compare and hash by their single
 * field, so two instances with equal payloads count as the same state.
 */
package ui.state

import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

sealed class CartUiState {
    object Loading : CartUiState()

    object Retrying : CartUiState()

    object Cleared : CartUiState()

    class ErrorState(
        private val errorKey: String?,
    ) : CartUiState() {
        /**
         * Two ErrorStates with null keys are equal. hashCode returns 0 for a null key, which keeps
         * it consistent with equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false

            if (errorKey != other.errorKey) return false

            return true
        }

        override fun hashCode(): Int {
            return errorKey?.hashCode() ?: 0
        }

        override fun toString(): String {
            // The logged label is CartErrorUiState, not the class name, so search logs for that
            // text.
            return "CartErrorUiState(errorKey=$errorKey)"
        }
    }

    class GeneralErrorState(
        private val errorCode: String? = null,
    ) : CartUiState() {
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

    object Dismissed : CartUiState()

    /**
     * This class has no equals override, so each instance equals only itself, even when two
     * instances hold the same product.
     */
    class ProductSelectedState(
        val product: ProductModel,
    ) : CartUiState()

    object Empty : CartUiState()

    class ProductFetchedState(
        private val productModel: ProductModel,
    ) : CartUiState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductFetchedState) return false

            if (productModel != other.productModel) return false

            return true
        }

        override fun hashCode(): Int {
            return productModel.hashCode()
        }

        override fun toString(): String {
            // The logged label is GetProductFromWsSuccessfulState rather than the class name.
            return "GetProductFromWsSuccessfulState(productModel=$productModel)"
        }
    }
}
