/*
 * Runs a product listing screen. User intents enter through handleUserIntent, which either posts a
 * ProductListState at once or starts an IO coroutine that sends a CatalogAction to
 * productListProcessor and turns the returned ProcessorResult into a state. Every state reaches
 * observers through stateLiveData by postValue, so background coroutines can post it. getListData
 * builds a paged product flow whose source reads pathCategory, and it fills in promotions,
 * formatted prices and unit-price text on each product. Separate LiveData fields carry the page
 * number, sort type, category name and a delayed analytics flag.
 */
package app.productlist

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
import app.categories.action.CatalogAction
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.categories.ui.ProductPagingSource
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import pricing.PriceFormatter
import delivery.DeliveryType
import processor.ProductListProcessor
import productview.PpumFormatter
import result.ProcessorResult
import state.CategoryErrorState
import state.ProductListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import intent.UserIntent
import javax.inject.Inject
import filter.FilterOptions
import promotion.util.PromotionUtils
import processing.IntentProcessor

class ProductListViewModel @Inject constructor(
    private val productListProcessor: ProductListProcessor,
    private val commonCart: CartFacade
) : ViewModel(), IntentProcessor<ProcessorResult> {

    /**
     * Set to true by each getListData call; nothing in this class sets it back.
     */
    var paginationActive = false
    /**
     * Keeps the pending delay coroutine so that the next delayPlpAnalyticsLog call can cancel it.
     */
    private var analyticsJob: Job? = null
    /**
     * Null until a map is saved here or returned by a ClearProductsMap result.
     */
    var productsMap: HashMap<String, Int>? = null

    /**
     * Written only by selectCategory and read through selectedCategory.
     */
    private var category: Category? = null
    var filter: FilterOptions? = null

    val stateLiveData = MutableLiveData<ProductListState>()
    private val userIntentChannel = Channel<UserIntent>()


    /**
     * Starts at -1, and pageNumber turns only a null value into 0, so pageNumber reads -1 until a
     * page is set.
     */
    val pageNumberLiveData = MutableLiveData(-1)
    /**
     * Starts non-null, and selectCategory changes its fields in place rather than replacing it.
     */
    var pathCategory: PathCategory? = PathCategory()
        private set
    val sortTypeLiveData = MutableLiveData(DeliveryType.FAST)
    val categoryNameData = MutableLiveData("")
    val analyticsEnabledLiveData = MutableLiveData(false)

    /**
     * Page 9 or any negative page gives FAST, and page 10 and above give DELAYED.
     */
    fun getSortType(page: Int): DeliveryType {

        return if (page < 10) {
            DeliveryType.FAST
        } else {
            DeliveryType.DELAYED
        }
    }

    val selectedCategory: Category?
        get() = category

    /**
     * Clears the subcategory so that a subcategory from the previous category does not carry over;
     * paging sources created after this call read the updated pathCategory.
     */
    fun selectCategory(category: Category) {
        this.pathCategory?.category = category.id
        this.pathCategory?.subcategory = null
        this.category = category
    }

    val pageNumber: Int
        get() = pageNumberLiveData.value ?: 0

    /**
     * postValue lets IO coroutines call this; if several states are posted before the main thread
     * runs, observers see only the last one.
     */
    fun postState(state: ProductListState) {
        stateLiveData.postValue(state)
    }

    fun observeState(): LiveData<ProductListState> {
        return stateLiveData
    }

    /**
     * The field is updated before the processor answers, so productsMap keeps the new map even
     * when the result is Failed or Empty.
     */
    private fun saveProductsMap(productsPage: HashMap<String, Int>) {
        this.productsMap = productsPage
        viewModelScope.launch(Dispatchers.IO) {
            productListProcessor.process(CatalogAction.SaveProductsMap(productsPage)).apply {
                when (this) {
                    is ProcessorResult.SaveProductsMapResult.Saved -> postState(
                        ProductListState.ProductsSaved
                    )
                    is ProcessorResult.SaveProductsMapResult.Failed -> postState(
                        ProductListState.Error(
                            this.error
                        )
                    )
                    is ProcessorResult.SaveProductsMapResult.Empty -> postState(
                        ProductListState.Error()
                    )
                    is ProcessorResult.Unhandled -> postState(ProductListState.Idle)

                }

            }
        }
    }

    private fun getCategory(categoryName: String) {
        // Posted synchronously, so observers get the loading state before the IO work starts.
        postState(ProductListState.CategoryLoading)
        viewModelScope.launch(Dispatchers.IO) {
            productListProcessor.process(CatalogAction.GetCategoryAction(categoryName)).apply {
                when (this) {
                    is ProcessorResult.GetCategoryResult.Loaded -> {
                        // The name is posted before CategoryLoaded, and a null name becomes an
                        // empty string.
                        categoryNameData.postValue(this.category.name ?: "")
                        postState(ProductListState.CategoryLoaded(this.category))
                    }
                    is ProcessorResult.GetCategoryResult.Failed -> postState(
                        CategoryErrorState(
                            this.error
                        )
                    )
                    is ProcessorResult.Unhandled -> postState(ProductListState.Idle)

                }

            }
        }
    }

    private fun getProductsMap() {
        viewModelScope.launch(Dispatchers.IO) {
            productListProcessor.process(CatalogAction.ClearProductsMap).apply {
                when (this) {
                    is ProcessorResult.ClearProductsMapResult.Cleared -> {
                        // The qualified this is needed because inside apply the bare this is the
                        // result.
                        this@ProductListViewModel.productsMap = this.map
                        postState(ProductListState.ProductsLoaded)
                    }
                    is ProcessorResult.ClearProductsMapResult.Failed -> postState(
                        ProductListState.Error(
                            this.error
                        )
                    )
                    is ProcessorResult.ClearProductsMapResult.Empty -> postState(
                        ProductListState.Error()
                    )
                    is ProcessorResult.Unhandled -> postState(ProductListState.Idle)

                }

            }
        }
    }

    /**
     * Ignores its argument and always sends ResetCatalog.
     */
    override suspend fun process(processor: IntentProcessor<ProcessorResult>): ProcessorResult {
        return productListProcessor.process(CatalogAction.ResetCatalog)
    }

    override fun IntentProcessor<ProcessorResult>.detach() {
        postState(ProductListState.Reset)
    }

    /**
     * Works as a debounce: calls at 0 ms and 1500 ms leave one job, which sets the flag at 3500
     * ms. viewModelScope runs on the main thread, so assigning value directly is allowed.
     */
    fun delayPlpAnalyticsLog() {
        analyticsJob?.cancel()
        analyticsJob = viewModelScope.launch {
            delay(2000)
            analyticsEnabledLiveData.value = true
        }
    }

    suspend fun getListData(
        context: Context,
        currentStore: String,
        currentChainId: Int
    ): Flow<PagingData<Product>> {
        paginationActive = true

        // One formatter is shared by every product this flow maps.
        val priceFormatter = PriceFormatter()

        // Loads pages of 20 and keeps at most 200 items, ten pages, in memory. The factory builds
        // a new source on each refresh from the current pathCategory, so a category change takes
        // effect when paging is invalidated.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                maxSize = 200
            ),
            pagingSourceFactory = { ProductPagingSource(productListProcessor, pathCategory!!) }
        ).flow.map { pagingData ->
            pagingData.map { product ->

                val promotions = product.calculatedPromotions?.let {
                    // Cart emptiness and the offline flag are read again for each product as it is
                    // mapped.
                    PromotionUtils.filterPromotions(
                        it,
                        priceFormatter,
                        currentStore,
                       commonCart.isCartEmpty(),
                        commonCart.isOfflineAllowed()
                    )
                }
                // only the first promotion that does not show the old price is displayed
                val displayedPromotions = promotions?.filterNot { it.letShowOldPrice }?.take(1) ?: emptyList()
                product.shouldNotifyAnalytics = true
                // The old price shows if any filtered promotion allows it, and the offer label
                // shows if any promotion is left after filtering.
                product.shouldDisplayOldPrice = promotions?.any { it.letShowOldPrice } ?: false
                product.shouldShowOfferLabel = promotions?.isNotEmpty() ?: false
                product.displayedPromotions = displayedPromotions
                // A missing item or price is formatted as 0f instead of being skipped.
                product.displayedPrice = priceFormatter.format(product.items?.firstOrNull()?.prices?.price ?: 0f, currentStore)
                product.displayedListPrice = priceFormatter.format(product.items?.firstOrNull()?.prices?.listPrice ?: 0f, currentStore)
                product.ppumAndSaleUnitViewType = PpumFormatter.format(
                    product.properties?.skuData?.firstOrNull()?.measurementUnitUn,
                    product.items?.firstOrNull()?.measurementUnit,
                    product.items?.firstOrNull()?.unitMultiplier,
                    priceFormatter,
                    product.pricePerMeasurementUnit ?: 0f,
                    currentStore,
                    context,
                    currentChainId,
                    product.displayPpumUnit
                )
                // Empty when no promotion is displayed or its text is null.
                product.promotionForAnalytics = displayedPromotions.firstOrNull()?.let {
                        promotion -> promotion.text ?: ""
                } ?: ""
                product
            }
        }.cachedIn(viewModelScope)
    }

    /**
     * GetProductsMap, SaveProductsMap and GetCategory go through the processor asynchronously, and
     * every other intent posts a state at once.
     */
    fun handleUserIntent(userIntent: UserIntent) {
        when (userIntent) {
            is UserIntent.Refresh -> {
                postState(ProductListState.Loading)
            }
            is UserIntent.CategorySelected -> {
                postState(ProductListState.CategoryLoaded(userIntent.category))
            }
            is UserIntent.GetProductsMap -> getProductsMap()
            is UserIntent.SaveProductsMap -> saveProductsMap(userIntent.map)
            is UserIntent.SortChanged -> {
                postState(ProductListState.SortChanged(userIntent.value))
            }
            is UserIntent.FilterChanged -> {
                postState(ProductListState.FilterChanged(userIntent.value))
            }
            is UserIntent.ClearFilter -> {
                postState(ProductListState.FilterCleared)
            }
            is UserIntent.GetCategory -> {
                getCategory(userIntent.categoryName)
            }
            is UserIntent.Attach -> {
                attach(this, viewModelScope)
            }
        }
    }
}
