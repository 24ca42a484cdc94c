/*
 * Inflates or wraps the address label layout and keeps typed references to its root and its
 * address text view. The inflate overloads delegate to bind, and bind alone calls the private
 * constructor. So tvAddress is set only after the text view was found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the address label: the text with the current delivery address.
 */
public final class AddressLabelBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAddress;

    private AddressLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.tvAddress = tvAddress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so root stays the label's own view. It is then added to
        // parent by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_address_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view of the binding under rootView. The first one missing stops the binding
     * with an exception that names its id.
     */
    @NonNull
    public static AddressLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; another root type
            // throws ClassCastException.
            return new AddressLabelBinding((ConstraintLayout) rootView, tvAddress);
        }
        // id can only be R.id.tvAddress here. getResourceName gives its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
