/*
 * Inflates the OffersBinding layout and sets its root as the activity's content, with no other
 * logic.
 */
package com.norvilio.reg.spid35app.offers

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import databinding.OffersBinding

class OffersActivity : AppCompatActivity() {

    private lateinit var binding: OffersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OffersBinding.inflate(LayoutInflater.from(this@OffersActivity))
        setContentView(binding.root)
    }
}
