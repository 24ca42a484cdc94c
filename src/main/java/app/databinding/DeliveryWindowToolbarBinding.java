/*
 * Binds a toolbar layout whose root is a Toolbar to typed references for its cart icon, title and
 * order-state container, back button, order status label and delivery-window text. bind searches
 * for six descendants in a fixed order, storing each id in one variable before its lookup so a
 * failed search can be reported by name. Only when all six are found does it call the private
 * constructor, so every public field of an instance is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;

import res.IdRes;
import androidx.viewbinding.ViewBindings;

public final class DeliveryWindowToolbarBinding {
    public final CartIconViewImpl cartIcon;

    public final ConstraintLayout containerTitleOrderState;

    public final ImageView ibBackButton;

    public final OrderStatusLabelViewImpl orderStateLabel;

    private final Toolbar rootView;

    public final Toolbar toolbar;

    public final AppCompatTextView tvDeliveryWindow;

    public final TextView tvTitleStatusBar;

    private DeliveryWindowToolbarBinding(Toolbar rootView,
            CartIconViewImpl cartIcon,
            ConstraintLayout containerTitleOrderState,
            ImageView ibBackButton,
            OrderStatusLabelViewImpl orderStateLabel,
            Toolbar toolbar,
            AppCompatTextView tvDeliveryWindow,
            TextView tvTitleStatusBar) {
        this.rootView = rootView;
        this.cartIcon = cartIcon;
        this.containerTitleOrderState = containerTitleOrderState;
        this.ibBackButton = ibBackButton;
        this.orderStateLabel = orderStateLabel;
        this.toolbar = toolbar;
        this.tvDeliveryWindow = tvDeliveryWindow;
        this.tvTitleStatusBar = tvTitleStatusBar;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the first absent view stops
     * the search; for example, if cartIcon and containerTitleOrderState are found but ibBackButton
     * is not, id is left at IdRes.ibBackButton and the exception names that entry.
     */
    public static DeliveryWindowToolbarBinding bind(View rootView) {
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
                        // The Toolbar cast sits between the fourth and fifth lookups, so a root of
                        // another type whose first four children exist throws ClassCastException
                        // here before tvDeliveryWindow or tvTitleStatusBar are searched.
                        Toolbar toolbar = (Toolbar) rootView;
                        id = IdRes.tvDeliveryWindow;
                        AppCompatTextView tvDeliveryWindow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDeliveryWindow != null) {
                            id = IdRes.tvTitleStatusBar;
                            TextView tvTitleStatusBar = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitleStatusBar != null) {
                                // The root is passed twice, as the private rootView and the public
                                // toolbar field, so both refer to the same Toolbar and toolbar is
                                // how callers reach the root.
                                return new DeliveryWindowToolbarBinding((Toolbar) rootView, cartIcon, containerTitleOrderState, ibBackButton, orderStateLabel, toolbar, tvDeliveryWindow, tvTitleStatusBar);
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
