/*
 * Tests the rules under the search screens against a ShopServer whose catalogue has 25 more rice
 * products. setUp writes what server.start returns under the environment key, keeps a store and
 * builds a SearchProcessor from the app's repository. Every test uses that processor directly or
 * through ProductPagingSource and SearchViewModel. load turns a page number into the paging
 * library's load params, with null meaning the first load. Further tests cover the store lookup
 * for a kept address, the suggestions store, and how a search product maps to the cart's model and
 * reports its discount.
 */
package com.norvilio.reg.spid35app.search

import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import androidx.paging.PagingSource
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.di.DataLayerModule
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Product as SearchProduct
import com.norvilio.reg.spid35app.categories.domain.model.Product as CategoryProduct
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
import request.SearchRequest
import result.SearchResult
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
    /**
     * Each extra product, named "Arroz 1" to "Arroz 25", copies the first product's brand,
     * category, prices, stock, cart limit and unit. Added to the three rice results the shop
     * already gives, they make the 28 that the paging test expects.
     */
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
        // commit writes at once, so the setting is in place before the processor and repository
        // are used.
        SharedPreferencesCommon.of(app).edit().putString(DataLayerModule.ENVIRONMENT_TAG_KEY, server.start(0)).commit()
        cache.setSeller(Seller("C000", "Norvilio Pudahuel", null, null))
        processor = SearchProcessor((app as CoreComponentProvider).provideCoreComponent().repository(), app)
    }

    @After
    fun stop() = server.stop()

    /**
     * null asks for a Refresh with no key, and any number for an Append of that page; both ask for
     * 20 items and no placeholders.
     */
    private fun load(source: ProductPagingSource, page: Int?) = runBlocking {
        source.load(
            if (page == null) PagingSource.LoadParams.Refresh(null, 20, false)
            else PagingSource.LoadParams.Append(page, 20, false)
        )
    }

    @Test
    fun aSearchComesTwentyProductsAPageWithTheNumberFound() {
        val path = PathCategory(searchText = "arroz", orderBy = "OrderByNameASC")
        val source = ProductPagingSource(processor, path)

        val first = load(source, null) as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        // The source writes the count it found onto the path object it was given.
        assertEquals(28, path.recordsFiltered)
        assertNull(first.prevKey)
        // 28 results give a full first page of 20 with next key 2. The second page holds the other
        // 8, with prev key 1 and no next key, because 20 + 8 covers all 28.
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
        val nothing = load(ProductPagingSource(processor, PathCategory(searchText = "caviar")), null)
        // An empty first page fails with "error_empty_list", and with the server stopped a later
        // page fails with "error_paging", so the message tells the two apart.
        assertEquals("error_empty_list", (nothing as PagingSource.LoadResult.Error).throwable.message)

        server.stop()
        val later = load(ProductPagingSource(processor, PathCategory(searchText = "arroz")), 2)
        assertEquals("error_paging", (later as PagingSource.LoadResult.Error).throwable.message)
    }

    @Test
    fun theStoreOfTheAddressDecidesWhetherTheCartWorks() {
        val viewModel = SearchViewModel(processor, (app as CoreComponentProvider).provideCoreComponent().cartFacade())
        val states = mutableListOf<SearchUiState>()
        viewModel.uiState.observeForever { states += it }
        // null clears every shared preference, the kept store included; any other value keeps that
        // store. Then a CheckCoverage intent is sent, and the function polls up to 100 rounds of
        // idle plus 20 ms for the first state that is not Loading, returning the last state in any
        // case.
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
        // A store code with an empty name leads to a request for an address.
        assertEquals(SearchUiState.RequestAddress, coverageFor(Seller("C002", "", null, null)))
        assertEquals(NoSellerCoverage, coverageFor(null))

        // The first ten results load fast, the rest later.
        assertEquals(DeliveryType.FAST, viewModel.speedFor(9))
        assertEquals(DeliveryType.DELAYED, viewModel.speedFor(10))
    }

    @Test
    fun theStoreIsLookedUpForTheKeptAddressWhileItWaitsToBeEvaluated() {
        val repository = (app as CoreComponentProvider).provideCoreComponent().repository()
        // Keeps a Rio address with the given postal code, sets the evaluation flag, asks the
        // processor for the store, and returns its code, or null if the result is not a Seller.
        fun storeFor(postalCode: String, evaluate: Boolean): String? {
            cache.setDefaultAddress(Address("", "Rio de Janeiro", "RJ", "BRA", "Rua Barata Ribeiro", "502", "", "", "",
                LatLng(-22.9672, -43.1863), AddressType.HOME, "", postalCode, ""))
            repository.setNeedsToEvaluateLocation(evaluate)
            return (runBlocking { processor.process(SearchRequest.Seller) } as? SearchResult.Seller)?.seller?.code
        }
        // A kept store answers while the address was not changed.
        assertEquals("C000", storeFor("22041-001", false))
        // With no evaluation pending, the kept store answers and the shop receives no store
        // search.
        assertEquals(0, server.requests.count { it.contains("sellers/search") })
        // A new address: the shop's store for it is kept, and the address counts as evaluated.
        assertEquals("C002", storeFor("22041-001", true))
        // After the evaluation, the repository keeps C002 and clears the flag.
        assertEquals(listOf("C002", false), listOf(runBlocking { repository.getSeller() }.data!!.code, repository.needsToEvaluateLocation()))
        // No store covers it: the kept store answers, and the address still waits.
        assertEquals("C002", storeFor("99999-999", true))
        assertEquals(true, repository.needsToEvaluateLocation())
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
        // Matching ignores case: "LE" finds the past search "leche" first, then the shop's "Leche
        // entera 1 L". The shop's own "leche" matches the past search and is listed only once.
        assertEquals(
            listOf(ItemSearch("leche", history), ItemSearch("Leche entera 1 L", ItemSearchItemsType.Suggestion)),
            store.suggestionsFor("LE")
        )
        assertEquals("leche", store.lastQuery())
    }

    @Test
    fun aResultCarriesItsFirstItemToTheCartAndTellsItsDiscount() {
        fun item(price: Float, listPrice: Float) =
            ItemResponse("2001", "Arroz grado 1 1 kg", "Grano largo", listOf("a.jpg", "b.jpg"), ItemResponse.Prices(price, listPrice), 40, "un", 1.0)
        val result = SearchProduct(
            name = "Arroz", id = "1001", description = "Arroz grano largo.", titleTag = null, brand = "Tucapel",
            categoryId = "11", linkText = null, metaTagDescription = null, items = arrayListOf(item(1490f, 1690f)),
            pricePerMeasurementUnit = 1490f, badges = null, cartLimit = null, categoryTree = "Despensa/Arroz y legumbres",
            position = 4
        )
        // The id, name, complement and first image come from the first item; the description comes
        // from the product.
        val model = result.toProductModel()
        assertEquals(listOf("2001", "Arroz grado 1 1 kg", "Arroz grano largo.", "Grano largo", "a.jpg"),
            listOf(model.itemId, model.name, model.description, model.complementName, model.imageUrl))
        assertEquals(listOf(1490f, 1690f), listOf(model.price, model.listPrice))
        // A missing cart limit reads -2, and the result keeps its place in the list.
        assertEquals(listOf(-2, 40, 4), listOf(model.cartLimit, model.availableQuantity, model.position))
        assertEquals("Despensa/Arroz y legumbres", model.categoryTree)

        // A search result is discounted below its list price; a category product only 10% below.
        assertEquals(true, result.isProductWithDiscount)
        assertEquals(false, result.copy(items = arrayListOf(item(1690f, 1690f))).isProductWithDiscount)
        fun categoryProduct(price: Float) = CategoryProduct(
            name = "Arroz", id = "1001", description = null, titleTag = null, brand = null, categoryId = "11", linkText = null,
            properties = null, metaTagDescription = null, categoryTree = null, items = arrayListOf(item(price, 100f)),
            pricePerMeasurementUnit = null, cartLimit = null, badges = null
        )
        assertEquals(listOf(true, false), listOf(categoryProduct(90f).isProductWithDiscount(), categoryProduct(91f).isProductWithDiscount()))
    }
}
