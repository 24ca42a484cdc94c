package com.norvilio.reg.spid35app.search.domain.model

/**
 * One row of the list under the search box: a past search or a suggestion for the typed text.
 */
data class ItemSearch(
    val name: String,
    val itemSearchItemsType: ItemSearchItemsType
)

/**
 * Where a row of the suggestion list comes from; a history row gets the history icon.
 */
sealed class ItemSearchItemsType {
    object History : ItemSearchItemsType()
    object Suggestion : ItemSearchItemsType()
}
