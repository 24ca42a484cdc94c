/*
 * Binds a toolbar layout rooted in a Toolbar: cart icon, back button, a title and order-state
 * container with its status label, a delivery-window text and a RecyclerView for subcategories.
 * bind performs seven descendant searches in a fixed order and constructs the binding only if
 * every one succeeds. Otherwise it throws with the resource name of the first view it could not
 * find. Instances come only from bind, so every public field is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;

import res.IdRes;
import androidx.viewbinding.ViewBindings;

public final class OrderStateToolbarBinding {
    public final CartIconViewImpl cartIcon;

    public final ConstraintLayout containerTitleOrderState;

    public final ImageView ibBackButton;

    public final OrderStatusLabelViewImpl orderStateLabel;

    /**
     * A RecyclerView found by id like the other children; an adapter and layout manager are not
     * set here and must be supplied by the caller.
     */
    public final RecyclerView rvSubcategoriesList;

    private final Toolbar rootView;

    public final Toolbar toolbar;

    public final AppCompatTextView tvDeliveryWindow;

    public final TextView tvTitleStatusBar;

    private OrderStateToolbarBinding(Toolbar rootView,
            CartIconViewImpl cartIcon,
            ConstraintLayout containerTitleOrderState,
            ImageView ibBackButton,
            OrderStatusLabelViewImpl orderStateLabel,
            RecyclerView rvSubcategoriesList,
            Toolbar toolbar,
            AppCompatTextView tvDeliveryWindow,
            TextView tvTitleStatusBar) {
        this.rootView = rootView;
        this.cartIcon = cartIcon;
        this.containerTitleOrderState = containerTitleOrderState;
        this.ibBackButton = ibBackButton;
        this.orderStateLabel = orderStateLabel;
        this.rvSubcategoriesList = rvSubcategoriesList;
        this.toolbar = toolbar;
        this.tvDeliveryWindow = tvDeliveryWindow;
        this.tvTitleStatusBar = tvTitleStatusBar;
    }

    /**
     * Nesting mirrors the search order; because id is overwritten just before each lookup, a
     * layout with everything except tvDeliveryWindow leaves id at IdRes.tvDeliveryWindow and the
     * exception names it, even though the Toolbar cast has already succeeded.
     */
    public static OrderStateToolbarBinding bind(View rootView) {
        int id = IdRes.cartIcon;
        CartIconViewImpl cartIcon = (CartIconViewImpl) ViewBindings.findChildViewById(rootView, id);
        if (cartIcon != null) {
            id = IdRes.containerTitleOrderState;
            ConstraintLayout containerTitleOrderState = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerTitleOrderState != null) {
                id = IdRes.ibBackButton;
                ImageView ibBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ibBackButton != null) {
                    id = IdRes.orderStateLabel;
                    OrderStatusLabelViewImpl orderStateLabel = (OrderStatusLabelViewImpl) ViewBindings.findChildViewById(rootView, id);
                    if (orderStateLabel != null) {
                        id = IdRes.rvSubcategoriesList;
                        RecyclerView rvSubcategoriesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvSubcategoriesList != null) {
                            // The cast runs after five lookups and before the last two, so a
                            // non-Toolbar root that has those five children throws
                            // ClassCastException here instead of the missing-view exception.
                            Toolbar toolbar = (Toolbar) rootView;
                            id = IdRes.tvDeliveryWindow;
                            AppCompatTextView tvDeliveryWindow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDeliveryWindow != null) {
                                id = IdRes.tvTitleStatusBar;
                                TextView tvTitleStatusBar = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitleStatusBar != null) {
                                    // rootView and toolbar receive the same object; there is no
                                    // getRoot in this class, so callers reach the root through
                                    // toolbar.
                                    return new OrderStateToolbarBinding((Toolbar) rootView, cartIcon, containerTitleOrderState, ibBackButton, orderStateLabel, rvSubcategoriesList, toolbar, tvDeliveryWindow, tvTitleStatusBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
