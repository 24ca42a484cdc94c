package com.norvilio.reg.spid35app.search.domain.model

/**
 * What the list under the search box offers: the past searches and the suggestions for the text
 * typed last. A search is kept once, as the latest.
 */
class SuggestionsStore {

    private val history = mutableListOf<String>()
    private var suggestions: List<SearchSuggestion> = emptyList()

    fun setSearchHistory(searchHistory: ProductSearchHistory) {
        history.clear()
        history.addAll(searchHistory.queries)
    }

    fun setSuggestions(searchSuggestions: SearchSuggestions) {
        suggestions = searchSuggestions.items
    }

    /**
     * The past searches that contain text, the latest first, then the suggestions that are not
     * among them. A blank text gives the whole history alone.
     */
    fun suggestionsFor(text: String): ArrayList<ItemSearch> {
        val rows = ArrayList<ItemSearch>()
        history.asReversed().filter { it.contains(text.trim(), ignoreCase = true) }
            .forEach { rows += ItemSearch(it, ItemSearchItemsType.History) }
        if (text.isBlank()) return rows
        suggestions.filter { suggestion -> rows.none { it.name.equals(suggestion.text, ignoreCase = true) } }
            .forEach { rows += ItemSearch(it.text, ItemSearchItemsType.Suggestion) }
        return rows
    }

    fun save(query: String) {
        history.remove(query)
        history.add(query)
    }

    fun lastQuery(): String = history.lastOrNull().orEmpty()
}
