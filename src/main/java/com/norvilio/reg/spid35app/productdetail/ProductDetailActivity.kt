package com.norvilio.reg.spid35app.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import productdetailbinding.ProductDetailBinding

class ProductDetailActivity : AppCompatActivity() {

    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var binding: ProductDetailBinding
    private var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView then attaches the root.
        binding = ProductDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // This is null when the activity was started without extras.
        extras = intent.extras
    }
}
