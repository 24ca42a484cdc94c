/*
 * Finishes delivery verification for the cart screen inside a coroutine tied to the view
 * lifecycle. It may first store a delivery address id. If a cart review is required, it stops
 * after clearing cart errors. Otherwise it fetches the filtered cart and maps each result kind to
 * a checkout event, a save-and-refresh, an error, a loading state or a dialog. It reads only the
 * two ApiResult values passed in and drives every other step through CartFragment members.
 */
package com.norvilio.reg.spid35app.cart.ui

import com.norvilio.reg.spid35app.cartlib.domain.model.GetCartWithFilteredErrorsResult
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import i7.CartEvent
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import result.ApiResult
import logging.AppLog

class DeliveryVerifyAction(
    private val fragment: CartFragment,
    private val deliveryResponse: ApiResult<DeliveryResponse>,
    private val mustReviewCart: ApiResult<Boolean>,
    private val isFromCheckout: Boolean
) : () -> Unit {
    /**
     * viewLifecycleOwner throws if the fragment has no view, and the launched coroutine is
     * cancelled when that view is destroyed.
     */
    override fun invoke() {
        // Runs on the view's main-thread scope because every branch calls fragment UI methods.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (fragment.isArgentinaCurrentCountry.execute()) {
                // A null in data, customAppData or orderFormData skips this step, and a null erpid
                // stores an empty id.
                deliveryResponse.data?.customAppData?.orderFormData?.let { orderFormData ->
                    fragment.setDeliveryAddressId(orderFormData.erpid ?: "")
                }
            }

            // mustReviewCart must carry data, or this throws.
            if (mustReviewCart.data!!) {
                AppLog.logger.log("verifySeller - verifySellerResponse.entity")
                // Both branches clear cart errors first; this branch stops there and does not
                // fetch the cart again.
                fragment.cartFacade.clearErrors()
                fragment.hideLoading()
            } else {
                fragment.cartFacade.clearErrors()
                AppLog.logger.log("verifySeller - etCartWithFilteredErrors = commonCart.getCartWithFilteredErrors")
                when (val getCartWithFilteredErrors = fragment.cartFacade.getFilteredCart()) {
                    is GetCartWithFilteredErrorsResult.Success -> {
                        AppLog.logger.log("verifySeller - GetCartWithFilteredErrorsResult.Success")
                        if (!getCartWithFilteredErrors.hasErrors) {
                            AppLog.logger.log("verifySeller - getCartWithFilteredErrors.boolean=false")
                            // Only a successful filtered cart with no errors reaches checkout, and
                            // loading is not hidden in this branch.
                            fragment.cartViewModel.onEvent(
                                CartEvent.OnCheckoutSuccess("success", isFromCheckout)
                            )
                        } else {
                            AppLog.logger.log("verifySeller - getCartWithFilteredErrors.boolean=true")
                            // Store the filtered cart before refreshing the list
                            fragment.cartFacade.saveCart(getCartWithFilteredErrors.cart)
                            fragment.refreshCart()
                            fragment.hideLoading()
                        }
                    }
                    is GetCartWithFilteredErrorsResult.Error -> {
                        AppLog.logger.log("verifySeller - GetCartWithFilteredErrorsResult.Error")
                        fragment.hideLoading()
                        fragment.handleGeneralError(getCartWithFilteredErrors.error)
                    }

                    is GetCartWithFilteredErrorsResult.Loading -> {
                        AppLog.logger.log("verifySeller - GetCartWithFilteredErrorsResult.Loading")
                        fragment.hideLoading()
                        fragment.showLoading()
                    }

                    is GetCartWithFilteredErrorsResult.ShowDialog -> {
                        // The fragment is passed along with its context and parent fragment
                        // manager. requireContext throws if the fragment is detached, and loading
                        // is left as it was.
                        fragment.showDialog(
                            fragment,
                            fragment.requireContext(),
                            fragment.parentFragmentManager
                        )
                    }
                }
            }
        }
    }
}
