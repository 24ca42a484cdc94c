/*
 * Wraps an already inflated header whose root is a Toolbar and exposes three of its descendants as
 * final fields. With no inflate method, bind is the only entry point. It looks up each id in a
 * fixed order and calls the private constructor only after all three are found. Callers then reach
 * views through the fields or through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the checkout header: the back button and the delivery address with its change
 * button.
 */
public final class CheckoutHeaderBinding {
    /**
     * The same object passed to bind, cast to Toolbar. getRoot hands it back unchanged.
     */
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final ImageView ibBackButton;

    @NonNull
    public final LinearLayoutCompat modifyAddressContainer;

    @NonNull
    public final TextView tvAddressName;

    private CheckoutHeaderBinding(@NonNull Toolbar rootView,
            @NonNull ImageView ibBackButton,
            @NonNull LinearLayoutCompat modifyAddressContainer,
            @NonNull TextView tvAddressName) {
        this.rootView = rootView;
        this.ibBackButton = ibBackButton;
        this.modifyAddressContainer = modifyAddressContainer;
        this.tvAddressName = tvAddressName;
    }

    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static CheckoutHeaderBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so after a break the code below the block
        // knows which view was absent.
        int id;
        missingId: {
            // The order of the three lookups decides which id is reported. If both ibBackButton
            // and tvAddressName are absent, id still equals R.id.ibBackButton at the first break,
            // so that name appears in the message.
            id = R.id.ibBackButton;
            ImageView ibBackButton = ViewBindings.findChildViewById(rootView, id);
            if (ibBackButton == null) {
                break missingId;
            }

            id = R.id.modifyAddressContainer;
            LinearLayoutCompat modifyAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (modifyAddressContainer == null) {
                break missingId;
            }

            id = R.id.tvAddressName;
            TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressName == null) {
                break missingId;
            }

            // The cast runs only after every lookup has passed. A root of any type other than
            // Toolbar fails here with ClassCastException, not with the missing-view message.
            return new CheckoutHeaderBinding((Toolbar) rootView, ibBackButton, modifyAddressContainer, tvAddressName);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // "package:type/entry" text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
