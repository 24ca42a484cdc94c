/*
 * Shows the complaints book layout by inflating its view binding with the activity's own
 * layoutInflater and setting the binding root as content.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle

import app.ui.binding2.ComplaintsBookActivityBinding

import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class ComplaintsBookActivity : BaseActivity() {
    private lateinit var binding: ComplaintsBookActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComplaintsBookActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
