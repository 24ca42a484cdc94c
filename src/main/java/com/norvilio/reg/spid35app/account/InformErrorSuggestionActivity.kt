/*
 * Shows the error and suggestion reporting layout by inflating its view binding and setting the
 * binding root as the content view, with no further logic.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater

import app.ui.binding2.InformErrorSuggestionActivityBinding

import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class InformErrorSuggestionActivity : BaseActivity() {
    private lateinit var binding: InformErrorSuggestionActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InformErrorSuggestionActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
