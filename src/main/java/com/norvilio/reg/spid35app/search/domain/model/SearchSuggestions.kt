package com.norvilio.reg.spid35app.search.domain.model

/**
 * The names the catalog offers for a typed text.
 */
data class AutocompleteList(val items: List<AutocompleteItem>)

data class AutocompleteItem(val name: String?)

/**
 * The user's past searches, the latest last.
 */
data class ProductSearchHistory(val queries: List<String>)

data class SearchSuggestion(val text: String, val isCategory: Boolean)

data class SearchSuggestions(val items: List<SearchSuggestion>)
