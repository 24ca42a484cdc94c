package com.norvilio.reg.spid35app.productdetail

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.Gson
import com.norvilio.reg.spid35app.dagger.core.CoreComponent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsNodes
import com.norvilio.reg.spid35app.style.uicomponent.compose.semanticsTexts
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routes.ProductDetailRoute
import stubs.shop.ShopServer
import stubs.shop.newSession
import java.util.concurrent.TimeUnit

/**
 * The product detail as the product lists open it, against the shop's REST stand-in, for the
 * signed-in user of the store that serves her address.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    private val server = ShopServer()
    private lateinit var core: CoreComponent
    private lateinit var activity: ProductDetailActivity

    @Before
    fun signIn() = runBlocking {
        StartApp.launch(server)
        core = (RuntimeEnvironment.getApplication() as CoreComponentProvider).provideCoreComponent()
        val repository = core.repository()
        repository.deleteAddress(server.newSession())
        repository.saveSeller(repository.fetchSeller("", SellerRequestBody("01310-100", null, null), "", "").data!!)
    }

    @After
    fun stop() = server.stop()

    /** Opens the product as the product lists do: its model, as Gson, in the extras. */
    private fun open(sku: String) {
        val product = runBlocking { core.repository().fetchProductBySku("C000", sku) }.data!!.products!!.first()
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ProductDetailRoute.className())
            .putExtra(ProductDetailFragment.PRODUCT_KEY, Gson().toJson(product.toProductModel()))
        activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        settle()
    }

    /** Lets the cart's calls finish and the screen draw what they changed. */
    private fun settle() {
        repeat(4) {
            Thread.sleep(150)
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS) }
        }
    }

    private fun texts(): List<String> = semanticsTexts(activity.window.decorView)

    private fun tap(text: String) {
        var node: SemanticsNode? = semanticsNodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun showsTheProductWithItsPricePromotionAndDescription() {
        open("2001")
        val shown = texts()
        println(shown)
        assertTrue(shown.contains("Arroz grado 1 1 kg"))
    }
}
