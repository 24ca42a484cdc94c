/*
 * Turns screen intents into requests to the search processor and posts the matching screen states
 * to LiveData, and builds the paged product list with each product prepared for its result card.
 * handleUserIntent routes each intent to a private handler. Most handlers launch an IO coroutine,
 * call searchProcessor.process with a SearchRequest and map the SearchResult to a SearchUiState
 * through postState. History and autocomplete results are written into the shared suggestionsStore
 * before the state that shows them is posted. Every paging source reads the single pathCategory.
 * decorateForCard fills the display fields of each product in place.
 */
package search.presentation.viewmodel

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
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestion
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestions
import com.norvilio.reg.spid35app.search.domain.model.SuggestionsStore
import com.norvilio.reg.spid35app.search.presentation.uistate.NoSellerCoverage
import com.norvilio.reg.spid35app.search.presentation.uistate.SearchUiState
import com.norvilio.reg.spid35app.search.presentation.uistate.SellerCoverageAvailable
import datasource.ProductPagingSource
import delivery.DeliveryType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mvi.IntentProcessor
import productview.PpumFormatter
import pricing.PriceFormatter
import processor.SearchProcessor
import promotion.util.filterPromotions
import request.SearchRequest
import result.SearchResult
import searchintent.SearchUserIntent

