/*
 * Binds the fragment_search layout to typed fields. inflate inflates it unattached, optionally
 * adds it to the parent, and passes the root to bind. bind finds each required child by id in a
 * fixed order, wraps the header, paging error and seller error includes in their own binding
 * classes, and throws a NullPointerException naming the first id that is absent. The constructor
 * then stores the found views, with the root kept private behind getRoot.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage.InScreenErrorMessage;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding.DeliveryWindowToolbarBinding;
import app.databinding.IncludeErrorPagingBinding;
import app.databinding.SellerErrorBinding;
import app.searchres.SearchIds;
import app.searchres.SearchLayouts;

public final class SearchFragmentBinding {
    /**
     * Several field names differ from their ids: cartSyncBanner comes from dacFullCart,
     * pagingError from include_error_paging_products_search, rvProducts from rv_product_list,
     * rvSuggestions from rv_seacrh_list and spacer from space1.
     */
    public final AnimatedDarkAlertCard cartSyncBanner;
    public final DeliveryWindowToolbarBinding headerSearch;
    public final IncludeErrorPagingBinding pagingError;
    public final InScreenErrorMessage lytInScreenErrorMessage;
    public final RecyclerView rvProducts;
    /**
     * tvQuantity is declared between the two lists but is looked up last in bind, after space1.
     */
    public final AppCompatTextView tvQuantity;
    public final RecyclerView rvSuggestions;
    public final ScreenNotificationViewImpl screenNotification;
    public final SearchView searchView;
    public final SellerErrorBinding sellerError;
    public final Space spacer;
    private final ConstraintLayout rootView;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order differs from field order because tvQuantity comes last. The call in bind
     * must pass arguments in exactly this order.
     */
    private SearchFragmentBinding(ConstraintLayout rootView, AnimatedDarkAlertCard cartSyncBanner, DeliveryWindowToolbarBinding headerSearch, IncludeErrorPagingBinding pagingError, InScreenErrorMessage lytInScreenErrorMessage, RecyclerView rvProducts, RecyclerView rvSuggestions, ScreenNotificationViewImpl screenNotification, SearchView searchView, SellerErrorBinding sellerError, Space spacer, AppCompatTextView tvQuantity) {
        this.rootView = rootView;
        this.cartSyncBanner = cartSyncBanner;
        this.headerSearch = headerSearch;
        this.pagingError = pagingError;
        this.lytInScreenErrorMessage = lytInScreenErrorMessage;
        this.rvProducts = rvProducts;
        this.rvSuggestions = rvSuggestions;
        this.screenNotification = screenNotification;
        this.searchView = searchView;
        this.sellerError = sellerError;
        this.spacer = spacer;
        this.tvQuantity = tvQuantity;
    }

    /**
     * Lookups run in the order of the constructor's parameters, each preceded by setting id, so a
     * null result leaves id naming the missing child. For example, if searchView is absent,
     * seller_error_ly, space1 and tvQuantity are never looked up and the message names searchView.
     */
    public static SearchFragmentBinding bind(View rootView) {
        View headerView;
        View sellerErrorView;
        int id = SearchIds.dacFullCart;
        AnimatedDarkAlertCard animatedDarkAlertCard = (AnimatedDarkAlertCard) ViewBindings.findChildViewById(rootView, id);
        // headerSearch is looked up only after dacFullCart is found, because && short-circuits; if
        // dacFullCart is null, id is still dacFullCart when the throw runs.
        if (animatedDarkAlertCard != null && (headerView = ViewBindings.findChildViewById(rootView, (id = SearchIds.headerSearch))) != null) {
            // The header binding is built before the later lookups; if one of them fails, the
            // binding is dropped along with the exception.
            DeliveryWindowToolbarBinding headerBinding = DeliveryWindowToolbarBinding.bind(headerView);
            id = SearchIds.include_error_paging_products_search;
            View errorPagingView = ViewBindings.findChildViewById(rootView, id);
            if (errorPagingView != null) {
                IncludeErrorPagingBinding errorPagingBinding = IncludeErrorPagingBinding.bind(errorPagingView);
                id = SearchIds.lytInScreenErrorMessage;
                InScreenErrorMessage inScreenErrorMessage = (InScreenErrorMessage) ViewBindings.findChildViewById(rootView, id);
                if (inScreenErrorMessage != null) {
                    id = SearchIds.rv_product_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = SearchIds.rv_seacrh_list;
                        // Two RecyclerViews are resolved here with the same type, so swapping
                        // recyclerView and searchRecyclerView in the constructor call would still
                        // compile but put each list in the other's field.
                        RecyclerView searchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (searchRecyclerView != null) {
                            id = SearchIds.screenNotification;
                            ScreenNotificationViewImpl screenNotificationViewImpl = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
                            if (screenNotificationViewImpl != null) {
                                id = SearchIds.searchView;
                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
                                // The seller_error_ly lookup and its id assignment happen inside
                                // the condition, so they run only when searchView was found.
                                if (searchView != null && (sellerErrorView = ViewBindings.findChildViewById(rootView, (id = SearchIds.seller_error_ly))) != null) {
                                    SellerErrorBinding sellerErrorBinding = SellerErrorBinding.bind(sellerErrorView);
                                    id = SearchIds.space1;
                                    Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (space != null) {
                                        id = SearchIds.tvQuantity;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (appCompatTextView != null) {
                                            return new SearchFragmentBinding((ConstraintLayout) rootView, animatedDarkAlertCard, headerBinding, errorPagingBinding, inScreenErrorMessage, recyclerView, searchRecyclerView, screenNotificationViewImpl, searchView, sellerErrorBinding, space, appCompatTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id has no resource entry, and that
        // exception then replaces this one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the layout root that bind expects; the manual
        // addView then attaches it and needs a non-null parent.
        View view = inflater.inflate(SearchLayouts.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
