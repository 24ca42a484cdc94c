package com.norvilio.reg.spid35app.cart

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvilio.reg.spid35app.cart.ui.CartFragment

/**
 * The cart screen, which the product lists, the product detail and the address confirmation open
 * by class name. It hosts CartFragment; a restored activity keeps its fragment.
 */
class CartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CartFragment())
                .commit()
        }
    }
}
