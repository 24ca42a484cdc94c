package app.categoriesres;

/**
 * Layouts read by the code that imports this holder.
 * Each field aliases the app's generated R.
 */
public final class CategoriesLayouts {
    private CategoriesLayouts() {
    }

    public static int fragment_categories = com.norvilio.reg.spid35app.R.layout.fragment_categories;
    public static int fragment_categories_product_list_linear = com.norvilio.reg.spid35app.R.layout.fragment_categories_product_list_linear;
}
