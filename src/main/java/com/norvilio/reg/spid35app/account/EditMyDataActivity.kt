/*
 * Shows the edit-my-data layout by inflating its view binding and setting the binding root as the
 * content view, with no further logic of its own.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater

import app.ui.binding2.EditMyDataActivityBinding

import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class EditMyDataActivity : BaseActivity() {
    private lateinit var binding: EditMyDataActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditMyDataActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }
}