class SearchViewModel @Inject constructor(
    private val searchProcessor: SearchProcessor,
    private val commonCart: CartFacade,
) : ViewModel(), IntentProcessor<SearchResult> {

    /**
     * Handlers post to this from IO coroutines, so it is written with postValue. stateData and
     * uiState both expose this same object read-only.
     */
    override val state: MutableLiveData<SearchUiState> = MutableLiveData()

    override val stateData: LiveData<SearchUiState>
        get() = state

    val uiState: LiveData<SearchUiState>
        get() = state

    override suspend fun process(intentProcessor: IntentProcessor<SearchResult>): SearchResult {
        return searchProcessor.process(SearchRequest.Initialize)
    }

    override fun IntentProcessor<SearchResult>.onStart() {
        postState(SearchUiState.Idle)
    }

    /**
     * postValue is safe from background threads. If several posts arrive before the main thread
     * runs, observers see only the last one.
     */
    override fun postState(state: SearchUiState) {
        this.state.postValue(state)
    }

    private val intents = Channel<SearchUserIntent>()

    val selectedIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val loadSpeed: MutableLiveData<DeliveryType> = MutableLiveData(DeliveryType.FAST)

    /**
     * The cut-off is strict, so position 9 gives FAST and 10 gives DELAYED. Any negative position
     * also gives FAST.
     */
    fun speedFor(position: Int): DeliveryType {
        return if (position < 10) DeliveryType.FAST else DeliveryType.DELAYED
    }

    /**
     * Every ProductPagingSource the pager creates gets this same instance, so changes to it affect
     * later page loads.
     */
    val pathCategory = PathCategory()
    val suggestionsStore = SuggestionsStore()

    // The past searches and suggestions the screen lists, and the searches it makes.
    val searchHistory: SuggestionsStore
        get() = suggestionsStore

    // The number of products in the cart, as the screen's cart icon shows it.
    val cartQuantity: MutableLiveData<Int> = MutableLiveData(0)
    val cartQuantityLabel: MutableLiveData<String> = MutableLiveData("0")

    fun formatCartQuantity(quantity: Int): String = quantity.toString()

    /**
     * Several intents share a handler. Search and Autocomplete both fetch autocomplete. Initialize
     * and FetchHistory both load history. FetchSeller, CheckCoverage and AddressChanged all check
     * the seller. Refresh stores a one-item history holding only lastQuery. None changes nothing.
     */
    override fun handleUserIntent(userIntent: SearchUserIntent) {
        when (userIntent) {
            is SearchUserIntent.None -> {}
            is SearchUserIntent.FetchSeller -> {
                getSeller()
            }
            is SearchUserIntent.Select -> {
                postState(SearchUiState.Selected(userIntent.index))
            }
            is SearchUserIntent.Navigate -> {
                postState(SearchUiState.Navigate(userIntent.target))
            }
            is SearchUserIntent.FetchHistory -> {
                getProductSearchHistory()
            }
            is SearchUserIntent.PutHistory -> {
                putProductSearchHistory(userIntent.history)
            }
            is SearchUserIntent.Reset -> {
                postState(SearchUiState.Reset)
            }
            is SearchUserIntent.Autocomplete -> {
                getProductAutocompleteList(userIntent.text)
            }
            is SearchUserIntent.Dispatch -> dispatchEffect(viewModelScope)
            is SearchUserIntent.Search -> getProductAutocompleteList(userIntent.query)
            is SearchUserIntent.NavigateBack -> postState(SearchUiState.NavigateBack)
            is SearchUserIntent.Refresh -> putProductSearchHistory(ProductSearchHistory(listOf(userIntent.lastQuery)))
            is SearchUserIntent.OpenProduct -> postState(SearchUiState.NavigateToProductDetail(userIntent.product))
            is SearchUserIntent.OpenSimilarProducts -> postState(SearchUiState.NavigateToSimilarProducts(userIntent.product))
            is SearchUserIntent.Initialize -> getProductSearchHistory()
            is SearchUserIntent.CheckCoverage, is SearchUserIntent.AddressChanged -> getSeller()
        }
    }

    /**
     * Loading is posted on the caller's thread before the coroutine starts, so the screen shows it
     * before any result arrives. Error and any unexpected result both end in NoSellerCoverage.
     */
    private fun getSeller() {
        postState(SearchUiState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(SearchRequest.Seller)) {
                is SearchResult.Seller -> {
                    // The code check comes first, so a seller with this code ends in
                    // NoSellerCoverage even when it has a name.
                    if (result.seller.code == "C001") {
                        postState(NoSellerCoverage)
                        return@launch
                    }
                    // A null, empty or whitespace-only name leads to RequestAddress instead of
                    // coverage.
                    if (!result.seller.name.isNullOrBlank()) {
                        postState(SellerCoverageAvailable)
                    } else {
                        postState(SearchUiState.RequestAddress)
                    }
                }
                // Without a store for the address no store covers it.
                is SearchResult.Error -> postState(NoSellerCoverage)
                else -> postState(NoSellerCoverage)
            }
        }
    }

    /**
     * On Success the store is filled before ShowSuggestions is posted, so an observer reacting to
     * that state reads the new history. Results not matched here change no state.
     */
    private fun getProductSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(SearchRequest.SearchHistory)) {
                is SearchResult.SearchHistory.Success -> {
                    suggestionsStore.setSearchHistory(result.history)
                    postState(SearchUiState.ShowSuggestions)
                }
                is SearchResult.SearchHistory.Loaded -> postState(SearchUiState.History(result.items))
                is SearchResult.SearchHistory.Empty -> postState(SearchUiState.History())
                is SearchResult.Error -> postState(SearchUiState.Error)
                else -> {}
            }
        }
    }

    /**
     * A successful write posts nothing and leaves the current state. Only Failure, Empty and Error
     * change what the screen shows.
     */
    private fun putProductSearchHistory(history: ProductSearchHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(
                SearchRequest.PutSearchHistory(
                    history
                )
            )) {
                is SearchResult.PutHistory.Success -> {}
                is SearchResult.PutHistory.Failure -> postState(SearchUiState.History(result.items))
                is SearchResult.PutHistory.Empty -> postState(SearchUiState.History())
                is SearchResult.Error -> postState(SearchUiState.Error)
                else -> {}
            }
        }
    }

    /**
     * The suggestions are stored before ShowRecentSearches is posted. Results other than Success
     * and Error are dropped without a state change.
     */
    private fun getProductAutocompleteList(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(SearchRequest.Autocomplete(text))) {
                is SearchResult.Autocomplete.Success -> {
                    val autocompleteList = result.list
                    suggestionsStore.setSuggestions(autocompleteList.toSearchSuggestions())
                    postState(SearchUiState.ShowRecentSearches)
                }
                is SearchResult.Error -> postState(SearchUiState.Error)
                else -> {}
            }
        }
    }

    /**
     * The result of the request is discarded. The call only sends the event with the product, its
     * list position and the typed text.
     */
    fun sendOpenSearchVtexEvent(productId: String, position: Int, searchText: String) {
        viewModelScope.launch(Dispatchers.IO) {
            searchProcessor.process(SearchRequest.OpenSearchEvent(productId, position, searchText))
        }
    }

    /**
     * Holds the pending delay so that a new call to delayPlpAnalyticsLog can cancel it.
     */
    private var analyticsJob: Job? = null
    val analyticsReady = MutableLiveData<Boolean>(false)

    /**
     * All pages share one PriceFormatter, and each product passes through decorateForCard as its
     * page is mapped. maxSize 200 caps how many loaded items the pager keeps. cachedIn ties the
     * flow to viewModelScope, so collectors can share the loaded pages.
     */
    suspend fun getListData(
        context: Context,
        country: String,
        ppumStringRes: Int
    ): Flow<PagingData<Product>> {
        val priceFormatter = PriceFormatter()
        return Pager(
            config = PagingConfig(pageSize = ProductPagingSource.PAGE_SIZE, maxSize = 200),
            pagingSourceFactory = {
                ProductPagingSource(
                    searchProcessor,
                    pathCategory
                )
            }
        ).flow
            .map { pagingData ->
                pagingData.map { product -> decorateForCard(product, commonCart, priceFormatter, country, context, ppumStringRes) }
            }.cachedIn(viewModelScope)
    }

    /**
     * Acts as a debounce: each call cancels the pending job and restarts the 2000 ms wait. Calls
     * at 0 ms and 1500 ms set the flag at about 3500 ms. The flag is never reset to false here,
     * and it is set with value because viewModelScope runs on the main thread.
     */
    fun delayPlpAnalyticsLog() {
        analyticsJob?.cancel()

        analyticsJob = viewModelScope.launch {
            delay(2000L)
            analyticsReady.value = true
        }
    }

    /**
     * Every suggestion is marked as not a category, and its text is the item's name.
     */
    fun AutocompleteList.toSearchSuggestions(): SearchSuggestions {
        return SearchSuggestions(
            items.map { item ->
                SearchSuggestion(
                    text = item.name!!,
                    isCategory = false
                )
            }
        )
    }
}

