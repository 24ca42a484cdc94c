package com.norvilio.reg.spid35app.search

import android.os.Looper
import androidx.paging.PagingSource
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import com.norvilio.reg.spid35app.search.domain.model.ItemSearchItemsType
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestion
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestions
import com.norvilio.reg.spid35app.search.domain.model.SuggestionsStore
import com.norvilio.reg.spid35app.search.presentation.uistate.NoSellerCoverage
import com.norvilio.reg.spid35app.search.presentation.uistate.SearchUiState
import com.norvilio.reg.spid35app.search.presentation.uistate.SellerCoverageAvailable
import datasource.ProductPagingSource
import delivery.DeliveryType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesCommon
import processor.SearchProcessor
import search.presentation.viewmodel.SearchViewModel
import searchintent.SearchUserIntent
import seller.Seller
import stubs.shop.Product
import stubs.shop.ShopData
import stubs.shop.ShopServer

/**
 * The rules the search rests on: its pages, its errors, the store that covers the address and the
 * list under the search box.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val cache = CommonCacheImpl(SharedPreferencesCommon(app))
    private val server = ShopServer(ShopData.load().let { data ->
        // 25 more kinds of rice, so that a search for rice takes two pages.
        val rice = data.products.first()
        val more = (1..25).map {
            Product("9$it", "8$it", "78$it", "Arroz $it", rice.brand, rice.categoryId, rice.price, rice.listPrice,
                rice.stock, rice.cartLimit, rice.unit, rice.unitMultiplier)
        }
        ShopData(data.categories, data.products + more, data.sellers, data.coupons, data.user, data.orders, data.banks, data.contests)
    })
    private lateinit var processor: SearchProcessor

    @Before
    fun setUp() {
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        cache.setSeller(Seller("C000", "Norvilio Pudahuel", null, null))
        processor = SearchProcessor((app as CoreComponentProvider).provideCoreComponent().repository(), app)
    }

    @After
    fun stop() = server.stop()

    private fun load(source: ProductPagingSource, page: Int?) = runBlocking {
        source.load(
            if (page == null) PagingSource.LoadParams.Refresh(null, 20, false)
            else PagingSource.LoadParams.Append(page, 20, false)
        )
    }

    @Test
    fun aSearchComesTwentyProductsAPageWithTheNumberFound() {
        val path = PathCategory(productName = "arroz", orderBy = "OrderByNameASC")
        val source = ProductPagingSource(processor, path)

        val first = load(source, null) as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        assertEquals(28, path.recordsFiltered)
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)

        val second = load(source, 2) as PagingSource.LoadResult.Page
        assertEquals(8, second.data.size)
        assertEquals(1, second.prevKey)
        assertNull(second.nextKey)
        // Each product knows its place in the whole list.
        assertEquals(20, second.data.first().position)
    }

    @Test
    fun aSearchWithoutProductsAndALaterPageThatFailsTellWhich() {
        val nothing = load(ProductPagingSource(processor, PathCategory(productName = "caviar")), null)
        assertEquals("error_empty_list", (nothing as PagingSource.LoadResult.Error).throwable.message)

        server.stop()
        val later = load(ProductPagingSource(processor, PathCategory(productName = "arroz")), 2)
        assertEquals("error_paging", (later as PagingSource.LoadResult.Error).throwable.message)
    }

    @Test
    fun theStoreOfTheAddressDecidesWhetherTheCartWorks() {
        val viewModel = SearchViewModel(processor, (app as CoreComponentProvider).provideCoreComponent().cartFacade())
        val states = mutableListOf<SearchUiState>()
        viewModel.uiState.observeForever { states += it }
        fun coverageFor(seller: Seller?): SearchUiState {
            if (seller == null) SharedPreferencesCommon.of(app).edit().clear().commit() else cache.setSeller(seller)
            states.clear()
            viewModel.handleUserIntent(SearchUserIntent.CheckCoverage)
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (states.lastOrNull().let { it != null && it != SearchUiState.Loading }) return states.last()
                Thread.sleep(20)
            }
            return states.last()
        }

        assertEquals(SellerCoverageAvailable, coverageFor(Seller("C000", "Norvilio Pudahuel", null, null)))
        // C001 is the code of no store, even with a name.
        assertEquals(NoSellerCoverage, coverageFor(Seller("C001", "Sin tienda", null, null)))
        assertEquals(SearchUiState.RequestAddress, coverageFor(Seller("C002", "", null, null)))
        assertEquals(NoSellerCoverage, coverageFor(null))

        // The first ten results load fast, the rest later.
        assertEquals(DeliveryType.FAST, viewModel.speedFor(9))
        assertEquals(DeliveryType.DELAYED, viewModel.speedFor(10))
    }

    @Test
    fun theListUnderTheSearchBoxOffersPastSearchesFirstThenTheShopsNames() {
        val store = SuggestionsStore()
        store.setSearchHistory(ProductSearchHistory(listOf("leche", "arroz", "aceite")))
        store.save("leche")
        store.setSuggestions(SearchSuggestions(listOf(SearchSuggestion("Leche entera 1 L", false), SearchSuggestion("leche", false))))

        val history = ItemSearchItemsType.History
        // A blank text lists every past search, the latest first.
        assertEquals(listOf("leche", "aceite", "arroz"), store.suggestionsFor(" ").map { it.name })
        assertEquals(
            listOf(ItemSearch("leche", history), ItemSearch("Leche entera 1 L", ItemSearchItemsType.Suggestion)),
            store.suggestionsFor("LE")
        )
        assertEquals("leche", store.lastQuery())
    }
}
