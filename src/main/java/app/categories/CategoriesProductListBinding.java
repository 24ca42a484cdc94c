/*
 * Binds the fragment_categories_product_list_linear layout to typed fields. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * resolves each child by id in a fixed order and wraps the headerPlp and paging error includes in
 * their own binding classes. It stops at the first absent child with a NullPointerException naming
 * that id's resource name.
 */
package app.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage.InScreenErrorMessage;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.categoriesres.CategoriesIds;
import app.categoriesres.CategoriesLayouts;
import app.databinding.IncludeErrorPagingBinding;
import app.databinding.OrderStateToolbarBinding;

public final class CategoriesProductListBinding {
    /**
     * Several fields are filled from ids with other names: bannerCard from cvBannerContainer,
     * darkAlertCard from dacFullCart, bannerImage from ivBanner, includeErrorPaging from
     * include_error_paging_products and productList from rv_product_list.
     */
    public final CardView bannerCard;
    public final AppCompatImageView bannerImage;
    public final AnimatedDarkAlertCard darkAlertCard;
    public final OrderStateToolbarBinding headerPlp;
    public final IncludeErrorPagingBinding includeErrorPaging;
    public final InScreenErrorMessage inScreenErrorMessage;
    public final RecyclerView productList;
    public final ScreenNotificationViewImpl screenNotification;
    private final ConstraintLayout rootView;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order follows the lookup order in bind, so bannerImage comes after
     * includeErrorPaging rather than right after bannerCard as in the field list.
     */
    private CategoriesProductListBinding(ConstraintLayout rootView, CardView bannerCard, AnimatedDarkAlertCard darkAlertCard, OrderStateToolbarBinding headerPlp, IncludeErrorPagingBinding includeErrorPaging, AppCompatImageView bannerImage, InScreenErrorMessage inScreenErrorMessage, RecyclerView productList, ScreenNotificationViewImpl screenNotification) {
        this.rootView = rootView;
        this.bannerCard = bannerCard;
        this.darkAlertCard = darkAlertCard;
        this.headerPlp = headerPlp;
        this.includeErrorPaging = includeErrorPaging;
        this.bannerImage = bannerImage;
        this.inScreenErrorMessage = inScreenErrorMessage;
        this.productList = productList;
        this.screenNotification = screenNotification;
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null the throw reports that
     * exact id. For example, a missing ivBanner yields a message naming ivBanner, and the header
     * and paging bindings already built are discarded.
     */
    public static CategoriesProductListBinding bind(View rootView) {
        View headerView;
        int id = CategoriesIds.cvBannerContainer;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = CategoriesIds.dacFullCart;
            AnimatedDarkAlertCard animatedDarkAlertCard = (AnimatedDarkAlertCard) ViewBindings.findChildViewById(rootView, id);
            // headerPlp is looked up inside the condition, only after dacFullCart is found; if
            // dacFullCart is null the && stops early and id still names dacFullCart.
            if (animatedDarkAlertCard != null && (headerView = ViewBindings.findChildViewById(rootView, (id = CategoriesIds.headerPlp))) != null) {
                OrderStateToolbarBinding headerBinding = OrderStateToolbarBinding.bind(headerView);
                id = CategoriesIds.include_error_paging_products;
                View errorPagingView = ViewBindings.findChildViewById(rootView, id);
                if (errorPagingView != null) {
                    IncludeErrorPagingBinding errorPagingBinding = IncludeErrorPagingBinding.bind(errorPagingView);
                    id = CategoriesIds.ivBanner;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                        id = CategoriesIds.lytInScreenErrorMessage;
                        InScreenErrorMessage inScreenErrorMessage = (InScreenErrorMessage) ViewBindings.findChildViewById(rootView, id);
                        if (inScreenErrorMessage != null) {
                            id = CategoriesIds.rv_product_list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = CategoriesIds.screenNotification;
                                ScreenNotificationViewImpl screenNotificationViewImpl = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
                                if (screenNotificationViewImpl != null) {
                                    // Casting rootView to ConstraintLayout throws
                                    // ClassCastException if the bound root is another view type.
                                    return new CategoriesProductListBinding((ConstraintLayout) rootView, cardView, animatedDarkAlertCard, headerBinding, errorPagingBinding, appCompatImageView, inScreenErrorMessage, recyclerView, screenNotificationViewImpl);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CategoriesProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to inflate so it returns the layout root rather than
        // parent. The root is then added by hand when requested, which requires a non-null parent.
        View view = inflater.inflate(CategoriesLayouts.fragment_categories_product_list_linear, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
