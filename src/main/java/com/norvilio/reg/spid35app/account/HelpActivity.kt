/*
 * Shows the help layout by inflating its view binding and setting the binding root as the content
 * view, adding nothing else to BaseActivity.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater

import app.ui.binding2.HelpActivityBinding

import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class HelpActivity : BaseActivity() {
    private lateinit var binding: HelpActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
