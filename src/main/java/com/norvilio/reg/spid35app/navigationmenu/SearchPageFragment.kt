package com.norvilio.reg.spid35app.navigationmenu

import androidx.fragment.app.Fragment
import com.norvilio.reg.spid35app.R

/**
 * The search page of the bottom menu: a navigation host (nested_nav_host_fragment_search) whose
 * search screen reads what the menu passes on from this page's arguments.
 */
class SearchPageFragment : Fragment(R.layout.fragment_search_page)
