/*
 * Sealed catalog actions: save a String-to-Int products map, request one category by name, reset,
 * or clear.
 */
package app.categories.action

import java.util.HashMap

sealed class CatalogAction {
    data class SaveProductsMap(var productsMap: HashMap<String, Int>) : CatalogAction()

    data class GetCategoryAction(
        val categoryName: String
    ) : CatalogAction()

    object ResetCatalog : CatalogAction()
    object ClearProductsMap : CatalogAction()
}
