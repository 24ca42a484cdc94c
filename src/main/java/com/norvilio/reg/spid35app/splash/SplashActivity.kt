package com.norvilio.reg.spid35app.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvilio.reg.spid35app.navigationmenu.NavigationMenuActivity

/**
 * The launcher: it opens the main screen and leaves the back stack.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, NavigationMenuActivity::class.java))
        finish()
    }
}
