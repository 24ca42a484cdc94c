/*
 * Product detail screen: injects its dependencies from the application's core component, inflates
 * its layout, and on a fresh start places a ProductDetailFragment that takes the launching
 * intent's extras as its arguments. The lateinit fields are filled by the injection step, so
 * reading them before that step in onCreate throws.
 */
package com.norvilio.reg.spid35app.productdetail

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.detaildependencies.ProductDetailDependencyTwo
import app.detailhelpers.ProductDetailDependencyFour
import app.productdetail.DaggerProductDetailComponent
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailFragment
import pricing.PriceFormatter
import productdetailbinding.ProductDetailBinding

class ProductDetailActivity : AppCompatActivity() {

    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var binding: ProductDetailBinding
    private var extras: Bundle? = null

    // Written by ProductDetailActivityInjector.
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var priceFormatter: PriceFormatter
    lateinit var productDetailDependencyTwo: ProductDetailDependencyTwo
    lateinit var productDetailDependencyFour: ProductDetailDependencyFour

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application object must implement CoreComponentProvider; otherwise this cast throws
        // and the screen fails to open.
        val coreComponent = (applicationContext as CoreComponentProvider).provideCoreComponent()
        // Injection comes before super.onCreate so fields are set before any fragment restored
        // there can read them.
        DaggerProductDetailComponent.factory().create(coreComponent).activityInjector().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = ProductDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // May be null when the launch carried no extras; the fragment then gets null arguments.
        extras = intent.extras
        // The screen shows the product the extras carry; a restored activity keeps its fragment.
        if (savedInstanceState == null) {
            // The root view's id serves as the container, so the fragment replaces whatever the
            // root holds.
            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, ProductDetailFragment().apply { arguments = extras })
                .commit()
        }
    }
}
