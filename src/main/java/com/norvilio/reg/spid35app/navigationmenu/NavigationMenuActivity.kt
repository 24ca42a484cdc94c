package com.norvilio.reg.spid35app.navigationmenu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's main screen: it hosts the bottom navigation menu and its pages.
 */
class NavigationMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NavigationMenuFragment())
                .commit()
        }
    }
}
