/*
 * Wraps an inflated toolbar layout whose root is itself a Toolbar, finding the cart icon and back
 * button below it once so callers can use typed fields instead of repeated searches. bind is the
 * only way to build an instance; it either returns a fully populated binding or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;

import res.IdRes;
import androidx.viewbinding.ViewBindings;

public final class CartToolbarBinding {
    public final CartIconViewImpl cartIcon;

    public final ImageView ibBackButton;

    private final Toolbar rootView;

    public final Toolbar toolbar;

    private CartToolbarBinding(Toolbar rootView,
            CartIconViewImpl cartIcon,
            ImageView ibBackButton,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.cartIcon = cartIcon;
        this.ibBackButton = ibBackButton;
        this.toolbar = toolbar;
    }

    /**
     * The cart icon is searched first and the back button second, so when both are absent the
     * error names the cart icon.
     */
    public static CartToolbarBinding bind(View rootView) {
        int id = IdRes.cartIcon;
        CartIconViewImpl cartIcon = (CartIconViewImpl) ViewBindings.findChildViewById(rootView, id);
        if (cartIcon != null) {
            id = IdRes.ibBackButton;
            ImageView ibBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ibBackButton != null) {
                // The root is cast only after both children are found, so a root that is not a
                // Toolbar throws ClassCastException rather than the missing-view error; rootView
                // and toolbar end up as the same object.
                Toolbar toolbar = (Toolbar) rootView;
                return new CartToolbarBinding((Toolbar) rootView, cartIcon, ibBackButton, toolbar);
            }
        }
        // id still holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
