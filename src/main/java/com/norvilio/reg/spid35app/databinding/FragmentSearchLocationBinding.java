/*
 * Inflates or binds the address search layout and keeps typed references to its root, toolbar,
 * search field, results list and empty-result text. Both inflate overloads end in bind, which
 * looks up each child by id and builds the binding only when all of them exist. Otherwise it
 * throws, naming the first id it could not find. The references are final and are set once, in the
 * private constructor.
 */
package com.norvilio.reg.spid35app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarTitleBinding;
import com.norvilio.reg.spid35app.R;

/**
 * Binds the address search screen: toolbar, search field, results and the empty
 * message.
 */
public final class FragmentSearchLocationBinding {
    /**
     * Callers reach this only through getRoot; the other views are public fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final SearchView etSearch;

    @NonNull
    public final RecyclerView rvLocationResults;

    @NonNull
    public final TextView tvNoAddressFound;

    private FragmentSearchLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarTitleBinding toolbar,
            @NonNull SearchView etSearch,
            @NonNull RecyclerView rvLocationResults,
            @NonNull TextView tvNoAddressFound) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etSearch = etSearch;
        this.rvLocationResults = rvLocationResults;
        this.tvNoAddressFound = tvNoAddressFound;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new view is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand afterwards, so bind gets the
        // layout's own root and not the parent.
        View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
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
    public static FragmentSearchLocationBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // Labeled block: any break skips the return and falls through to the throw below.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar is an included layout, so it gets its own nested binding.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);

            id = R.id.etSearch;
            SearchView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.rvLocationResults;
            RecyclerView rvLocationResults = ViewBindings.findChildViewById(rootView, id);
            if (rvLocationResults == null) {
                break missingId;
            }

            id = R.id.tvNoAddressFound;
            TextView tvNoAddressFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAddressFound == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout with another root type would throw
            // ClassCastException here.
            return new FragmentSearchLocationBinding((ConstraintLayout) rootView, toolbar, etSearch, rvLocationResults, tvNoAddressFound);
        }
        // getResourceName gives the full resource name, such as package:id/etSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
