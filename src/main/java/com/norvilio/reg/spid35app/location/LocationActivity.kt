package com.norvilio.reg.spid35app.location

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.norvilio.reg.spid35app.R

/**
 * Adds the delivery address: the address search, then its confirmation on the map
 * (nav_graph_location).
 */
class LocationActivity : AppCompatActivity() {

    /** Whether leaving the confirmation asks first; confirming that clears it. */
    var showExitDialog: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showGraph(this, R.xml.nav_graph_location)
    }
}

/**
 * The account's saved addresses: the list, and the search and confirmation to add or edit one
 * (nav_graph_account_locations).
 */
class LocationAccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) showGraph(this, R.xml.nav_graph_account_locations)
    }
}

/**
 * Puts a navigation host of [graph] as the activity's content; it handles back.
 */
private fun showGraph(activity: AppCompatActivity, graph: Int) {
    val host = NavHostFragment.create(graph)
    activity.supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, host)
        .setPrimaryNavigationFragment(host)
        .commit()
}
