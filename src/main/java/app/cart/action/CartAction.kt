/*
 * Lists every cart action as one closed sealed hierarchy, so a when over CartAction can be
 * exhaustive without an else branch. Singleton objects carry no data, while the classes carry what
 * each action needs, such as an order form id, cart items, cookies or flags.
 */
package app.cart.action

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponseItem

import cookie.Cookie

sealed class CartAction {
    object OpenCartAction : CartAction()
    object CloseCartAction : CartAction()
    object RefreshCartAction : CartAction()
    /**
     * As a plain class rather than a data class, two instances are equal only when they are the
     * same object.
     */
    class ShowUpsellingItem(val upsellingResponseItem: UpsellingResponseItem) : CartAction()
    data class CheckDeliveryWindowStatus(val isStoreClosed: Boolean) : CartAction()
    data class ChangeRefreshedCookies(val newCookies: List<Cookie>): CartAction()
    object ClearUpsellingAction : CartAction()
    object LoadCartAction : CartAction()
    data class GetDeliveryWindowsAction(
        val orderFormId: String,
        val cartItems: List<CartOrderItemModel>
    ) : CartAction()
    object DismissBannerAction : CartAction()
    object ClearCartAction : CartAction()
    object ResetCartAction : CartAction()
    object ReloadCartAction : CartAction()
    object ValidateCartAction : CartAction()
    data class SendOpenCartVtexEventAction(val products: List<CartOrderItemModel>) : CartAction()
    data class DeleteCartMessages(val orderFormId: String) : CartAction()
    object SyncCartAction : CartAction()
    data class RefreshCookiesAction(
        val accountIdCookies: String,
        val consumerCookies: String,
        val vtexIdRefreshToken: String,
    ) : CartAction()
    data class SetIsFirstTimeOnCartAction(val isFirstTimeOnCart: Boolean) : CartAction()
}