/**
 * The product as its result card shows it: the promotion shown, the old price and the offer
 * label, the prices and the price per unit, for the search and the collections alike.
 */
fun decorateForCard(
    product: Product,
    commonCart: CartFacade,
    priceFormatter: PriceFormatter,
    country: String,
    context: Context,
    ppumStringRes: Int
): Product {
    // Whether prime and the other promotion group are included depends on the cart's state at
    // mapping time. A null promotion list stays null here.
    val calculatedPromos = product.calculatedPromotions?.let { calculatedPromotions ->
        filterPromotions(
            list = calculatedPromotions,
            priceFormatter = priceFormatter,
            country = country,
            includePrime = commonCart.isCartEmpty(),
            includeCencopayRelated = commonCart.isOfflineAllowed()
        )
    }
    // Keeps at most the first promotion that does not show an old price. For [A(old price), B, C]
    // this gives [B]. A null list gives an empty one.
    val promos = calculatedPromos?.let {
        val nonOldPrices = it.filter { promotionUtil ->
            !promotionUtil.letShowOldPrice
        }.take(1)

        nonOldPrices
    } ?: emptyList()
    product.shouldNotifyAnalytics = true
    // Both flags read the filtered list, not promos. For [A(old price)] the old price and the
    // offer label both show, while no promotion is displayed.
    product.shouldDisplayOldPrice = calculatedPromos?.any { promotionUtil ->
        promotionUtil.letShowOldPrice
    } ?: false
    product.shouldShowOfferLabel = !calculatedPromos.isNullOrEmpty()
    product.displayedPromotions = promos
    // A missing first item, prices object or price is formatted as 0.
    product.displayedPrice = priceFormatter.format(
        product.items?.firstOrNull()?.prices?.price ?: 0f,
        country
    )
    product.displayedListPrice = priceFormatter.format(
        product.items?.firstOrNull()?.prices?.listPrice ?: 0f,
        country
    )

    // The unit comes from the first SKU entry, while the multiplier and the item unit come from
    // the first item. Any of them may be null when passed to PpumFormatter.
    val sku = product.properties?.skuData?.firstOrNull()?.measurementUnit
    val multiplier = product.items?.firstOrNull()?.unitMultiplier
    val measurementUnit = product.items?.firstOrNull()?.measurementUnit

    product.ppumAndSaleUnitViewType = PpumFormatter.format(
        sku = sku,
        itemMeasurementUnit = measurementUnit,
        unitMultiplier = multiplier,
        priceFormatter = priceFormatter,
        pricePerMeasurementUnit = product.pricePerMeasurementUnit ?: 0f,
        country = country,
        context = context,
        ppumStringRes = ppumStringRes,
        displayPpumUnit = product.displayPpumUnit
    )

    // Falls back to an empty text when no promotion is displayed.
    product.promotionForAnalytics = promos.firstOrNull()?.text ?: ""

    // The same instance is returned after being changed in place, so the paged list holds the
    // caller's objects.
    return product
}
