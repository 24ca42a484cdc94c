/*
 * Turns seller promise data and cart unit counts into LiveData for the UI. The ViewModel registers
 * itself with the CartFacade as a ProductFilter and unregisters in onCleared. Cart events passing
 * through matches and both promise-table loaders all funnel into updateDisplay, which hands the
 * shown promised time, unit count and close-button flag to updatePromise.
 */
package orderstatus

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.api.CartFacade
import app.cart.api.ProductFilter
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType.Cart
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType.Coupon
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType.Item
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType.Session
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.domain.usecase.seller.GetSellerLocalUseCase
import com.norvilio.reg.spid35app.domain.usecase.seller.GetSellerStrictlyLocalUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import promise.PromiseDisplayHost
import promise.PromiseDisplayHost.DisplayPromise

class OrderStatusViewModel
@Inject constructor(
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getSellerStrictlyLocalUseCase: GetSellerStrictlyLocalUseCase,
    private val cart: CartFacade
) : ViewModel(),
    ProductFilter,
    PromiseDisplayHost {

    companion object {
        /**
         * Held in the companion, so one LiveData instance is shared by every OrderStatusViewModel
         * in the process.
         */
        private val falseLiveData = MutableLiveData(false)
        fun getFalseFlag() = falseLiveData
    }

    // The last unit count acted on in matches; it stays null until the first cart event with a
    // count above -1.
    private val handledUnitCount = MutableLiveData<Int>()
    private val lastSelectedIndex = MutableLiveData(-1)
    private val displayPromise = MutableLiveData<DisplayPromise>()

    private val promiseTable = MutableLiveData<DisplayPromise>()
    // Both loaders overwrite this from the seller data, storing a null promises list as empty.
    override var promises: List<Promise> = emptyList()

    // The table load is launched before the filter is registered; onCleared undoes the
    // registration.
    init {
        loadPromiseTable()
        cart.setItemFilter(this)
    }

    override fun showPromise(displayPromise: DisplayPromise) {
        this.displayPromise.value = displayPromise
    }

    fun getHandledUnitCount() = handledUnitCount
    fun getLastSelectedIndex() = lastSelectedIndex
    fun getPromiseTable() = promiseTable
    fun getDisplayPromise() = displayPromise

    enum class FragmentName(private val viewName: String) {
        CATEGORIES("CategoriesFragment");

        fun getViewName() = viewName
    }

    override fun onCleared() {
        super.onCleared()
        cart.removeItemFilter(this)
    }

    // The strictly local seller lookup may return null, and then nothing changes; fromCloseButton
    // is passed through to updatePromise.
    fun fetchPromiseTable(fromCloseButton: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val lclSeller = getSellerStrictlyLocalUseCase.invoke()
            if (lclSeller != null) {
                promises = lclSeller.promises ?: emptyList()
                val cartCount = cart.getUnitCount()

                // A count of -1 blocks this branch, and with promises present the else branch is
                // false too. For example, count 2 with three promises updates, while count -1 with
                // three promises does nothing.
                if (cartCount > -1 && promises.isNotEmpty()) {
                    updateDisplay(unitCount = cartCount, fromCloseButton = fromCloseButton)
                } else if (displayPromise.value?.promisedTime != -3 && promises.isEmpty()) {
                    updateDisplay(unitCount = cartCount, fromCloseButton = fromCloseButton)
                }
            }
        }
    }

    // Unlike fetchPromiseTable, the seller is used without a null check and the cart count is not
    // checked against -1.
    override fun loadPromiseTable() {
        viewModelScope.launch(Dispatchers.Main) {
            val lclSeller = getSellerLocalUseCase.invoke()
            promises = lclSeller.promises ?: emptyList()
            if (promises.isNotEmpty()) {
                updateDisplay(cart.getUnitCount())
            } else if (displayPromise.value?.promisedTime != -3 && promises.isEmpty()) {
                updateDisplay(cart.getUnitCount())
            }
        }
    }

    // Always returns true. Only the listed events can update the display, and only when the unit
    // count is above -1 and differs from handledUnitCount.
    override fun matches(listenerType: CartListenerType): Boolean {
        when (listenerType) {
            is Item.Added, is Item.Removed,

            is Cart.Cleared,
            is Cart.Synced,

            is Coupon.Applied,
            is Coupon.Removed,
            is Session.Reset
            -> {
                val thisCount = cart.getUnitCount()
                if (thisCount > -1) {
                    val lastCount = handledUnitCount.value
                    // A null handledUnitCount means no event has been handled yet, so the first
                    // valid count always updates.
                    if (lastCount == null || thisCount != lastCount) {
                        // The count is stored before updateDisplay, so a repeat event with the
                        // same count, e.g. 4 then 4, causes no second update.
                        handledUnitCount.value = thisCount
                        updateDisplay(unitCount = thisCount)
                    }
                }
            }
            else -> { /* no-op */
            }
        }
        return true
    }

    fun isNotCategoriesFragment(fragment: Fragment?): Boolean {
        // A null fragment gives an empty name and counts as not the categories screen; only the
        // simple class name is compared, so the package is ignored.
        val className = fragment?.javaClass?.simpleName ?: ""
        return className != FragmentName.CATEGORIES.getViewName()
    }

    // Cart events and loadPromiseTable use the default false; only fetchPromiseTable can pass
    // true.
    private fun updateDisplay(unitCount: Int, fromCloseButton: Boolean = false) {
        // -3 when no promise is displayed yet
        val promisedTime = displayPromise.value?.promisedTime ?: -3
        // default implementation from PromiseDisplayHost
        updatePromise(promisedTime, unitCount, fromCloseButton)
    }

}
