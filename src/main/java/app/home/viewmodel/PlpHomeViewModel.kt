/*
 * Turns user intents into PlpState values posted to a LiveData, and builds a paged product flow
 * whose items get formatted prices, filtered promotions and unit-price views before reaching the
 * UI. All states go out through postState, so they can be posted from any thread. A separate job
 * enables the analytics flag after a two-second delay.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.cart.api.CartFacade
import app.intent.PlpUserIntent
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import pricing.PriceFormatter
import delivery.DeliveryType
import processor.ProductListProcessor
import effect.PlpEffect
import state.PlpState
import productview.PpumFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import datasource.ProductPagingSource
import filter.FilterOptions
import promotion.util.filterPromotions
import mvi.IntentProcessor

/**
 * The product processor feeds both the paging sources and process. The cart facade is queried for
 * each loaded item's promotion filtering.
 */
class PlpHomeViewModel @Inject constructor(
    private val productListProcessor: ProductListProcessor,
    private val commonCart: CartFacade
) : ViewModel(), IntentProcessor<PlpEffect> {

    val stateLiveData = MutableLiveData<PlpState>()
    private val userIntentChannel = Channel<PlpUserIntent>()
    /**
     * Each branch except Start only posts a matching state. The ViewModel does not store the page
     * index, delivery type or filter itself.
     */
    fun handleIntent(intent: PlpUserIntent) {
        when (intent) {
            is PlpUserIntent.Start -> {
                // Passes this ViewModel as the IntentProcessor, together with viewModelScope, so
                // work tied to that scope ends when the ViewModel is cleared.
                launchIn(this, viewModelScope)
            }
            is PlpUserIntent.Refresh -> {
                postState(PlpState.Loading)
            }

            is PlpUserIntent.SetPageIndex -> {
                postState(PlpState.PageIndexChanged(intent.pageIndex))
            }
            is PlpUserIntent.SetDeliveryType -> {
                postState(PlpState.DeliveryTypeChanged(intent.deliveryType))
            }

            is PlpUserIntent.SetFilter ->{
                postState(PlpState.FilterChanged(intent.filter))
            }

        }
    }

    val stateData: LiveData<PlpState>
        get() = stateLiveData

    var filterOptions: FilterOptions? = null

    val pathCategory = PathCategory()
    val pageIndex = MutableLiveData<Int>(-1)
    val deliveryType = MutableLiveData<DeliveryType>(DeliveryType.FAST)

    /**
     * Used to control when plp analytics log is allowed.
     */
    val analyticsLogEnabled = MutableLiveData<Boolean>(false)
    private var delayJob: Job? = null
    /**
     * Every call restarts a two-second timer, so the flag turns true two seconds after the last
     * call. Nothing here sets it back to false.
     */
    fun delayPlpAnalyticsLog() {
        delayJob?.cancel()
        delayJob =
            viewModelScope.launch {
                // Cancelling the previous job interrupts this delay, which is what pushes the
                // moment back on repeated calls.
                delay(2000)
                analyticsLogEnabled.value = true
            }
    }

    fun getListData(
        layoutType: String,
        similarProductId: String,
        minPrice: Int?,
        maxPrice: Int?,
        context: Context,
        country: String,
        indexInList: Int,
    ): Flow<PagingData<ProductResponse>> {

        val priceFormatter = PriceFormatter()
        // Uses pages of 20 with at most 200 items in memory. Each invalidation builds a fresh
        // ProductPagingSource around the same pathCategory object. The mapped flow is cached in
        // viewModelScope so collectors share loaded pages.
        return Pager(
            config = PagingConfig(20, maxSize = 200),
            pagingSourceFactory = {
                ProductPagingSource(
                    productListProcessor = productListProcessor,
                    pathCategory = pathCategory,
                    cardLayoutType = layoutType,
                    productId = similarProductId,
                    minPrice = minPrice,
                    maxPrice = maxPrice,
                )
            }
        ).flow.map { pagingData ->
            pagingData.map { item ->

                var promotions =
                    item.calculatedPromotions
                        ?.filterPromotions(
                            priceFormatter = priceFormatter,
                            countryIso = country,
                            hasItemOnCart = commonCart.isCartEmpty(),
                            isCartOffline = commonCart.isOfflineAllowed()
                        )

                // Keeps at most one promotion: the first that does not allow the old price. Yields
                // an empty list when there is none.
                val displayedPromotions = promotions?.filter { item ->
                    !item.letShowOldPrice
                }?.take(1) ?: listOf()

                // Mutates the loaded item in place and returns it, so the paged list carries the
                // computed display fields.
                item.apply {
                    shouldNotifyAnalytics = true
                    // Missing prices fall back to 0, which keeps the old price hidden because 0 <
                    // 0 is false.
                    val price = items?.firstOrNull()?.prices?.price ?: 0f
                    val listPrice = items?.firstOrNull()?.prices?.listPrice ?: 0f
                    // With price 8, list price 10 and a promotion allowing the old price, this
                    // gives true. Equal prices give false.
                    shouldDisplayOldPrice = promotions?.any {
                        it.letShowOldPrice && price < listPrice
                    } ?: false
                    shouldShowOfferLabel = promotions?.isNotEmpty() ?: false
                    this.displayedPromotions = displayedPromotions
                    displayedPrice = priceFormatter.format(price, country)
                    displayedListPrice = priceFormatter.format(listPrice, country)
                    ppumAndSaleUnitViewType =
                        PpumFormatter.createPpumViewType(
                            measurementUnitUn = item.properties?.skuData?.firstOrNull()?.measurementUnitUn,
                            measurementUnit = item.items?.firstOrNull()?.measurementUnit,
                            unitMultiplier = item.items?.firstOrNull()?.unitMultiplier,
                            priceFormatter = priceFormatter,
                            price = item.pricePerMeasurementUnit ?: 0f,
                            countryIso = country,
                            context = context,
                            indexInList = indexInList,
                            saleUnit = displayPpumUnit
                        )
                    // Empty string when no promotion is displayed.
                    promotionForAnalytics = displayedPromotions.firstOrNull()?.text ?: ""
                }


            }
        }.cachedIn(viewModelScope)
    }

    /**
     * Decide which delivery type should be used for the selected item according to his index in the list
     * @param index Index for the item
     */
    fun deliveryTypeForIndex(index: Int) = if (index >= 10) DeliveryType.DELAYED else DeliveryType.FAST


    /**
     * Ignores the given processor and delegates to productListProcessor.
     */
    override suspend fun process(intentProcessor: IntentProcessor<PlpEffect>) {
        productListProcessor.process()
    }

    override fun IntentProcessor<PlpEffect>.start() {
       postState(PlpState.Initial)
    }

     /**
      * If several states are posted before the main thread runs, observers receive only the last
      * one.
      */
     fun postState(state:PlpState){
        stateLiveData.postValue(state)
    }


}
