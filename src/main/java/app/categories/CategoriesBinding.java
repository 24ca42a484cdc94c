/*
 * Turns an inflated fragment_categories layout into an object of typed view references. inflate
 * builds the view tree and passes its root to bind, which looks up each required child by id in a
 * fixed order and wraps the included header and seller error layouts in their own binding classes.
 * The result holds no other state. The first absent child ends the lookup with a
 * NullPointerException that names that id's resource name.
 */
package app.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.categoriesres.CategoriesIds;
import app.categoriesres.CategoriesLayouts;
import app.databinding.CartToolbarBinding2;
import app.databinding.SellerErrorBinding;

public final class CategoriesBinding {
    public final CartToolbarBinding2 headerCategories;
    public final RecyclerView rvCategoryContainer1;
    public final RecyclerView rvCategoryContainer2;
    public final ScreenNotificationViewImpl screenNotification;
    public final SellerErrorBinding sellerErrorLayout;
    private final ConstraintLayout rootView;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CategoriesBinding(ConstraintLayout rootView, CartToolbarBinding2 headerCategories, RecyclerView rvCategoryContainer1, RecyclerView rvCategoryContainer2, ScreenNotificationViewImpl screenNotification, SellerErrorBinding sellerErrorLayout) {
        this.rootView = rootView;
        this.headerCategories = headerCategories;
        this.rvCategoryContainer1 = rvCategoryContainer1;
        this.rvCategoryContainer2 = rvCategoryContainer2;
        this.screenNotification = screenNotification;
        this.sellerErrorLayout = sellerErrorLayout;
    }

    /**
     * id is overwritten just before each lookup so the throw below names the child that failed.
     * For example, if rv_category_container2 is absent, the message names it, and
     * screenNotification and seller_error_ly are never looked up.
     */
    public static CategoriesBinding bind(View rootView) {
        View sellerErrorView;
        int id = CategoriesIds.headerCategories;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            CartToolbarBinding2 headerBinding = CartToolbarBinding2.bind(headerView);
            id = CategoriesIds.rv_category_container1;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = CategoriesIds.rv_category_container2;
                RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (secondRecyclerView != null) {
                    id = CategoriesIds.screenNotification;
                    ScreenNotificationViewImpl screenNotificationViewImpl = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
                    // The seller error lookup and its id assignment run only when
                    // screenNotification was found, because && short-circuits; otherwise id still
                    // names screenNotification for the error.
                    if (screenNotificationViewImpl != null && (sellerErrorView = ViewBindings.findChildViewById(rootView, (id = CategoriesIds.seller_error_ly))) != null) {
                        return new CategoriesBinding((ConstraintLayout) rootView, headerBinding, recyclerView, secondRecyclerView, screenNotificationViewImpl, SellerErrorBinding.bind(sellerErrorView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs;
        // passing true there would return parent instead. parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(CategoriesLayouts.fragment_categories, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
