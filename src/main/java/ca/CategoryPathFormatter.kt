package ca

import com.norvilio.reg.spid35app.domain.catalog.model.CategoryTreeResponse

/**
 * The category path of a product: its category and, below it, the first subcategory of each
 * level, joined by "/" ("Frutas y verduras/Frutas"). A missing tree gives "".
 */
object CategoryPathFormatter {
    fun format(categoryTree: CategoryTreeResponse?): String {
        val names = mutableListOf<String>()
        var level = categoryTree
        while (level != null) {
            level.name?.takeIf { it.isNotEmpty() }?.let { names += it }
            level = level.children?.firstOrNull()
        }
        return names.joinToString("/")
    }
}
