/*
 * Sealed category actions: load categories from a DataSend or a Category's subcategories, refresh
 * either, or clear them, so a when over them can be exhaustive.
 */
package app.categories.action

import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.domain.catalog.model.Category

sealed class CategoryAction {
    data class GetCategories(
        var dataSend: DataSend
    ) : CategoryAction()

    object RefreshCategories : CategoryAction()
    object ClearCategories : CategoryAction()
    data class GetSubcategories(
        var category: Category
    ) : CategoryAction()

    object RefreshSubcategories : CategoryAction()
}
