/*
 * Gives typed, non-null access to the views of the offers-list layout. `inflate` builds the view
 * tree and passes its root to `bind`. `bind` looks up each required child by id in a fixed order
 * and wraps the three included sub-layouts in their own binding classes. It then hands everything
 * to the private constructor. The first child that cannot be found stops the lookup and ends in a
 * `NullPointerException` naming that id, so no partly filled binding is ever returned.
 */
package app.offers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.databinding.CartToolbarBinding2;
import app.databinding.OffersErrorBinding;
import app.databinding.SellerErrorBinding;

import app.offers.resources.OfferIdResources;
import app.offers.resources.OfferLayoutResources;

import androidx.viewbinding.ViewBindings;

public final class OffersListBinding {

    /**
     * The same view that was passed to `bind`, cast to `ConstraintLayout`; `getRoot` hands it back
     * so callers can install it as their content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A binding object for the included toolbar, not a view. It is built from the child with id
     * `headerOffers` by calling `CartToolbarBinding2.bind` on that child.
     */
    @NonNull
    public final CartToolbarBinding2 header;
    @NonNull
    public final AppCompatImageView ivEmptyList;
    @NonNull
    public final ConstraintLayout layoutEmptyLists;
    @NonNull
    public final ConstraintLayout lytLeftBanner;
    @NonNull
    public final ConstraintLayout lytLeftBanner2;
    /**
     * Built from the child with id `lytOffersError`, so the field name and the layout id differ;
     * code looking the view up by id must use `lytOffersError`.
     */
    @NonNull
    public final OffersErrorBinding offersError;
    @NonNull
    public final ConstraintLayout lytRightBanner;
    @NonNull
    public final ConstraintLayout lytRightBanner2;
    @NonNull
    public final ConstraintLayout lytSingleBanner;
    @NonNull
    public final ConstraintLayout lytSingleBanner2;
    @NonNull
    public final ConstraintLayout lytSmallBanner;
    @NonNull
    public final RecyclerView rvOffersList;
    /**
     * Wraps the child with id `seller_error_ly` through `SellerErrorBinding.bind`, so its inner
     * views are reached through this object rather than directly.
     */
    @NonNull
    public final SellerErrorBinding sellerErrorLy;
    @NonNull
    public final ShimmerFrameLayout shimmerOffers;
    @NonNull
    public final SwipeRefreshLayout swptrOffers;
    @NonNull
    public final TextView tvEmptyMssg;

