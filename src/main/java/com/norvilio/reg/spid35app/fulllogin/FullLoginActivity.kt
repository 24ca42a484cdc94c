package com.norvilio.reg.spid35app.fulllogin

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

/**
 * Hosts the sign-in and the sign-up (nav_graph_full_login), started by class name by the screens
 * that need a signed-in user. It opens on the sign-in, or on the new account's form when the
 * intent carries extra.toRegister.
 */
class FullLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_login)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph_full_login)
            supportFragmentManager.beginTransaction()
                .replace(R.id.full_login_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            if (intent.getBooleanExtra(EXTRA_TO_REGISTER, false)) {
                host.navController.navigate(R.id.registerFragment)
            }
        }
    }

    private companion object {
        const val EXTRA_TO_REGISTER = "com.norvilio.reg.spid35app.extra.toRegister"
    }
}
