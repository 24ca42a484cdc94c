/*
 * Supplies the five ViewPager2 pages of the bottom menu and keeps two argument bundles that the
 * update methods change. createFragment hands the same Bundle objects to the home and search
 * pages. As a result, values put after a page is created are visible in that page's arguments.
 * Every other page gets a fresh empty Bundle.
 */
package com.norvilio.reg.spid35app.navigationmenu

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The bottom menu's pages: 0 home, 1 categories, 2 search, 3 offers, 4 account. The search page's
 * arguments carry what the menu passes on to the search (text, order, origin); the home page's
 * carry the connection state.
 */
class BottomNavigationFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val homeArguments = Bundle()
    private val searchArguments = Bundle()

    override fun getItemCount(): Int = PAGE_COUNT

    /**
     * Only position 2 gets SearchPageFragment; every other position gets a plain Fragment.
     */
    override fun createFragment(position: Int): Fragment =
        (if (position == SEARCH_PAGE) SearchPageFragment() else Fragment()).apply {
            arguments = when (position) {
                HOME_PAGE -> homeArguments
                SEARCH_PAGE -> searchArguments
                else -> Bundle()
            }
        }

    fun updateFromHome(isFromHome: Boolean) = searchArguments.putBoolean("isFromHome", isFromHome)

    fun updateSearchText(searchText: String) = searchArguments.putString("searchText", searchText)

    /**
     * A null orderBy is stored under the key as a null string rather than removed.
     */
    fun updateOrderBy(orderBy: String?) = searchArguments.putString("orderBy", orderBy)

    fun updateFromBanner(isFromBanner: Boolean) = searchArguments.putBoolean("isFromBanner", isFromBanner)

    fun updateFromOffers(isFromOffers: Boolean) = searchArguments.putBoolean("isFromOffers", isFromOffers)

    fun updateInternetConnection(hasConnection: Boolean) =
        homeArguments.putBoolean("internetConnection", hasConnection)

    companion object {
        private const val PAGE_COUNT = 5
        private const val HOME_PAGE = 0
        private const val SEARCH_PAGE = 2
    }
}
