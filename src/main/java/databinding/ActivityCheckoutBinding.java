/*
 * Inflates or wraps the checkout layout and gives typed references to its root and three child
 * views, so callers need no findViewById. Both inflate overloads end in bind, and bind is the only
 * place the constructor runs. Callers either inflate a fresh layout or bind a view already
 * inflated, then read the public fields. The header is an included layout, so it comes back as its
 * own nested binding rather than as a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.norvilio.reg.spid35app.R;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewCheckoutImpl;

/**
 * Binds the checkout activity: its header, the Compose view and the card banner.
 */
public final class ActivityCheckoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckoutHeaderBinding header;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ScreenNotificationViewCheckoutImpl notificationView;

    /**
     * Private: instances come only from bind, and only after every view was found, so no field is
     * null.
     */
    private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckoutHeaderBinding header,
            @NonNull ComposeView composeView,
            @NonNull ScreenNotificationViewCheckoutImpl notificationView) {
        this.rootView = rootView;
        this.header = header;
        this.composeView = composeView;
        this.notificationView = notificationView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so the result is the layout's own root rather than the
        // parent. The parent only supplies layout params, and attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_checkout, parent, false);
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
    public static ActivityCheckoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is found as a plain view and passed to CheckoutHeaderBinding.bind, which
            // builds the nested binding from it.
            CheckoutHeaderBinding header = CheckoutHeaderBinding.bind(headerView);

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.notificationView;
            ScreenNotificationViewCheckoutImpl notificationView = ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityCheckoutBinding((ConstraintLayout) rootView, header, composeView, notificationView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
