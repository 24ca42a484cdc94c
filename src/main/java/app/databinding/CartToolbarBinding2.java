/*
 * Collects the Toolbar root of a view tree together with five required children: a cart icon, a
 * back button image, an order-state label and two text views. bind checks the children in a fixed
 * order and stops at the first one that is absent, throwing with that view's resource name. A
 * complete set yields an instance whose public final fields callers use directly. bind takes a
 * root that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.orderstatelabel.view.OrderStatusLabelViewImpl;

import views.ViewLookup;

public final class CartToolbarBinding2 {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final CartIconViewImpl cartIcon;

    @NonNull
    public final ImageView ibBackButton;

    @NonNull
    public final OrderStatusLabelViewImpl orderStateLabel;

    /**
     * toolbar holds the same Toolbar instance as rootView and is the public handle on the root.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvDeliveryWindow;

    @NonNull
    public final TextView tvTitleStatusBar;

    private CartToolbarBinding2(@NonNull Toolbar rootView,
                                @NonNull CartIconViewImpl cartIcon,
                                @NonNull ImageView ibBackButton,
                                @NonNull OrderStatusLabelViewImpl orderStateLabel,
                                @NonNull Toolbar toolbar,
                                @NonNull AppCompatTextView tvDeliveryWindow,
                                @NonNull TextView tvTitleStatusBar) {
        this.rootView = rootView;
        this.cartIcon = cartIcon;
        this.ibBackButton = ibBackButton;
        this.orderStateLabel = orderStateLabel;
        this.toolbar = toolbar;
        this.tvDeliveryWindow = tvDeliveryWindow;
        this.tvTitleStatusBar = tvTitleStatusBar;
    }

    @NonNull
    public static CartToolbarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order cartIcon, ibBackButton, orderStateLabel, tvDeliveryWindow,
            // tvTitleStatusBar. The first null decides which ID the exception reports, even if
            // later views are also absent.
            id = resources.IdRes.cartIcon;
            CartIconViewImpl cartIcon = (CartIconViewImpl) ViewLookup.findChildViewById(rootView, id);
            if (cartIcon != null) {
                id = resources.IdRes.ibBackButton;
                ImageView ibBackButton = (ImageView) ViewLookup.findChildViewById(rootView, id);
                if (ibBackButton != null) {
                    id = resources.IdRes.orderStateLabel;
                    OrderStatusLabelViewImpl orderStateLabel = (OrderStatusLabelViewImpl) ViewLookup.findChildViewById(rootView, id);
                    if (orderStateLabel != null) {
                        // The root cast sits between lookups. A wrong root type therefore surfaces
                        // as ClassCastException only after the first three children are found; if
                        // one of those is missing, the missing-ID exception comes first.
                        Toolbar toolbar = (Toolbar) rootView;
                        id = resources.IdRes.tvDeliveryWindow;
                        AppCompatTextView tvDeliveryWindow = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
                        if (tvDeliveryWindow != null) {
                            id = resources.IdRes.tvTitleStatusBar;
                            TextView tvTitleStatusBar = (TextView) ViewLookup.findChildViewById(rootView, id);
                            if (tvTitleStatusBar != null) {
                                // rootView is cast twice, once into the local toolbar and once
                                // here, which yields two references to one object.
                                return new CartToolbarBinding2((Toolbar) rootView, cartIcon, ibBackButton, orderStateLabel, toolbar, tvDeliveryWindow, tvTitleStatusBar);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // bind throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
