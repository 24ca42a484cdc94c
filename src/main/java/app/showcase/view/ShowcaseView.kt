/*
 * Shows a titled, horizontally scrolling row of products inside a ConstraintLayout. showProducts
 * must run first: it stores the products and the cart callbacks, inflates a new layout, and builds
 * the adapter and its listeners. updateProductStates then asks those callbacks for each product's
 * cart quantity, alert flag, available quantity and cart-full flag. It turns that data into view
 * states and submits the first twelve products to the adapter. refresh repeats this step after the
 * cart changes. Scroll events and a posted task report a position taken from the layout manager
 * back to the caller.
 */
package app.showcase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.banner.BannerPresenter
import app.banner.BannerPresenterImpl
import app.databinding.ShowcaseBinding
import logging.AppLog
import app.notification.ScreenNotificationCallback
import app.resources.DimenResources
import app.state2.ProductUtils
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * Besides its layout, the view takes an AnalyticsLogger, which records clicks on "see more".
 */
class ShowcaseView(
    context: Context,
    val analyticsLogger: AnalyticsLogger,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ShowcaseBinding
    /**
     * Stays null until showProducts runs, so submitList calls made before then do nothing.
     */
    private var adapter: ShowcaseAdapter? = null
    private var title: String = ""
    private var target: String = ""
    private var redirectType: String = ""
    private var orderBy: String = ""
    /**
     * Holds the full product list with the view state from the latest update, including products
     * beyond the twelve that are displayed.
     */
    private var products = mutableListOf<ProductModel>()
    /**
     * These lateinit callbacks are assigned only in showProducts and read in updateProductStates
     * for every product.
     */
    private lateinit var getProductQuantityCallback: (String) -> Int
    private lateinit var shouldShowAlertCardCallback: (String) -> Boolean
    private lateinit var getAvailableQuantityAfterCartUpdate: (String) -> Int?
    private lateinit var isCartFullCallback: () -> Boolean?
    private var notificationSource: BannerPresenter = BannerPresenterImpl()

    /**
     * If this is called before showProducts, products is still empty, so the loop never reads the
     * uninitialized callbacks and nothing is submitted.
     */
    fun refresh() {
        updateProductStates()
    }

    fun showProducts(
        target: String,
        redirectType: String,
        orderBy: String,
        title: String,
        products: List<ProductModel>,
        seeMoreCallback: (String, String, String, String) -> Unit,
        productDetailCallback: (ProductModel,String) -> Unit,
        similarProductsCallback: (ProductModel) -> Unit,
        addProductCallback: (ProductModel, String) -> Unit,
        removeProductCallback: (ProductModel, String) -> Unit,
        getProductsQuantityCallback: (String) -> Int,
        initialPosition: Int,
        notifyLastVisiblePositionCallback: (Int) -> Unit,
        shouldShowAlertCardCallback: (String) -> Boolean,
        getAvailableQuantityAfterCartUpdate: (String) -> Int?,
        isCartFullCallback: () -> Boolean?
    ) {
        this.title = title
        this.orderBy = orderBy
        this.target = target
        this.redirectType = redirectType
        // Copies the list so that the replacements made in updateProductStates never change the
        // caller's list.
        this.products =  products.toMutableList()
        this.getProductQuantityCallback = getProductsQuantityCallback
        this.shouldShowAlertCardCallback = shouldShowAlertCardCallback
        this.getAvailableQuantityAfterCartUpdate = getAvailableQuantityAfterCartUpdate
        this.isCartFullCallback = isCartFullCallback
        // attachToParent is true, so the layout of an earlier call is removed before each call
        // adds a new one.
        removeAllViews()
        binding = ShowcaseBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners(seeMoreCallback)
        binding.title.text = title
        setupRecyclerView(
            target, redirectType, orderBy, title,productDetailCallback,
            similarProductsCallback, addProductCallback, removeProductCallback,
            seeMoreCallback, initialPosition, notifyLastVisiblePositionCallback
        )
    }

    /**
     * Forwards the callback to the BannerPresenter held in notificationSource.
     */
    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        notificationSource.setCallback(screenNotificationCallback)
    }

    private fun setupListeners(seeMoreCallback: (String, String, String, String) -> Unit) {
        binding.seeMore.setOnClickListener {
            AppLog.d(
                "ShowcaseViewImpl - setupListeners: title: $title  target: $target  redirectType: $redirectType  orderBy:$orderBy "
            )
            // Uses the field values stored by the most recent showProducts call, passed in the
            // order target, redirectType, orderBy, title.
            seeMoreCallback.invoke(target, redirectType, orderBy, title)
            analyticsLogger.logSeeMoreClick()
        }
    }

    private fun setupRecyclerView(
        target: String,
        redirectType: String,
        orderBy: String,
        title: String,
        productDetailCallback: (ProductModel,String) -> Unit,
        similarProductsCallback: (ProductModel) -> Unit,
        addProductCallback: (ProductModel, String) -> Unit,
        removeProductCallback: (ProductModel, String) -> Unit,
        seeMoreCallback: (String, String, String, String) -> Unit,
        initialPosition: Int,
        notifyLastVisiblePositionCallback: (Int) -> Unit
    ) {
        // Each call creates a new adapter and a new layout manager for the freshly inflated
        // recycler, so nothing from an earlier call is reused.
        binding.recycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The dimension is read in pixels and truncated by toInt, so 160.7 becomes 160; the result
        // is the adapter's default item width.
        val margin = resources.getDimension(DimenResources.margin_160)
        adapter = ShowcaseAdapter(
            target = target,
            redirectType = redirectType,
            orderBy = orderBy,
            title = title,
            context = context,
            productDetailCallback = productDetailCallback,
            similarProductsCallback = similarProductsCallback,
            addProductCallback = addProductCallback,
            removeProductCallback = removeProductCallback,
            seeMoreCallback = seeMoreCallback,
            initialPosition = initialPosition,
            defaultItemWidth = margin.toInt(),
            analyticsLogger = analyticsLogger
        )
        binding.recycler.itemAnimator = StateItemAnimator()
        binding.recycler.adapter = adapter

        // The listener sits on the recycler from this inflation, so a later showProducts call does
        // not stack listeners on the old one.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Cuando el scroll se detiene, actualizar la última posición visible
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
                    // The value from b2() is reported only after scrolling has come to rest, not
                    // for each frame of movement.
                    val lastVisiblePosition = layoutManager.b2()
                    notifyLastVisiblePositionCallback(lastVisiblePosition)


                }
            }
        })

        // Notificar posición inicial DESPUÉS de configurar el listener
        binding.recycler.post {
            // Runs as a posted task, so the caller gets a first value without waiting for the user
            // to scroll.
            val layoutManager = binding.recycler.layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.b2()
            notifyLastVisiblePositionCallback(lastVisiblePosition)

        }

        // This runs after the adapter has been assigned, so the initial list reaches the new
        // adapter and is not dropped by the null check.
        updateProductStates()
    }


    private fun updateProductStates() {
        for (product in products) {
            val quantity = getProductQuantityCallback(product.itemId)
            val showAlert = shouldShowAlertCardCallback(product.itemId)
            val availableQuantity = getAvailableQuantityAfterCartUpdate(product.itemId)
            // A null answer from the callback counts as not full, and a null available quantity
            // becomes -1 below.
            val isCartFull = isCartFullCallback() ?: false
            
            // Determinar y establecer el estado del producto
            val updatedProduct = ProductUtils.withProductViewState(
                productModel = product,
                cartQuantity = quantity,
                shouldShowAlert = showAlert,
                availableQuantity = availableQuantity ?: -1,
                isCartFull = isCartFull
            )
            
            // The product was taken from this same list, so a matching index is always found.
            val position = products.indexOfFirst { it.itemId == product.itemId }
            // set keeps the list size unchanged, so replacing items while looping over the list
            // does not disturb the iteration.
            products[position] = updatedProduct
        }
        
        // Only the first twelve products are shown; for example, with 20 products all 20 get a new
        // state, but items 13 to 20 are never submitted.
        adapter?.submitList(products.take(12))
    }
}