    /**
     * Private, and called only from `bind` once every lookup has succeeded, so each field is set
     * to a non-null object.
     */
    private OffersListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CartToolbarBinding2 header,
            @NonNull AppCompatImageView ivEmptyList,
            @NonNull ConstraintLayout layoutEmptyLists,
            @NonNull ConstraintLayout lytLeftBanner,
            @NonNull ConstraintLayout lytLeftBanner2,
            @NonNull OffersErrorBinding offersError,
            @NonNull ConstraintLayout lytRightBanner,
            @NonNull ConstraintLayout lytRightBanner2,
            @NonNull ConstraintLayout lytSingleBanner,
            @NonNull ConstraintLayout lytSingleBanner2,
            @NonNull ConstraintLayout lytSmallBanner,
            @NonNull RecyclerView rvOffersList,
            @NonNull SellerErrorBinding sellerErrorLy,
            @NonNull ShimmerFrameLayout shimmerOffers,
            @NonNull SwipeRefreshLayout swptrOffers,
            @NonNull TextView tvEmptyMssg) {
        this.rootView = rootView;
        this.header = header;
        this.ivEmptyList = ivEmptyList;
        this.layoutEmptyLists = layoutEmptyLists;
        this.lytLeftBanner = lytLeftBanner;
        this.lytLeftBanner2 = lytLeftBanner2;
        this.offersError = offersError;
        this.lytRightBanner = lytRightBanner;
        this.lytRightBanner2 = lytRightBanner2;
        this.lytSingleBanner = lytSingleBanner;
        this.lytSingleBanner2 = lytSingleBanner2;
        this.lytSmallBanner = lytSmallBanner;
        this.rvOffersList = rvOffersList;
        this.sellerErrorLy = sellerErrorLy;
        this.shimmerOffers = shimmerOffers;
        this.swptrOffers = swptrOffers;
        this.tvEmptyMssg = tvEmptyMssg;
    }

    /**
     * Returns the layout's root; the other fields are descendants of it found by id.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience entry point that inflates the layout and binds it in one call; the result is the
     * same as inflating yourself and calling `bind`.
     */
    @NonNull
    public static OffersListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with `attachToParent` false lets `parent` supply layout params for the root
        // without adding it. This keeps attachment under the flag below and guarantees that `root`
        // is the layout's own root rather than `parent`, which `bind` needs.
        final var root = inflater.inflate(OfferLayoutResources.fragment_offers_list, parent, false);
        // When the flag is true, `parent` must be non-null because `addView` is called on it. When
        // it is false, `parent` may be null and the root is returned detached.
        if (attachToParent) {
            parent.addView(root);
        }

        // Binding happens after any attachment, so a missing required view throws even though the
        // root may already be in `parent`.
        return bind(root);
    }

    /**
     * Every lookup is nested inside the previous one's null check. A miss at any level skips all
     * the remaining lookups and reaches the throw at the end. Views are searched in this order:
     * header, empty-list image and container, the banners, offers error, right and single banners,
     * small banner, list, seller error, shimmer, swipe-refresh, empty message. If several are
     * missing, the first in this order is reported.
     */
    @NonNull
    public static OffersListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each `findChildViewById`
        // call, so after a failed check it still names the view that was not found.
        int id;
        // No statement breaks out of this labelled block. Control leaves it either by the return
        // deep inside or by falling through after a null check fails, which leads straight to the
        // exception.
        missingId:
        {
            id = OfferIdResources.headerOffers;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                // The included toolbar is bound as soon as its root is found. A failure inside
                // `CartToolbarBinding2.bind` surfaces from there before the later ids are checked.
                CartToolbarBinding2 binding_header = CartToolbarBinding2.bind(header);
                id = OfferIdResources.ivEmptyList;
                // The cast throws `ClassCastException` if a view with this id exists but has a
                // different class. The null check guards only against the id being absent.
                AppCompatImageView ivEmptyList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivEmptyList != null) {
                    id = OfferIdResources.layoutEmptyLists;
                    ConstraintLayout layoutEmptyLists = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutEmptyLists != null) {
                        id = OfferIdResources.lytLeftBanner;
                        ConstraintLayout lytLeftBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (lytLeftBanner != null) {
                            id = OfferIdResources.lytLeftBanner2;
                            ConstraintLayout lytLeftBanner2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (lytLeftBanner2 != null) {
                                id = OfferIdResources.lytOffersError;
                                View lytOffersError = ViewBindings.findChildViewById(rootView, id);
                                if (lytOffersError != null) {
                                    OffersErrorBinding binding_lytOffersError = OffersErrorBinding.bind(lytOffersError);
                                    id = OfferIdResources.lytRightBanner;
                                    ConstraintLayout lytRightBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (lytRightBanner != null) {
                                        id = OfferIdResources.lytRightBanner2;
                                        ConstraintLayout lytRightBanner2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (lytRightBanner2 != null) {
                                            id = OfferIdResources.lytSingleBanner;
                                            ConstraintLayout lytSingleBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (lytSingleBanner != null) {
                                                id = OfferIdResources.lytSingleBanner2;
                                                ConstraintLayout lytSingleBanner2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (lytSingleBanner2 != null) {
                                                    id = OfferIdResources.lytSmallBanner;
                                                    ConstraintLayout lytSmallBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (lytSmallBanner != null) {
                                                        id = OfferIdResources.rv_offers_list;
                                                        RecyclerView rvOffersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (rvOffersList != null) {
                                                            id = OfferIdResources.seller_error_ly;
                                                            View sellerErrorLy = ViewBindings.findChildViewById(rootView, id);
                                                            if (sellerErrorLy != null) {
                                                                SellerErrorBinding binding_sellerErrorLy = SellerErrorBinding.bind(sellerErrorLy);
                                                                id = OfferIdResources.shimmerOffers;
                                                                ShimmerFrameLayout shimmerOffers = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (shimmerOffers != null) {
                                                                    id = OfferIdResources.swptr_offers;
                                                                    SwipeRefreshLayout swptrOffers = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (swptrOffers != null) {
                                                                        id = OfferIdResources.tvEmptyMssg;
                                                                        TextView tvEmptyMssg = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvEmptyMssg != null) {
                                                                            // The root cast requires the layout's root to be a
                                                                            // `ConstraintLayout`. Otherwise this throws
                                                                            // `ClassCastException` even though every child was
                                                                            // found.
                                                                            return new OffersListBinding((ConstraintLayout) rootView, binding_header, ivEmptyList, layoutEmptyLists, lytLeftBanner, lytLeftBanner2,
                                                                                    binding_lytOffersError, lytRightBanner, lytRightBanner2, lytSingleBanner,
                                                                                    lytSingleBanner2, lytSmallBanner, rvOffersList,
                                                                                    binding_sellerErrorLy, shimmerOffers, swptrOffers,
                                                                                    tvEmptyMssg);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name so the message shows a readable name
        // instead of a bare integer. For example, if `lytSmallBanner` is absent, `id` still equals
        // `OfferIdResources.lytSmallBanner` here and that entry's name is used.
        final var missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, e.g. "Missing required
        // view with ID: " plus the name for `lytSmallBanner` when that view is the first one
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
