/*
 * Shows the terms and conditions screen by inflating its view-binding layout and setting the
 * binding's root as the content view; no other setup runs.
 */
package com.norvilio.reg.spid35app.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import termsbinding.TermsAndConsBinding

class TermsAndConsActivity : AppCompatActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var binding: TermsAndConsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TermsAndConsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
