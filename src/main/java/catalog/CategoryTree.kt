package catalog

/**
 * The category path of a product for analytics: the names of its categories, from the top
 * level down, joined by "/".
 */
fun getCategoryTree(productCategories: Map<String, String>): String =
    productCategories.values.filter { it.isNotEmpty() }.joinToString("/")
