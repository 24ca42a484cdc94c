/*
 * Checks under Robolectric how a search result card shows a product and reacts to taps. Products
 * built by product pass through show, which lays them out in a real RecyclerView bound to one
 * shared ProductAdapter. The tests then read the card views by resource id. The adapter's listener
 * records every opened product name in opened, which the tap test reads to check that repeated
 * taps open a card once. show must return before any view is read, because paging hands the items
 * to the list only later. The last test binds SearchResultsAdapter rows straight through
 * onCreateViewHolder and onBindViewHolder, without layout, to read each row's icon.
 */
package com.norvilio.reg.spid35app.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productlist3.ProductAdapter
import app.productlist3.ProductOperationListener
import app.productlist3.ProductSearchAdapterCallback
import app.productlist3.SearchResultsAdapter
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.search.domain.model.ItemSearch
import com.norvilio.reg.spid35app.search.domain.model.ItemSearchItemsType
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import searchstate.ProductOperation
import searchstate.mapProductState

/**
 * How a search result card shows its product (badges, stock, the cart bar) and answers taps, and
 * how the suggestion list marks past searches.
 */
@RunWith(RobolectricTestRunner::class)
class ResultCardRulesTest {

    /**
     * One activity per test instance; show sets a new content view on it at each call.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Only the click callback below adds to this list, so its length counts the opens that reached
     * the listener.
     */
    private val opened = mutableListOf<String>()
    /**
     * Product operations and similar-product taps are ignored here; only card clicks are recorded.
     */
    private val adapter = ProductAdapter(object : ProductOperationListener {
        override fun productOperation(operation: ProductOperation, asItems: Boolean) {}
        override fun onProductClicked(product: Product, position: Int) { opened += product.name.orEmpty() }
        override fun onSimilarProductsClicked(product: Product) {}
    })

    /**
     * One item, priced 1490 under a list price of 1690, with stock set by available; the name also
     * serves as the id and the sku suffix, so cards can be told apart.
     */
    private fun product(name: String, available: Int = 10, badges: Badges? = null) = Product(
        name = name, id = name, description = "", titleTag = null, brand = "Tucapel", categoryId = "11",
        linkText = null, metaTagDescription = null, pricePerMeasurementUnit = 1490f, badges = badges, cartLimit = 12,
        itemsMeasurementUnit = "un",
        items = arrayListOf(ItemResponse("sku-$name", name, "", emptyList(), ItemResponse.Prices(1490f, 1690f), available, "un", 1.0))
    )

    /** The cards of products as the list lays them out. */
    private fun show(vararg products: Product): List<View> {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Tall enough for every card, so that each one is laid out.
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10000))
        list.adapter = adapter
        // Paging diffs the data away from the main thread, so the cards do not exist yet when this
        // call returns.
        adapter.submitData(activity.lifecycle, PagingData.from(products.toList()))
        // Polls up to 100 times, idling the main looper and sleeping 10 ms each round, until there
        // is one child per product. For three products it returns once childCount is 3, in adapter
        // order, so callers can destructure the cards in the order they passed them.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (list.childCount == products.size) return (0 until list.childCount).map { list.getChildAt(it) }
            Thread.sleep(10)
        }
        throw AssertionError("the cards were not laid out")
    }

    /**
     * Robolectric's shadow gives the resource id the image's drawable was created from; this needs
     * a drawable loaded from a resource.
     */
    private fun View.resOf(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun badgesTakeTheirSlotsAndAnOutOfStockCardIsGray() {
        // Milk carries both badges and rice only bestPrice. The plantain, with no stock, goes
        // through mapProductState as the list would map it.
        val (both, best, gone) = show(
            product("Leche", badges = Badges(carefulPrices = true, bestPrice = true)),
            product("Arroz", badges = Badges(carefulPrices = false, bestPrice = true)),
            mapProductState(product("Plátano", available = 0), 0, false, -1, true)
        )
        // With both badges the careful-prices icon takes the first slot and the minimal-price icon
        // the second; with bestPrice alone the minimal-price icon moves to the first slot and the
        // second slot is GONE.
        assertEquals(R.drawable.ic_careful_prices, both.resOf(R.id.ivCard1))
        assertEquals(R.drawable.minimalprice, both.resOf(R.id.ivCard2))
        assertEquals(R.drawable.minimalprice, best.resOf(R.id.ivCard1))
        assertEquals(View.GONE, best.findViewById<View>(R.id.ivCard2).visibility)

        // The out-of-stock overlay shows, the price is hidden but keeps its space (INVISIBLE, not
        // GONE), and the similar-products button appears.
        assertEquals(View.VISIBLE, gone.findViewById<View>(R.id.outOfStockView).visibility)
        assertEquals(View.INVISIBLE, gone.findViewById<View>(R.id.tvPrice).visibility)
        assertEquals(View.VISIBLE, gone.findViewById<View>(R.id.cvSimilarProducts).visibility)
    }

    @Test
    fun theCartBarFollowsTheQuantityInTheCart() {
        val (none, two, short) = show(
            mapProductState(product("Leche"), 0, false, -1, true),
            mapProductState(product("Arroz"), 2, false, -1, true),
            // The cart could give only one of the units asked for.
            mapProductState(product("Aceite"), 1, false, 1, true)
        )
        // With nothing in the cart the add button shows and the counter is only hidden; with two
        // units the two swap places and the counter reads 2.
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.cvOnlyButton).visibility)
        assertEquals(View.INVISIBLE, none.findViewById<View>(R.id.tvQuantityComposed).visibility)

        assertEquals(View.INVISIBLE, two.findViewById<View>(R.id.cvOnlyButton).visibility)
        assertEquals("2", two.findViewById<TextView>(R.id.tvQuantityComposed).text.toString())

        // The availability alert appears when the cart gave fewer units than asked, and names the
        // single unit left.
        val alert = short.findViewById<DarkAlertCard>(R.id.dacAvailability)
        assertEquals(View.VISIBLE, alert.visibility)
        assertEquals("Queda 1 unidad", alert.text.toString())
    }

    @Test
    fun aCardOpensOnceForTapsWithinHalfASecondAndPastSearchesAreMarked() {
        val card = show(product("Leche")).single().findViewById<View>(R.id.containerCardProduct)
        // The second click comes right after the first and adds no open. After a 510 ms sleep,
        // just past half a second, a third click opens the card again, so opened ends with two
        // entries.
        card.performClick()
        card.performClick()
        assertEquals(listOf("Leche"), opened)
        Thread.sleep(510)
        card.performClick()
        assertEquals(listOf("Leche", "Leche"), opened)

        // One past search and one shop suggestion; the history row is expected to get the history
        // icon and the suggestion the lens.
        val rows = listOf(ItemSearch("leche", ItemSearchItemsType.History), ItemSearch("Leche entera", ItemSearchItemsType.Suggestion))
        val suggestions = SearchResultsAdapter(activity, ArrayList(rows), object : ProductSearchAdapterCallback {
            override fun onSearchItemSelected(itemSearch: ItemSearch) {}
        })
        val icons = rows.indices.map { position ->
            val holder = suggestions.onCreateViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 0)
            suggestions.onBindViewHolder(holder, position)
            shadowOf(holder.iconButton.background).createdFromResId
        }
        assertEquals(listOf(R.drawable.ic_search_history, R.drawable.ic_search_lens), icons)
    }
}
