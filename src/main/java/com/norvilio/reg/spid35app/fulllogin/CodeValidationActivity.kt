package com.norvilio.reg.spid35app.fulllogin

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity

/**
 * Hosts the code validation (nav_graph_code_validation), started for a result by the screens
 * whose change a code confirms. The intent's extras are the screen's arguments too.
 */
class CodeValidationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_validation)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph_code_validation, intent.extras)
            supportFragmentManager.beginTransaction()
                .replace(R.id.code_validation_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
