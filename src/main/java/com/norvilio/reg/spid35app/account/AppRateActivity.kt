/*
 * Shows the app rating layout by inflating its view binding and setting the binding root as the
 * content view, adding nothing else to BaseActivity.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater

import app.ui.binding2.AppRateActivityBinding

import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class AppRateActivity : BaseActivity() {
    private lateinit var binding: AppRateActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppRateActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
