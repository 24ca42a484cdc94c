/*
 * Builds the saved addresses layout, or wraps one already built, and exposes a nested toolbar
 * binding, a RecyclerView and a notification view as final fields. Both inflate overloads feed
 * into bind. bind looks up the toolbar, the list and the notification view in that order and
 * constructs the object only if all three are present. Otherwise it throws with the resource name
 * of the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.R;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

/**
 * Binds the saved addresses screen: toolbar, address list and banner.
 */
public final class FragmentLocationsAccountBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the binding built from the toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final RecyclerView addressesRecycler;

    @NonNull
    public final ScreenNotificationViewImpl screenNotification;

    private FragmentLocationsAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar,
            @NonNull RecyclerView addressesRecycler,
            @NonNull ScreenNotificationViewImpl screenNotification) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.addressesRecycler = addressesRecycler;
        this.screenNotification = screenNotification;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationsAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives back an unattached root that the caller must add to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching during inflation keeps the layout root as the return value, so bind sees
        // that root and not parent.
        View root = inflater.inflate(R.layout.fragment_locations_account, parent, false);
        // Requires a non-null parent when true; a null parent throws NullPointerException at
        // addView.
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
    public static FragmentLocationsAccountBinding bind(@NonNull View rootView) {
        // Tracks the id being searched for, so a break leaves the absent view's id here.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Exceptions thrown inside the nested bind pass straight out, bypassing the message
            // below.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.addressesRecycler;
            RecyclerView addressesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (addressesRecycler == null) {
                break missingId;
            }

            id = R.id.screenNotification;
            ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            // Built only after all three lookups found a view. A root of another type than
            // ConstraintLayout throws ClassCastException here.
            return new FragmentLocationsAccountBinding((ConstraintLayout) rootView, toolbar, addressesRecycler, screenNotification);
        }
        // Only reached by a break. The numeric id becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
