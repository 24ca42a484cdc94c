/*
 * Shows one product in a Compose screen built in onCreateView, using the lateinit fields that
 * onAttach fills through the Dagger component. The product comes from the arguments as JSON, and
 * an item id comes from the activity's link data; either may be absent. The screen reports user
 * actions through callbacks. These show a bottom sheet, start the cart, login or similar-products
 * activity by class name, or finish the activity with a result. The bottomSheet field keeps the
 * sheet shown last, so the close callback can dismiss it.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.productdetail.DaggerProductDetailComponent
import com.google.gson.Gson
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import core.coreComponent
import pricing.PriceFormatter
import service.OrderService

/**
 * Hosts the product detail screen. It shows the product its arguments carry (the Gson form of a
 * ProductModel, as the product lists pass it) or, when it was opened from a shared product link,
 * the product the link names, read from the catalog.
 */
class ProductDetailFragment : Fragment() {

    // Written by ProductDetailFragmentInjector.
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var orderService: OrderService
    lateinit var priceFormatter: PriceFormatter
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var bottomSheet: BottomSheetDetailDialog? = null

    override fun onAttach(context: Context) {
        // The lateinit fields must be set here, because onAttach runs before onCreateView reads
        // them; reading one earlier throws UninitializedPropertyAccessException.
        DaggerProductDetailComponent.factory().create(coreComponent()).fragmentInjector().injectMembers(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Null arguments, a missing key or a null string all give a null product, and the screen
        // then has only the sku to go on.
        val product = arguments?.getString(PRODUCT_KEY)?.let { Gson().fromJson(it, ProductModel::class.java) }
        // A shared product link reads "<base>?url=<itemId>&url_target=_product".
        val link: Uri? = activity?.intent?.data
        // "<base>?url=123&url_target=_product" gives "123". No link, any other url_target, or no
        // url parameter gives "".
        val sku = link?.takeIf { it.getQueryParameter("url_target") == PRODUCT_TARGET }?.getQueryParameter("url").orEmpty()
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach, so it survives the view being briefly detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // isFromDynamicLink is true whenever the activity has any intent data, even when
                // that link is not a product link and sku is "".
                productDetailScreen(
                    product = product,
                    sku = sku,
                    priceFormatter = priceFormatter,
                    isCardOfferEnabled = true,
                    viewModelFactory = viewModelFactory,
                    analyticsLogger = analyticsLogger,
                    isFromDynamicLink = link != null,
                    onShowBottomSheet = { content -> showBottomSheet(content) },
                    onClosePressed = { bottomSheet?.dismiss() },
                    onCartIconClicked = { open(CART_ACTIVITY) },
                    onSimilarProductsClicked = { similar -> openSimilarProducts(similar) },
                    onGoToLogin = { open(LOGIN_ACTIVITY) },
                    onBackPressed = { close() },
                )
            }
        }
    }

    private fun showBottomSheet(content: @androidx.compose.runtime.Composable () -> Unit) {
        // Each call replaces the field, so onClosePressed dismisses only the latest sheet; before
        // any sheet is shown, the close callback does nothing.
        bottomSheet = BottomSheetDetailDialog.create(content).also { it.show(childFragmentManager, BOTTOM_SHEET_TAG) }
    }

    private fun open(className: String) {
        // The activity is started with no extras; only the class name and this app's package are
        // set.
        startActivity(Intent().setClassName(requireContext(), className))
    }

    /**
     * Opens the products like an out-of-stock one, as the product lists do.
     */
    private fun openSimilarProducts(product: ProductModel) {
        // The product's id and its first- and second-level category ids go as extras, with
        // layoutType "similar_products"; the analytics event names "PDP" as where it was opened.
        analyticsLogger.logSimilarProductsOpened("PDP")
        val intent = Intent()
        intent.putExtra("similarProductId", product.itemId)
        intent.putExtra("similarProductCategory", product.firstLevelCategoryId)
        intent.putExtra("similarProductSubCategory", product.secondLevelCategoryId)
        intent.putExtra("layoutType", "similar_products")
        intent.setClassName(requireContext(), COLLECTION_ACTIVITY)
        startActivity(intent)
    }

    /**
     * Goes back to the screen that opened the product, telling it to refresh its cart.
     */
    private fun close() {
        // The result is set before finish so it reaches the caller; it is set on every close,
        // whether or not the cart changed.
        requireActivity().setResult(RESULT_CART_CHANGED)
        requireActivity().finish()
    }

    companion object {
        const val PRODUCT_KEY = "com.norvilio.reg.spid35app.bundleKey.productDetailActivity"
        private const val PRODUCT_TARGET = "_product"
        private const val BOTTOM_SHEET_TAG = "BottomSheetDetailDialog"
        private const val RESULT_CART_CHANGED = 2
        private const val CART_ACTIVITY = "com.norvilio.reg.spid35app.cart.CartActivity"
        private const val LOGIN_ACTIVITY = "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity"
        private const val COLLECTION_ACTIVITY = "com.norvilio.reg.spid35app.home.CollectionActivity"
    }
}
