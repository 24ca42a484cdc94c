/*
 * Hosts the change-password flow by inflating its layout and, on first creation only, placing a
 * navigation host fragment built from the change-password graph into the layout's container as the
 * primary navigation fragment.
 */
package com.norvilio.reg.spid35app.account

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment

import app.ui.binding2.ChangePasswordActivityBinding

import com.norvilio.reg.spid35app.R

import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: ChangePasswordActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // After recreation the fragment manager restores the existing host, so adding another here
        // would stack a second copy of the flow.
        if (savedInstanceState == null) {
            // The flow (nav_graph_change_password) starts with the extras of the intent, its email.
            val host = NavHostFragment.create(R.xml.nav_graph_change_password, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.change_password_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
