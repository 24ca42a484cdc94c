/*
 * Loads the products of a category and subcategory for the store the app keeps, on a background
 * thread. It drops the product the screen was opened for, decorates each remaining product as a
 * search card with its cart quantity, and gives the fixed list to a paging adapter. While the
 * screen is resumed it is the cart's item filter, so each cart event, through matches, rewrites
 * every card's quantity and bar state in place. The card buttons add to or remove from the cart
 * only while a cart session is active. A tap opens the product detail or a further collection of
 * similar products.
 */
package com.norvilio.reg.spid35app.home

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.SpidApi
import app.cart.api.CartFacade
import app.cart.api.ProductFilter
import app.productlist3.ProductAdapter
import app.productlist3.ProductOperationListener
import app.productlist3.StateItemAnimator
import app.state2.ProductStateChange
import cart.toCartItem
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.cartlib.domain.model.CartListenerType
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductDataExtra
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import com.norvilio.reg.spid35app.search.domain.model.Product
import core.CoreInjectHelper
import datasource.toSearchProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pricing.PriceFormatter
import routes.ProductDetailRoute
import search.presentation.viewmodel.decorateForCard
import searchstate.ProductOperation
import searchstate.mapProductState

/**
 * A collection of products on the search's result cards, each with its cart buttons. The product
 * lists and the product detail open it by class name for the products similar to one (layoutType
 * "similar_products"): those that the store of the user's address lists in the product's category
 * and subcategory (similarProductCategory, similarProductSubCategory), less the product itself
 * (similarProductId). It answers RESULT_CART_CHANGED, so that the screen that opened it refreshes
 * its cart.
 */
class CollectionActivity : AppCompatActivity(), ProductFilter {

    private lateinit var repository: SpidApi
    private lateinit var cartFacade: CartFacade
    private lateinit var productAdapter: ProductAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreComponent = CoreInjectHelper.provideCoreComponent(this)
        repository = coreComponent.repository()
        cartFacade = coreComponent.cartFacade()
        productAdapter = ProductAdapter(productListener())
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        list.itemAnimator = StateItemAnimator()
        list.adapter = productAdapter
        setContentView(list)
        // The result is set up front and in every case, so the opening screen refreshes its cart
        // on return whether or not the cart changed here.
        setResult(RESULT_CART_CHANGED)
        // Runs once per creation, so a recreated activity loads again. lifecycleScope cancels the
        // load if the activity is destroyed first.
        lifecycleScope.launch { loadProducts() }
    }

    override fun onResume() {
        super.onResume()
        // Registered only between onResume and onPause, so cart events reach this screen only
        // while it is in front. The refresh catches changes made while it was hidden, for example
        // in a product detail opened from here.
        cartFacade.setItemFilter(this)
        refreshProducts()
    }

    override fun onPause() {
        cartFacade.removeItemFilter(this)
        super.onPause()
    }

    /**
     * Every cart event brings the cards to the quantities the cart now holds.
     */
    override fun matches(listenerType: CartListenerType): Boolean {
        // Refreshing the cards is a side effect; this returns true whatever the event type.
        refreshProducts()
        return true
    }

    private suspend fun loadProducts() {
        val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        val path = PathCategory(
            category = intent.extras?.get(EXTRA_CATEGORY)?.toString(),
            subcategory = intent.extras?.get(EXTRA_SUBCATEGORY)?.toString()
        )
        val products = withContext(Dispatchers.IO) {
            // With no store kept, the code reads as empty and the request goes out with an empty
            // seller.
            val seller = repository.getSeller().data?.code.orEmpty()
            // The last argument asks for the products the store has.
            repository.fetchCollectionItems(seller, path, true).data?.products.orEmpty()
        }
        val priceFormatter = PriceFormatter()
        val country = getString(R.string.country_iso)
        // Filtering comes before mapIndexed, so the indexes given to toSearchProduct are positions
        // among the shown cards. An empty or failed load shows an empty grid.
        val cards = products.filter { it.itemId != productId }.mapIndexed { index, product ->
            withCartState(decorateForCard(product.toSearchProduct(index), cartFacade, priceFormatter, country, this, R.string.price_per_measurement))
        }
        // PagingData.from makes one fixed page, so the grid never loads more.
        productAdapter.submitData(lifecycle, PagingData.from(cards))
    }

    private fun withCartState(product: Product): Product =
        mapProductState(product, cartFacade.getQuantityFor(product.itemId), false, -1, !cartFacade.hasPendingUpdates())

    private fun refreshProducts() {
        // Edits the items the adapter already holds instead of submitting new data, so the grid
        // keeps its scroll position. peek reads an item without triggering a load, and null
        // positions are skipped.
        for (position in 0 until productAdapter.itemCount) {
            val product = productAdapter.peek(position) ?: continue
            val updated = withCartState(product)
            // Built from the old bar state before that state is overwritten, so the payload
            // carries both the old and the new state.
            val change = ProductStateChange(product.productBarState, updated.productBarState)
            product.quantity = updated.quantity
            product.productBarState = updated.productBarState
            product.productViewType = updated.productViewType
            productAdapter.notifyItemChanged(position, change)
        }
    }

    private fun productListener() = object : ProductOperationListener {
        override fun productOperation(operation: ProductOperation, asItems: Boolean) {
            // Without a session, neither adding nor removing goes through, and a toast asks the
            // user to sign in.
            if (!cartFacade.isSessionActive()) {
                Toast.makeText(this@CollectionActivity, R.string.cart_login_to_add_items, Toast.LENGTH_LONG).show()
                return
            }
            when (operation) {
                is ProductOperation.Add -> {
                    val model = operation.product.toProductModel()
                    // The extra first, so that the cart holds the product to its limit and stock.
                    cartFacade.updateProductExtra(
                        model.itemId,
                        ProductDataExtra(
                            model.cartLimit, model.availableQuantity, model.categoryId, model.badges,
                            model.skuDataMeasurementUnitUn, model.itemsMeasurementUnit, model.itemsUnitMultiplier
                        )
                    )
                    cartFacade.addProduct(model.toCartItem())
                }
                is ProductOperation.Remove -> cartFacade.removeProduct(operation.product.toProductModel().toCartItem())
            }
        }

        override fun onProductClicked(product: Product, position: Int) {
            val intent = Intent().setClassName(this@CollectionActivity, ProductDetailRoute.className())
            // The detail receives the product's model as Gson JSON.
            intent.putExtra(ProductDetailFragment.PRODUCT_KEY, Gson().toJson(product.toProductModel()))
            startActivity(intent)
        }

        override fun onSimilarProductsClicked(product: Product) {
            // Opens a new instance of this screen on top for the tapped product's first- and
            // second-level categories. Each collection stays in the back stack.
            val intent = Intent(this@CollectionActivity, CollectionActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ID, product.itemId)
            intent.putExtra(EXTRA_CATEGORY, product.firstLevelCategoryId)
            intent.putExtra(EXTRA_SUBCATEGORY, product.secondLevelCategoryId)
            startActivity(intent)
        }
    }

    companion object {
        const val RESULT_CART_CHANGED = 2
        private const val EXTRA_PRODUCT_ID = "similarProductId"
        private const val EXTRA_CATEGORY = "similarProductCategory"
        private const val EXTRA_SUBCATEGORY = "similarProductSubCategory"
    }
}
