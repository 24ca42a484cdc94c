package com.norvilio.reg.spid35app.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.location.LocationActivity
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity
import kotlinx.coroutines.launch

/**
 * The launcher: it opens the main screen, or first the address search when the user has not
 * confirmed a delivery address yet, and leaves the back stack.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repository = (applicationContext as CoreComponentProvider).provideCoreComponent().repository()
        lifecycleScope.launch {
            val next = if (repository.getDefaultAddress().data != null) NavigationMenuActivity::class.java else LocationActivity::class.java
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }
}
